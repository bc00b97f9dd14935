/*
 * Adapts shop order items into rows with price, quantity, name, a remote thumbnail and a checkbox
 * that shows only in modify mode. Checked states live in a static map from row position to Boolean
 * that all instances share, and each constructor replaces it with a new map holding false for
 * positions 0 to size-1. getView reads that map for its row, so any change to the list length
 * needs matching keys supplied through getIsSelected or setIsSelected before the list redraws.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.ShopBusOrderSearch;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.widget.NetworkImageView;

import java.util.HashMap;
import java.util.List;

public class MyShopItem extends BaseAdapter {

	private Activity myActivity;
	private LayoutInflater mInflater;
	private List<ShopBusOrderSearch.Data.Items> list;

	/**
	 * Static, so the map belongs to whichever adapter was constructed last; keys are row
	 * positions.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	private boolean isModify = false;

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Replaces the map for every instance at once.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		MyShopItem.isSelected = isSelected;
	}

	public MyShopItem(Activity activity, List<ShopBusOrderSearch.Data.Items> list) {
		super();
		myActivity = activity;
		this.list = list;
		this.mInflater = LayoutInflater.from(activity);
		isSelected = new HashMap<Integer, Boolean>();
		// Must run after isSelected is assigned, because initDate writes through getIsSelected().
		initDate();
	}

	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			MyShopItem.getIsSelected().put(i, false);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Toggles checkbox visibility and redraws all rows; checked states stay as they are.
	 */
	public void setModifyFlag(boolean flag) {
		isModify = flag;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup p) {
		View view = v;
		ViewHolder holder = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.addview, null);

			holder = new ViewHolder();
			holder.my_shop_order_item_one = (TextView) view
					.findViewById(R.id.my_shop_order_item_one);
			holder.my_shop_order_item_total = (TextView) view
					.findViewById(R.id.my_shop_order_item_total);
			holder.my_shop_order_item_name = (TextView) view
					.findViewById(R.id.my_shop_order_item_name);
			holder.img = (NetworkImageView) view
					.findViewById(R.id.myshop_order_active_image);
			holder.check = (CheckBox) view.findViewById(R.id.shop_checkbox);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.my_shop_order_item_one.setText(MoneyUtil.getCurrency(list.get(pos).getSellingPrice()));
		holder.my_shop_order_item_total.setText(list.get(pos).getCount());
		holder.my_shop_order_item_name.setText(list.get(pos).getName());
		holder.img.setRemoteUrl(list.get(pos).getSmall_pic());
		// The Boolean from get(pos) is unboxed, so a missing key throws NullPointerException; the
		// map needs an entry for every position.
		holder.check.setChecked(getIsSelected().get(pos));
		if (isModify) {
			holder.check.setVisibility(View.VISIBLE);// 显示checkbox
		} else {
			holder.check.setVisibility(View.GONE);// 隐藏checkbox
		}
		return view;
	}

}
