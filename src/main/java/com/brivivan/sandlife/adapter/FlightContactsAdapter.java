/*
 * Shows flight contacts as rows with name and mobile, reusing rows through a ViewHolder in the
 * view tag and striping backgrounds by position parity.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.FlightContacts;

import java.util.ArrayList;

public class FlightContactsAdapter extends BaseAdapter {
	private Activity myActivity;
	private LayoutInflater mInflater;
	private ArrayList<FlightContacts> arrayList;

	public class ViewHolder { // 自定义控件集合
		TextView FlightName, Flightype ,flightcard_number, flightaddr,flightarea,flightmobile;
	}

	public FlightContactsAdapter(Activity activity, ArrayList<FlightContacts> ca) {
		this.myActivity = activity;
		this.arrayList = ca;
		this.mInflater = LayoutInflater.from(myActivity);
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is read directly.
		return arrayList.size();
	}

	@Override
	public Object getItem(int pos) {
		return arrayList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// Only the name and mobile views are looked up, so the holder's other fields stay null.
		if (view == null) {
			view = mInflater.inflate(R.layout.flight_contacts_listitem, null);
			holder = new ViewHolder();
			holder.FlightName = (TextView) view.findViewById(R.id.FlightName);
			holder.flightmobile = (TextView) view.findViewById(R.id.flightmobile);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Both texts are rewritten on every call, so a reused row shows only the current contact.
		holder.FlightName.setText(arrayList.get(pos).getName());
		holder.flightmobile.setText(arrayList.get(pos).getMobile());

		// 设置背景
		if (pos % 2 == 0) {
			view.setBackgroundColor(0xffe0edf9);
		} else {
			view.setBackgroundColor(0xffffffff);
		}

		return view;
	}
}
