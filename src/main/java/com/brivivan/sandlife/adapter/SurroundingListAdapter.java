/*
 * Lists Merchant entries, each row showing short name with site name, an address, a
 * latitude,longitude pair and the merchant name. Tapping a row starts SurroundDetailsAcivity with
 * that merchant in the intent's extras under the key "merchant".
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.SurroundDetailsAcivity;
import com.brivivan.model.Surrounding.Merchant;

import java.io.Serializable;
import java.util.List;

public class SurroundingListAdapter extends BaseAdapter {
	/**
	 * Static, so constructing another adapter replaces the list that every existing instance
	 * reads.
	 */
	private static List<Merchant> merchants;
	private LayoutInflater layoutInflater;// 定义一个布局充气器
														// 用于将布局文件转换成相对应的View对象
	private Activity myActivity;// 定义一个上下文对象

	public SurroundingListAdapter(Activity activity, List<Merchant> merchantList) {
		SurroundingListAdapter.merchants = merchantList;
		this.myActivity = activity;// 将传过来的上下文对象赋给成员变量
		layoutInflater = LayoutInflater.from(activity);// 创建布局充气器
	}

	/**
	 * 重写Adapter类的所有方法
	 *
	 *
	 */

	@Override
	public int getCount() {// 重写BaseAdapter里面的所有方法
		// A null list counts as empty, so the list shows no rows instead of failing.
		return merchants == null ? 0 : merchants.size();
	}

	@Override
	public Object getItem(int position) {
		return merchants != null ? merchants.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {// 当前没有可重用的视图

			convertView = layoutInflater
					.inflate(R.layout.surrounding_item, null);// 根据布局文件创建View对象

			holder = new ViewHolder();
			holder.surrounding_TextView_Name = (TextView) convertView
					.findViewById(R.id.Surrounding_TextView_Name);
			holder.surrounding_TextView_Address = (TextView) convertView
					.findViewById(R.id.Surrounding_TextView_Address);
			holder.surrounding_TextView_Latitudelongitude = (TextView) convertView
					.findViewById(R.id.Surrounding_TextView_Latitudelongitude);
			holder.surrounding_TextView_MerchantName = (TextView) convertView
					.findViewById(R.id.Surrounding_TextView_MerchantName);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Any exception while binding is printed and the view is still returned, possibly with
		// text left over from the row it was recycled from.
		try {

			// Formats "short(site)": "Mart" and "East" give "Mart(East)".
			holder.surrounding_TextView_Name.setText(
					merchants.get(position).getMerchantshortname() + "(" + merchants.get(position).getSitename() + ")");
			// A province of "0" or a missing one is left out, so the address is just region and site address.
			if (merchants.get(position).getProvince() == null || merchants.get(position).getProvince().equals("0")) {
				holder.surrounding_TextView_Address.setText(merchants.get(position).getRegion() + merchants.get(position).getSiteaddress());
			} else {
				// The three parts are joined with no separator.
				holder.surrounding_TextView_Address.setText(merchants.get(position).getProvince() + 
						merchants.get(position).getRegion() + merchants.get(position).getSiteaddress());
			}
			// Shown as "lat,longi", for example "31.2,121.5".
			holder.surrounding_TextView_Latitudelongitude
					.setText(merchants.get(position).getLat() + "," + merchants.get(position).getLongi());
			holder.surrounding_TextView_MerchantName.setText(merchants.get(position).getMerchantname());
			// The listener is set again on every bind, so a recycled view opens the merchant at
			// its current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(myActivity, SurroundDetailsAcivity.class);
					Bundle bundle = new Bundle();
					// The merchant must implement Serializable for this cast; the catch above does
					// not cover code run later in a click.
					bundle.putSerializable("merchant", (Serializable) merchants.get(position));
					intent.putExtras(bundle);
					myActivity.startActivity(intent);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;// 返回重用的View对象
	}

	/**
	 * 使用ViewHolder类来进行优化，ListView中能保持流畅
	 *
	 *
	 */
	private class ViewHolder {// 为了完全保存TextView等视图
		TextView surrounding_TextView_Name;
		TextView surrounding_TextView_Address;
		TextView surrounding_TextView_Latitudelongitude;
		TextView surrounding_TextView_MerchantName;
	}

}
