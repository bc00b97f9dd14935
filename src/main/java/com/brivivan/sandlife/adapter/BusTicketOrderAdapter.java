/*
 * Backs a list of past bus ticket orders, with one recycled row per order showing departure text,
 * ticket count, order time, amount, trip time and a status label. Each row keeps its views in a
 * ViewHolder stored as the view tag. A null list simply yields no rows.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.BusTicketOrder;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.TimeUtil;

import java.util.List;

/*
 * 历史确认订单
 */
public class BusTicketOrderAdapter extends BaseAdapter {

	private List<BusTicketOrder> list;// 获取数据

	private LayoutInflater layoutInflater;// 装载用的（显示）

	private Activity myActivity;

	public BusTicketOrderAdapter(Activity activity, List<BusTicketOrder> list) {
		myActivity = activity;
		this.list = list;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list == null ? null : list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A row is inflated only when none is offered for reuse; a reused row already carries its
		// ViewHolder as its tag.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.bus_ticket_order_item, null);
			viewHolder = new ViewHolder();
			viewHolder.bus_order_mark_text = (TextView) view.findViewById(R.id.bus_order_mark_text);
			viewHolder.bus_order_ticketnums = (TextView) view.findViewById(R.id.bus_order_ticketnums);
			viewHolder.bus_order_data = (TextView) view.findViewById(R.id.bus_order_data);
			viewHolder.bus_order_type = (TextView) view.findViewById(R.id.bus_order_type);
			viewHolder.bus_order_money = (TextView) view.findViewById(R.id.bus_order_money);
			viewHolder.bus_order_createTime = (TextView) view.findViewById(R.id.bus_order_createTime);
			view.setTag(viewHolder);// 将viewHolder对象绑定到view
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Only the first six characters of mark_text are shown, so mark_text needs at least six
		// characters or substring throws.
		viewHolder.bus_order_mark_text.setText(list.get(i).getMark_text().substring(0, 6));// 班车出发站
		viewHolder.bus_order_ticketnums.setText(list.get(i).getTicketnums());//订票数量
		// createtime must be a numeric string; parseLong throws otherwise, and nothing here
		// catches it.
		Long updateTime = Long.parseLong(list.get(i).getCreatetime());
		viewHolder.bus_order_createTime.setText(TimeUtil.getLongToTime(updateTime));// 下单时间
		viewHolder.bus_order_money.setText(MoneyUtil.getCurrency(list.get(i).getFinal_amount()));// 班车价格

		try {
			// The trip time is the second comma-separated part of mark_text; with no comma the
			// index lookup fails and the fallback text is shown instead.
			viewHolder.bus_order_data.setText(list.get(i).getMark_text().split(",")[1]);// 车次时间
		} catch (Exception e) {
			viewHolder.bus_order_data.setText("数据转换错误");
		}

		// 设置背景
		if (i % 2 == 0) {
			// The background is set on both branches, so a reused row never keeps the color of its
			// former position.
			view.setBackgroundColor(0xffe0edf9);
		} else {
			view.setBackgroundColor(0xffffffff);
		}
		// The checks run in order and the first match wins, so a cancelled order reads as void
		// whatever its payment state. For example, status "active", pay_status "1" and
		// tickets_status "0" show paid and processing. None of these three fields may be null.
		if (list.get(i).getStatus().equals("dead"))// 取消订单
		{
			viewHolder.bus_order_type.setText("已作废");
		} else if (list.get(i).getPay_status().equals("0"))// 未支付
		{
			viewHolder.bus_order_type.setText("未支付");
		}  else if (list.get(i).getTickets_status().equals("0"))// 已支付，未出票
		{
			viewHolder.bus_order_type.setText("已支付(处理中)");
		} else {
			viewHolder.bus_order_type.setText("已出票");
		}
		return view;
	}

	public class ViewHolder {
		public TextView bus_order_mark_text;
		public TextView bus_order_ticketnums;
		public TextView bus_order_data;
		public TextView bus_order_type;
		public TextView bus_order_money;
		public TextView bus_order_createTime;
	}
}
