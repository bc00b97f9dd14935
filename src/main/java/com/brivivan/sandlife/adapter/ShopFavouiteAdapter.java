/*
 * Shows favourites as list rows with a name, a price formatted as currency and a small picture, on
 * alternating background colours. Rows are recycled, and the looked-up child views ride along in a
 * ViewHolder stored as the view tag. getCount, getItem and getView all read the list given to the
 * constructor.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.Shopfav;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.widget.NetworkImageView;

import java.util.ArrayList;

public class ShopFavouiteAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Activity myActivity;
	private ArrayList<Shopfav> shopfavlist;

	public ShopFavouiteAdapter(Activity activity, ArrayList<Shopfav> shopfavList) {
		this.myActivity = activity;
		this.shopfavlist = shopfavList;
		mInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		
		// The list is read with no null check, so the constructor must be given a non-null list or
		// getCount fails.
		return shopfavlist.size();
	}

	@Override
	public Object getItem(int position) {
		return shopfavlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// 获得每个条目的类的实例对象
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.shop_fav_listitem, null);
			holder =new ViewHolder();
			holder.shopFavName = (TextView) convertView.findViewById(R.id.shopFavName);
			holder.shopFavtype = (TextView) convertView.findViewById(R.id.shopFavtype);
			holder.img = (NetworkImageView) convertView.findViewById(R.id.shop_fav_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.shopFavName.setText(shopfavlist.get(position).getName());
		// The price is turned into a string before MoneyUtil.getCurrency formats it, and the
		// result goes into shopFavtype, which therefore shows the price.
		holder.shopFavtype.setText(MoneyUtil.getCurrency(String.valueOf(shopfavlist.get(position).getPrice())));
		holder.img.setRemoteUrl(shopfavlist.get(position).getSmall_pic());
		
		// 隔行显示不同的颜色
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffe0edf9);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}		
		return convertView;
	}

	/**
	 * Holds one favourite row's child views for reuse when the row is recycled.
	 */
	public class ViewHolder{
		TextView shopFavName;
		TextView shopFavtype;
		NetworkImageView img;
	}
}
