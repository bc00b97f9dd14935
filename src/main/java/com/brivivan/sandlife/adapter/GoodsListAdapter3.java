/*
 * Shows category rows in goodslist_item as text only: id, name, path and order are set, the icon,
 * order text and second text view are hidden, and the LinearLayout is shown. It has no click
 * handling and no refresh helper, so a caller that changes the list calls notifyDataSetChanged
 * itself.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.GoodsListPo;

import java.util.ArrayList;

public class GoodsListAdapter3 extends BaseAdapter {

	/**
	 * Per instance, so each adapter reads only the list it was constructed with.
	 */
	private ArrayList<GoodsListPo> arrayList;
	private LayoutInflater layoutInflater;
	
	public GoodsListAdapter3(Activity activity, ArrayList<GoodsListPo> arrayList) {
		// Assigns this instance's list.
		this.arrayList = arrayList;
		layoutInflater = LayoutInflater.from(activity);
		
	}

	/**
	 * Views are looked up once per new row. Every call then rebinds all texts and resets all four
	 * visibilities, so a recycled row shows only this position's data.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// 建立常规的View容器
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.goodslist_item, null);
			holder = new ViewHolder();
			// 做布局的对应
			holder.goodsList_Item_TextView = (TextView) convertView.findViewById(R.id.GoodsList_Item_TextView);
			holder.goodsList_Item_id = (TextView) convertView.findViewById(R.id.GoodsList_Item_id);
			holder.goodsList_Item_UrlName = (TextView) convertView.findViewById(R.id.GoodsList_Item_UrlName);
			holder.GoodsList_Item_Url = (TextView) convertView.findViewById(R.id.GoodsList_Item_Url);
			holder.goodsItem_TextView01 = (TextView) convertView.findViewById(R.id.GoodsItem_TextView01);
			holder.goodsItem_ImageView01 = (ImageView) convertView.findViewById(R.id.GoodsItem_ImageView01);
			holder.goodsItem_LinearLayout01 = (LinearLayout) convertView.findViewById(R.id.GoodsItem_LinearLayout01);

			convertView.setTag(holder);
			

		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		
		// This view setup matches GoodsListAdapter2 except that goodsItem_TextView01 is hidden
		// here as well.
		holder.goodsList_Item_id.setText(arrayList.get(position).getCat_id());
		holder.goodsList_Item_TextView.setText(arrayList.get(position).getCat_name());
		holder.goodsList_Item_UrlName.setText(arrayList.get(position).getCat_path());
		holder.GoodsList_Item_Url.setText(arrayList.get(position).getP_order());
		holder.GoodsList_Item_Url.setVisibility(View.GONE);
		holder.goodsItem_LinearLayout01.setVisibility(View.VISIBLE);
		holder.goodsItem_ImageView01.setVisibility(View.GONE);
		holder.goodsItem_TextView01.setVisibility(View.GONE);
		
		return convertView;

	}

	

	public int getCount() {
		// A null list counts as empty, and getItem then returns null instead of throwing.
		return arrayList == null ? 0 : arrayList.size();
	}

	public Object getItem(int position) { 
		return arrayList != null ? arrayList.get(position) : null;
	}

	public long getItemId(int position) {
		// The id is the position, so it does not follow an item when the list is reordered.
		return position;
	}

	/**
	 * Caches the view lookups so later calls for a recycled row avoid findViewById.
	 */
	public class ViewHolder {
		TextView goodsList_Item_id;
		TextView goodsList_Item_TextView;
		TextView goodsList_Item_UrlName;
		TextView GoodsList_Item_Url;
		TextView goodsItem_TextView01;
		ImageView goodsItem_ImageView01;
		LinearLayout goodsItem_LinearLayout01;
		

	}

}
