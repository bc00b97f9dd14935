/*
 * Binds search results to list rows, each showing a result's name, price and small picture on
 * alternating background colours. getView reuses a recycled row when one is passed in. The row's
 * child views are kept in a ViewHolder stored as the view tag, so findViewById runs only when a
 * row is first inflated.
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
import com.brivivan.sandlife.po.ShopSearchInfo;
import com.brivivan.sandlife.widget.NetworkImageView;

import java.util.ArrayList;

/**
 * 搜索接口Adapter
 *
 */
public class SearchListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Activity myActivity;
	private ArrayList<ShopSearchInfo> shopSearchInfos;
	/**
	 * 菜单item
	 */
	private TextView ticket_list_item;

	public SearchListAdapter(Activity activity, ArrayList<ShopSearchInfo> activeInfos) {
		this.myActivity = activity;
		// Each instance keeps the list that was passed to its own constructor.
		this.shopSearchInfos = activeInfos;
		layoutInflater = LayoutInflater.from(activity);
	}

	/**
	 * 获取Item的长度
	 */
	public int getCount() {
		// A null list counts as empty, so the list shows no rows rather than failing.
		return shopSearchInfos == null ? 0 : shopSearchInfos.size();
	}

	public Object getItem(int position) {
		return shopSearchInfos != null ? shopSearchInfos.get(position) : null;
	}

	public long getItemId(int id) {
		return id;
	}

	/**
	 * 获取到相应的View
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a newly inflated row looks up its child views; a recycled row already carries its
		// ViewHolder in the tag set just below.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.search_listitem,null);
			holder = new ViewHolder();
			holder.shop_search = (TextView) convertView.findViewById(R.id.shop_search);
			holder.shop_price = (TextView) convertView.findViewById(R.id.shop_price);
			holder.search_image = (NetworkImageView) convertView.findViewById(R.id.search_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.shop_search.setText(shopSearchInfos.get(position).getName());
		holder.shop_price.setText(shopSearchInfos.get(position).getPrice());

		// The picture URL is set on every bind, so a recycled row is pointed at the current
		// result's picture.
		holder.search_image.setRemoteUrl(shopSearchInfos.get(position).getSmall_pic());

		// Even positions (0, 2, 4…) get the colour 0xffe0edf9 and odd ones white; both branches
		// set a colour, so a recycled row never keeps the shade of its earlier position.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffe0edf9);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	/**
	 * Holds one row's child views so a recycled row can be rebound without repeating the lookups.
	 */
	public static class ViewHolder {

		TextView shop_search;
		TextView shop_price;
		NetworkImageView search_image;

	}

}
