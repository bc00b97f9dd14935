/*
 * Lists a user's orders of mixed kinds. Each row shows an icon and label chosen from the order
 * type, the amount, the creation time and a paid, unpaid or voided label. Views are cached in a
 * ViewHolder tag when a row is first inflated, and each bind rewrites the icon and every text
 * field. The row background is a drawable resource that Util.getBackground picks from both the
 * list size and the row position.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.MyNoPayOrder;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;

import java.util.ArrayList;

public class MyNoPayOrderAdapter extends BaseAdapter {
	private ArrayList<MyNoPayOrder> list;
	private LayoutInflater layoutInflater;
	private Activity myActivity;

	/**
	 * The list is kept by reference, so changes the caller makes to it show up once
	 * notifyDataSetChanged is called.
	 */
	public MyNoPayOrderAdapter(Activity activity, ArrayList<MyNoPayOrder> list) {
		super();
		myActivity = activity;
		this.list = list;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not asked for any row, and getItem returns
		// null.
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
		// Lookups happen only when a row is first inflated; recycled rows read the holder back
		// from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.my_order_pay_item,
					null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView
					.findViewById(R.id.my_no_pay_order_image);
			holder.my_no_pay_order_order_number = (TextView) convertView
					.findViewById(R.id.my_no_pay_order_order_number);
			holder.my_no_pay_order_order_money = (TextView) convertView
					.findViewById(R.id.my_no_pay_order_order_money);
			holder.my_no_pay_order_order_data = (TextView) convertView
					.findViewById(R.id.my_no_pay_order_order_data);
			holder.my_no_pay_order_order_type = (TextView) convertView
					.findViewById(R.id.my_no_pay_order_order_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// total_amount passes straight to MoneyUtil.getCurrency, which decides the formatting.
		holder.my_no_pay_order_order_money.setText(MoneyUtil
				.getCurrency(list.get(position).getTotal_amount()));

		// order_type must be non-null. An unknown type clears both icon and label, so a recycled
		// row does not keep the previous order's image and text. "b2c" uses the goods icon.
		if (list.get(position).getOrder_type().equals("mobile") ) {
			holder.img.setImageResource(R.drawable.mobile);
			holder.my_no_pay_order_order_number.setText("手机充值");
		} else if (list.get(position).getOrder_type().equals("coach") ) {
			holder.img.setImageResource(R.drawable.coach);
			holder.my_no_pay_order_order_number.setText("长途客票");
		} else if (list.get(position).getOrder_type().equals("coupon") ) {
			holder.img.setImageResource(R.drawable.coupon);
			holder.my_no_pay_order_order_number.setText("优惠劵");
		} else if (list.get(position).getOrder_type().equals("electricity") ) {
			holder.img.setImageResource(R.drawable.electricity);
			holder.my_no_pay_order_order_number.setText("电费充值");
		} else if (list.get(position).getOrder_type().equals("fulecard") ) {
			holder.img.setImageResource(R.drawable.fulecard);
			holder.my_no_pay_order_order_number.setText("中石化充值");
		} else if (list.get(position).getOrder_type().equals("game") ) {
			holder.img.setImageResource(R.drawable.game);
			holder.my_no_pay_order_order_number.setText("点卡充值");
		} else if (list.get(position).getOrder_type().equals("gas") ) {
			holder.img.setImageResource(R.drawable.gas);
			holder.my_no_pay_order_order_number.setText("燃气费");
		} else  if (list.get(position).getOrder_type().equals("b2c") ) {
			holder.img.setImageResource(R.drawable.goods);
			holder.my_no_pay_order_order_number.setText("商品");
		} else if (list.get(position).getOrder_type().equals("movie") ) {
			holder.img.setImageResource(R.drawable.movie);
			holder.my_no_pay_order_order_number.setText("电影票");
		} else if (list.get(position).getOrder_type().equals("phonecharges") ) {
			holder.img.setImageResource(R.drawable.phonecharges);
			holder.my_no_pay_order_order_number.setText("通讯费");
		} else if (list.get(position).getOrder_type().equals("water") ) {
			holder.img.setImageResource(R.drawable.water);
			holder.my_no_pay_order_order_number.setText("水费");
		} else if (list.get(position).getOrder_type().equals("qq")) {
			holder.img.setImageResource(R.drawable.qq);
			holder.my_no_pay_order_order_number.setText("qq");
		} else {
			holder.img.setImageDrawable(null);
			holder.my_no_pay_order_order_number.setText("");
		}

		// createtime must hold a number parsable as long; a non-numeric or null value makes
		// Long.parseLong throw NumberFormatException out of getView.
		Long l = Long.parseLong(list.get(position).getCreatetime());
		holder.my_no_pay_order_order_data.setText(TimeUtil.getLongToTime(l));

		// The resource depends on the list size as well as the position, so a row's background can
		// change when orders are added or removed.
		convertView.setBackgroundResource(Util.getBackground(list.size(),
				position));
		// Only "active" orders look at pay_status, where "0" is unpaid and any other value is
		// paid; every other status shows voided. status and, for active orders, pay_status must be
		// non-null.
		if (list.get(position).getStatus().equals("active")){
			if (list.get(position).getPay_status().equals("0")) {
				   holder.my_no_pay_order_order_type.setText("未支付");
		     }else {
				   holder.my_no_pay_order_order_type.setText("已支付");
		     }
		}else {
			holder.my_no_pay_order_order_type.setText("已作废");
		}
		
			
		return convertView;
	}

	/**
	 * img is a plain ImageView because the icons set in getView are local drawable resources.
	 */
	public class ViewHolder {
		public ImageView img;
		public TextView my_no_pay_order_order_number;
		public TextView my_no_pay_order_order_money;
		public TextView my_no_pay_order_order_data;
		public TextView my_no_pay_order_order_type;
	}

}
