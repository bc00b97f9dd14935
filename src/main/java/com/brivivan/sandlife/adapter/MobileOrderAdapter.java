/*
 * Shows payment orders for one kind of bill or top-up, chosen by the flag string given at
 * construction. Each row gets a label built from the order's account or company name according to
 * flag, the amount formatted by MoneyUtil, the creation time converted by TimeUtil from a numeric
 * string, and a status text derived from the status, pay and receive fields. Views are found once
 * per inflated row and kept in a ViewHolder tag. Rows alternate background colour by position.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.MobileOrder;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.NetworkImageView;

import java.util.List;

public class MobileOrderAdapter extends BaseAdapter {
	private List<MobileOrder> list;
	private LayoutInflater layoutInflater;
	private Activity myActivity;
	/**
	 * Order kind; it must be non-null, since getView calls equals on it for every row.
	 */
	private String flag;

	public MobileOrderAdapter(Activity activity, List<MobileOrder> list,String falg) {
		super();
		myActivity = activity;
		this.list = list;
		layoutInflater = LayoutInflater.from(activity);
		this.flag = falg;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, and getItem then returns null.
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
			convertView = layoutInflater.inflate(R.layout.mobile_order_item,
					null);
			holder = new ViewHolder();
			holder.mobile_bus_order_number = (TextView) convertView
					.findViewById(R.id.mobile_bus_order_number);
			holder.mobile_bus_order_money = (TextView) convertView
					.findViewById(R.id.mobile_bus_order_money);
			holder.mobile_bus_order_data = (TextView) convertView
					.findViewById(R.id.mobile_bus_order_data);
			holder.mobile_bus_order_type = (TextView) convertView
					.findViewById(R.id.mobile_bus_order_type);
			convertView.setTag(holder);
            
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Utility bills show the bare account; qq and fulecard add a recharge-account label; game
		// shows the company name as the card category; mobile shows company name, "充值", a dash and
		// the account.
		if(flag.equals("water")||flag.equals("electricity")||flag.equals("gas")||flag.equals("phonecharges")){
			holder.mobile_bus_order_number.setText(list.get(position)
					.getAccount_basis());
		}
		if(flag.equals("qq")||flag.equals("fulecard")){
			holder.mobile_bus_order_number.setText("充值账号: "+list.get(position)
					.getAccount_basis());
		}
		if(flag.equals("game")){
			holder.mobile_bus_order_number.setText("点卡大类: "+list.get(position)
					.getCompany_name());
		}
		if(flag.equals("mobile")){
			holder.mobile_bus_order_number.setText(list.get(position)
		.getCompany_name()+"充值"+"-"+list.get(position)
		.getAccount_basis());
		}
		// total_amount passes straight to MoneyUtil.getCurrency, which decides the formatting.
		holder.mobile_bus_order_money.setText(MoneyUtil
				.getCurrency(list.get(position).getTotal_amount()));
		// createtime must be a numeric string; Long.parseLong throws NumberFormatException
		// otherwise, and nothing in getView catches it.
		Long l = Long.parseLong(list.get(position).getCreatetime());
		holder.mobile_bus_order_data.setText(TimeUtil.getLongToTime(l));

		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffe0edf9);
		} else
			convertView.setBackgroundColor(0xffffffff);

		// Checked in order: a "dead" order reads as voided whatever its payment state; otherwise
		// pay_status "0" is unpaid, then receive_status "0" is paid but still processing, and
		// anything else is a successful payment. Each of these fields must be non-null because
		// equals is called on it.
		if (list.get(position).getStatus().equals("dead")){
			   holder.mobile_bus_order_type.setText("已作废");
		}else {
			if (list.get(position).getPay_status().equals("0")) {
				holder.mobile_bus_order_type.setText("未支付");
			} else if (list.get(position).getReceive_status().equals("0") ) {
				holder.mobile_bus_order_type.setText("已支付(处理中)");
			} else {
				holder.mobile_bus_order_type.setText("缴费成功");
			}
		}
			
		return convertView;
	}

	public class ViewHolder {
		public TextView mobile_bus_order_number;
		public TextView mobile_bus_order_money;
		public TextView mobile_bus_order_data;
		public TextView mobile_bus_order_type;
		public NetworkImageView img;
	}

}
