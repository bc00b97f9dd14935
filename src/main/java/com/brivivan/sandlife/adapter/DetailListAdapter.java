/*
 * Lists goods categories, showing each one's id, name, path and order in four text views. Every
 * getView call inflates a fresh row and ignores the recycled view. The views of the row built last
 * are kept in fields.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.GoodsListPo;

import java.util.ArrayList;

public class DetailListAdapter extends BaseAdapter {

	/**
	 * Static, so every instance shows the list passed to the most recent constructor.
	 */
	private static ArrayList<GoodsListPo> arrayList;// 获取数据

	private TextView goodsList_Item_TextView;
	private TextView goodsList_Item_UrlName;
	private TextView goodsList_Item_id;
	private TextView GoodsList_Item_Url;

	private LayoutInflater layoutInflater;// 装载用的（显示）

	private Activity myActivity;

	public DetailListAdapter(Activity activity,
			ArrayList<GoodsListPo> arrayList) {
		myActivity = activity;
		DetailListAdapter.arrayList = arrayList;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// An adapter built with a null list reports no rows.
		return arrayList == null ? 0 :arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList != null?arrayList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is replaced by a new inflation on every call, so no holder or tag is needed,
		// at the cost of one inflate per displayed row.
		convertView = layoutInflater.inflate(R.layout.goodslist_item, null);

		// 标题
		goodsList_Item_TextView = (TextView) convertView
				.findViewById(R.id.GoodsList_Item_TextView);
		// id
		goodsList_Item_id = (TextView) convertView
				.findViewById(R.id.GoodsList_Item_id);
		// 路径
		goodsList_Item_UrlName = (TextView) convertView
				.findViewById(R.id.GoodsList_Item_UrlName);
		// 排序
		GoodsList_Item_Url = (TextView) convertView
				.findViewById(R.id.GoodsList_Item_Url);

		goodsList_Item_id.setText(arrayList.get(position).getCat_id());
		goodsList_Item_TextView.setText(arrayList.get(position).getCat_name());
		goodsList_Item_UrlName.setText(arrayList.get(position).getCat_path());
		GoodsList_Item_Url.setText(arrayList.get(position).getP_order());

		return convertView;

	}

}
