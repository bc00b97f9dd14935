/*
 * Binds goods to list rows, each showing a name, a price formatted as currency, a seller id and a
 * small picture. Recycled rows are rebound through a ViewHolder kept in the view tag. Every field
 * is set on each call and falls back to empty text when the value is blank. The holder being bound
 * is stored in an adapter field, so that field refers to the row most recently passed through
 * getView.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.Good;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.widget.NetworkImageView;

import java.util.ArrayList;

public class ShopListAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	private Activity myActivity;
	private ArrayList<Good> arrayList;

	public NetworkImageView img;
	/**
	 * Reassigned on every getView call; it names the current row's holder only while that call
	 * runs.
	 */
	ViewHolder holder = null;

	public ShopListAdapter(Activity activity,ArrayList<Good> goods) {
		this.myActivity = activity;
		this.arrayList = goods;
		layoutInflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		// A null list yields zero rows.
		return arrayList == null ? 0 : arrayList.size();
	}

	public Object getItem(int position) {
		return arrayList != null ? arrayList.get(position) : null;
	}

	public long getItemId(int id) {
		return id;
	}

	/**
	 * 获取到相应的View
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		// Child views are looked up only when a row is first inflated; after that the holder
		// travels with the row in its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.shoplist_item, null);
			holder = new ViewHolder();
			holder.img = (NetworkImageView) convertView.findViewById(R.id.active_image);
			holder.shop_Item_TextView = (TextView) convertView.findViewById(R.id.shop_Item_TextView);
			holder.shop_Item_id = (TextView) convertView.findViewById(R.id.shop_Item_id);
			holder.shop_Item_UrlName = (TextView) convertView.findViewById(R.id.shop_Item_UrlName);
			holder.shop_Item_Url = (TextView) convertView.findViewById(R.id.shop_Item_Url);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A blank value empties its field, so a recycled row keeps nothing of the previous item;
		// a blank picture is a failed load and shows the error image.
		if (!StringUtil.isBlank(arrayList.get(position).getName())) {
			// The name is shown in shop_Item_UrlName, while the formatted price goes to
			// shop_Item_TextView and the seller id to shop_Item_id.
			holder.shop_Item_UrlName.setText(arrayList.get(position).getName());
		} else {
			holder.shop_Item_UrlName.setText("");
		}
		// Price and seller id go through String.valueOf before the blank test and before display,
		// so they are handled as text whatever type the getters return.
		if (!StringUtil.isBlank(String.valueOf(arrayList.get(position).getPrice()))) {
			holder.shop_Item_TextView.setText(
					MoneyUtil.getCurrency(String.valueOf(arrayList.get(position).getPrice())));
		} else {
			holder.shop_Item_TextView.setText("");
		}
		if (!StringUtil.isBlank(String.valueOf(arrayList.get(position).getSeller_id()))) {
			// Passing the id as a String matters, since an int given to setText would be read as a
			// string resource id.
			holder.shop_Item_id.setText(String.valueOf(arrayList.get(position).getSeller_id()));
		} else {
			holder.shop_Item_id.setText("");
		}
		if (!StringUtil.isBlank(arrayList.get(position).getSmall_pic())) {
			holder.img.setRemoteUrl(arrayList.get(position).getSmall_pic());
		} else {
			// A blank picture URL is still passed on, as the empty string, rather than the call
			// being skipped.
			holder.img.setRemoteUrl("");
		}

		return convertView;
	}

	/**
	 * Holds one row's child views so a recycled row can be rebound without repeated lookups.
	 */
	public class ViewHolder {
		TextView shop_Item_Url;
		TextView shop_Item_UrlName;
		TextView shop_Item_TextView;
		TextView shop_Item_id;
		NetworkImageView img;
	}
}
