/*
 * Binds movie ticket orders to rows that show movie name, ticket count, show time, creation time,
 * total amount and a status label. Views are found once per inflated row and kept in a ViewHolder
 * tag, and each call to getView rewrites every field so a recycled row shows only its current
 * order. Rows alternate between two background colours by position.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.MoviesOrder;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.TimeUtil;

import java.util.List;

public class MoviesOrderAdapter extends BaseAdapter {
	private List<MoviesOrder> list;
	private LayoutInflater layoutInflater;
	private Activity myActivity;

	public MoviesOrderAdapter(Activity activity, List<MoviesOrder> list) {
		super();
		myActivity = activity;
		this.list = list;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows, and getItem then returns null.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list == null ? null : list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.movie_ticket_order_item,
					null);
			holder = new ViewHolder();
			holder.movie_order_mark_text = (TextView) convertView
					.findViewById(R.id.movie_order_mark_text);
			holder.movie_order_ticketnums = (TextView) convertView
					.findViewById(R.id.movie_order_ticketnums);
			holder.movie_order_data = (TextView) convertView
					.findViewById(R.id.movie_order_data);
			holder.movie_order_type = (TextView) convertView
					.findViewById(R.id.movie_order_type);
			holder.movie_order_money = (TextView) convertView
					.findViewById(R.id.movie_order_money);
			holder.movie_order_createTime =(TextView) convertView
					.findViewById(R.id.movie_order_createTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.movie_order_mark_text.setText(list.get(position).getMo_mov_name());
		holder.movie_order_ticketnums.setText(list.get(position).getMo_num());
		// mo_create_time is parsed as a long before TimeUtil formats it; a non-numeric or null
		// value makes Long.parseLong throw NumberFormatException out of getView.
		Long l = Long.parseLong(list.get(position).getMo_create_time());
		holder.movie_order_createTime.setText(TimeUtil.getLongToTime(l));
		holder.movie_order_money.setText(MoneyUtil.getCurrency(list.get(position).getMo_total_money()));
		holder.movie_order_data.setText(list.get(position).getMo_show_time());

		// Even positions get the tinted colour and odd ones white, e.g. position 4 is tinted.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffe0edf9);
		} else
			convertView.setBackgroundColor(0xffffffff);

		// Checked in order: "dead" means voided regardless of payment; pay status "0" means
		// unpaid; ticket status "0" means paid but the ticket is still pending; otherwise the
		// ticket is issued. Each status field must be non-null because equals is called on it.
		if (list.get(position).getMo_status().equals("dead")){
			   holder.movie_order_type.setText("已作废");
		}else {
			if (list.get(position).getMo_pay_status().equals("0")) {
				holder.movie_order_type.setText("未支付");
			} else if (list.get(position).getMo_ticket_stauts().equals("0") ) {
				holder.movie_order_type.setText("已支付(处理中)");
			} else {
				holder.movie_order_type.setText("已出票");
			}
		}
			
		return convertView;
	}

	public class ViewHolder {
		public TextView movie_order_mark_text;
		public TextView movie_order_ticketnums;
		public TextView movie_order_money;
		public TextView movie_order_data;
		public TextView movie_order_type;
		public TextView movie_order_createTime;
	}

}
