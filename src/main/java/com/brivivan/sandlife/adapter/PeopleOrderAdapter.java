/*
 * Supplies list rows for cart entries, each showing an entry's name, quantity and unit price read
 * from the ShopBus list by position. The flag chosen at construction sets the row count: true
 * shows one row per entry, false shows a single row built from the first entry. getItem and
 * getView both index the same shop list, so the two always describe the same entry for a position.
 */
package com.brivivan.sandlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.Order;
import com.brivivan.sandlife.po.ShopBus;

import java.util.ArrayList;
import java.util.List;

/*
 * 购物车操作订单
 */
public class PeopleOrderAdapter extends BaseAdapter {

	private Context mContext;// 上下文对象
	private LayoutInflater mInflater;
	private boolean flag;// 根据此标识来判断是否显示一个或多个listView
	private ArrayList<Order> listorder;//订单
	private List<ShopBus> shop;

	public PeopleOrderAdapter(Context context, List<ShopBus> shop,
			ArrayList<Order> listorder, boolean flag) {
		mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.shop = shop;
		// These fields belong to this instance, so each adapter keeps its own flag and listorder.
		this.flag = flag;
		this.listorder = listorder;
	}

	@Override
	public int getCount() {
		// With flag false only position 0 is ever requested, so only shop.get(0) is read and shop
		// must then hold at least one entry.
		if (flag == true) {
			return shop.size();
		} else {
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// Gives the entry at position, or null when no list was given.
		return (shop != null) ? shop.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获得每个条目的类的实例对象
		convertView = mInflater.inflate(R.layout.peopleorder_list_view, null);

		// 获取listView布局中的子控件
		final TextView txtSingleMoney = (TextView) convertView
				.findViewById(R.id.ordertxtSingleMoney);// 单价

		final TextView txtCount = (TextView) convertView
				.findViewById(R.id.ordertxtCount);// 数量

		final TextView name = (TextView) convertView
				.findViewById(R.id.ordername);// 名字

		name.setText(shop.get(position).getName());
		// String.valueOf turns the numbers into text, since an int handed to setText is read as a
		// string resource id; a quantity of 3 shows as "3".
		txtCount.setText(String.valueOf(shop.get(position).getQuantity()));
		txtSingleMoney.setText(String.valueOf(shop.get(position).getPrice()));

		// A fresh row is inflated on each call, so the convertView passed in is never reused.
		return convertView;
	}
}
