/*
 * Shows saved receivers, one row each with name, mobile, address and area, reusing rows through a
 * ViewHolder kept in the view tag and striping the rows by position parity.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.Receiver;

import java.util.ArrayList;

public class ContactsAdapter extends BaseAdapter {
	private Activity myActivity;
	private LayoutInflater mInflater;
	private ArrayList<Receiver> caList;

	public class ViewHolder { // 自定义控件集合
		TextView name, mobile, addr, area;

	}

	public ContactsAdapter(Activity activity, ArrayList<Receiver> caList) {
		this.myActivity = activity;
		this.caList = caList;
		this.mInflater = LayoutInflater.from(myActivity);

	}

	@Override
	public int getCount() {
		// The list is read directly, so it must not be null.
		return caList.size();
	}

	@Override
	public Object getItem(int pos) {
		return caList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// New rows are inflated only when no recycled view is passed in; reused rows already carry
		// their holder.
		if (view == null) {
			view = mInflater.inflate(R.layout.contacts_list_view, null);
			holder = new ViewHolder();

			holder.name = (TextView) view.findViewById(R.id.Name);
			holder.area = (TextView) view.findViewById(R.id.area);
			holder.addr = (TextView) view.findViewById(R.id.addr);

			holder.mobile = (TextView) view.findViewById(R.id.mobile);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();

		}

		// All four texts are rewritten on every call, so a recycled view never shows the previous
		// receiver's data.
		holder.name.setText(caList.get(pos).getName());
		holder.addr.setText(caList.get(pos).getAddr());

		holder.mobile.setText(caList.get(pos).getMobile());
		holder.area.setText(caList.get(pos).getArea());
		// 设置背景
		if (pos % 2 == 0) {
			// The background is set on both branches so that a reused row does not keep the color
			// of its former position.
			view.setBackgroundColor(0xffe0edf9);
		} else {
			view.setBackgroundColor(0xffffffff);
		}
		return view;
	}
}
