/*
 * Fills list rows with placed orders: order number, amount formatted as currency, the first item's
 * picture, the order time and a status text. Rows are recycled through a ViewHolder kept as the
 * view tag. Each bind overwrites every shown field, so a recycled row carries nothing over from
 * the order it showed before. The row background comes from Util.getBackground, which is given
 * both the list size and the position.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.ShopBusOrderSearch;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.NetworkImageView;
import com.brivivan.sandlife.widget.TimeExchange;

import java.util.List;

public class ShopBusOrderAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Activity myActivity;
	/**
	 * Holds the caller's list object itself, so changes the caller makes show up once the list
	 * view is refreshed.
	 */
	private List<ShopBusOrderSearch.Data> list;

	public ShopBusOrderAdapter(Activity activity, List<ShopBusOrderSearch.Data> shopBusOrderSearchs) {
		this.myActivity = activity;
		this.list = shopBusOrderSearchs;
		layoutInflater = LayoutInflater.from(activity);
	}


	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	public long getItemId(int id) {
		return id;
	}

	/**
	 * 获取到相应的View
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Child views are looked up only for a newly inflated row; a recycled row supplies them
		// through its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.shopbus_order_item, null);
			holder = new ViewHolder();

			holder.img = (NetworkImageView) convertView.findViewById(R.id.shop_bus_image);
			holder.shop_bus_order_number = (TextView) convertView.findViewById(R.id.shop_bus_order_number);
			holder.shop_bus_order_money = (TextView) convertView.findViewById(R.id.shop_bus_order_money);

			holder.shop_bus_order_data = (TextView) convertView.findViewById(R.id.shop_bus_order_data);
			holder.shop_bus_order_type = (TextView) convertView.findViewById(R.id.shop_bus_order_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.shop_bus_order_number.setText(list.get(position).getOrderNo());
		holder.shop_bus_order_money.setText(MoneyUtil.getCurrency(list.get(position).getBaseAmount()));
		// The row picture is the small picture of the order's first item.
		holder.img.setRemoteUrl(list.get(position).getItems().get(0).getSmall_pic());
		holder.shop_bus_order_data.setText(TimeExchange.getStringTime(list.get(position).getOrderTime()));

		/**设置View背景
		 * */
		convertView.setBackgroundResource(Util.getBackground(list.size(), position));
		
		/**判断订单状态
		 * */
		if (list.get(position).getPay_status().equals("0")) {
			holder.shop_bus_order_type.setText("未支付");
		} else {
			holder.shop_bus_order_type.setText("已支付");
			// For a paid order the "已支付" text set just above is replaced at once: ship_status "0"
			// shows "未发货" and any other value shows "已发货", so only unpaid orders show a payment
			// state.
			if (list.get(position).getShip_status().equals("0")) {
				holder.shop_bus_order_type.setText("未发货");
			}else {
				holder.shop_bus_order_type.setText("已发货");
			}
		}
		return convertView;
	}

	
	/**
	 * Inner class holding one row's child views, attached to the row with setTag.
	 */
	public class ViewHolder {
		public NetworkImageView img;
		public TextView shop_bus_order_number;
		public TextView shop_bus_order_money;
		public TextView shop_bus_order_data;
		public TextView shop_bus_order_type;
	}
}
