/*
 * Lists airport entries for a city picker, each row showing "city(airport)". When type is 0, rows
 * also show an uppercase letter header wherever the first character of getCitypin changes from the
 * row before. Tapping a row copies the entry into a new TicketAddressPo and stores it in a static
 * field of TicketQueryActivity chosen by round. It then finishes the hosting
 * TicketAddressActivity.
 */
package com.brivivan.sandlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.TicketQueryActivity;
import com.brivivan.sandlife.po.TicketAddressPo;
import com.brivivan.sandlife.widget.TicketAddressActivity;

import java.util.List;

public class TicketAddressAdapter extends BaseAdapter {
	private List<TicketAddressPo> stringArr;// 存放所有机场地址数据的集合
	private LayoutInflater layoutInflater;// 定义一个布局充气器用于将布局文件转换成相对应的View对象
	Context context;
	/**
	 * 0 shows letter headers; any other value shows "city(citypin)" with no headers.
	 */
	private int type = 0;
	/**
	 * 0 fills ticketAddressPo_Dan and 1 fills ticketAddressPo_WangFan; any other value stores
	 * nothing, but a tap still finishes the activity.
	 */
	private int round=0;

	/**
	 * The context must be a TicketAddressActivity, because a row tap casts it to one to finish it.
	 */
	public TicketAddressAdapter(int round,Context context,
			List<TicketAddressPo> list,
			android.view.View.OnClickListener listener, int type) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);// 创建布局充气器
		this.round=round;
		this.stringArr = list;// 保存传入的集合
		this.type = type;
	}

	/**
	 * 重写Adapter类的所有方法
	 */

	@Override
	public int getCount() {// 重写BaseAdapter里面的所有方法
		return stringArr == null ? 0 : stringArr.size();
	}

	@Override
	public Object getItem(int position) {
		return stringArr != null ? stringArr.get(position)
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
					.inflate(R.layout.ticketaddress_item, null);// 根据布局文件创建View对象

			holder = new ViewHolder();
			holder.firstCharHintTextView = (TextView) convertView
					.findViewById(R.id.text_first_char_hint);
			holder.nameTextView = (TextView) convertView
					.findViewById(R.id.text_website_name);
			holder.urlTextView = (TextView) convertView
					.findViewById(R.id.text_website_url);
			convertView.setTag(holder);// 为convertView设置holder标签
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Default row text; the non-zero type branch below replaces it.
		holder.urlTextView.setText(stringArr.get(position).getCity() + "("
				+ stringArr.get(position).getAirport() + ")");

		// Rows with this placeholder city show no letter header and do nothing when tapped.
		if (!stringArr.get(position).getCity().equals("暂无录入次航班")) {
			// previousChar starts as a space, so row 0 gets a header. Citypins "beijing",
			// "baotou", "chengdu" give "B" on row 0, nothing on row 1 and "C" on row 2.
			char currentChar = 0;
			char previousChar = ' ';
			if (position - 1 >= 0) {
				previousChar = stringArr.get(position - 1).getCitypin()
						.charAt(0);
			}
			currentChar = stringArr.get(position).getCitypin().charAt(0);
			System.out.println("2===" + String.valueOf(currentChar));
			if (type == 0) {
				if (currentChar != previousChar) {// 判断当前TextView是否新加入的组中的第一个项？
					holder.firstCharHintTextView.setVisibility(View.VISIBLE);
					holder.firstCharHintTextView.setText(String.valueOf(
							currentChar).toUpperCase());
				} else {
					holder.firstCharHintTextView.setVisibility(View.GONE);
				}
			} else {
				holder.urlTextView.setText(stringArr.get(position).getCity()
						+ "(" + stringArr.get(position).getCitypin() + ")");
				holder.firstCharHintTextView.setVisibility(View.GONE);
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A new object holds the id, airport, airportword, city, citypin, judgment and
					// province copied from the tapped row.
					TicketAddressPo ticketAddressPo = new TicketAddressPo();
					ticketAddressPo.setId(stringArr.get(position).getId());
					ticketAddressPo
							.setAirport(stringArr.get(position).getAirport());
					ticketAddressPo.setAirportword(stringArr.get(position)
							.getAirportword());
					ticketAddressPo.setCity(stringArr.get(position).getCity());
					ticketAddressPo.setCitypin(stringArr.get(position)
							.getCitypin());
					ticketAddressPo
							.setJudgment(stringArr.get(position).getJudgment());
					ticketAddressPo.setProvince(stringArr.get(position)
							.getProvince());
					if (round == 0) {
						TicketQueryActivity.ticketAddressPo_Dan = ticketAddressPo;
					}
					if (round == 1) {
						TicketQueryActivity.ticketAddressPo_WangFan = ticketAddressPo;
					}
					((TicketAddressActivity) context).finish();
					System.out.println("++++" + stringArr.get(position).getCity());
					System.out.println("++++" + stringArr.get(position).getAirportword());
				}
			});
		} else {
			// The header and click listener are cleared, so a recycled view does not keep the
			// previous row's header or tap action.
			holder.firstCharHintTextView.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
		}
		return convertView;// 返回重用的View对象
	}

	/**
	 * 使用ViewHolder类来进行优化，ListView中能保持流畅
	 * 
	 * 
	 */
	public final class ViewHolder {// 为了完全保存TextView等视图
		public TextView firstCharHintTextView;
		public TextView nameTextView;
		public TextView urlTextView;
	}
}
