/*
 * Lists phone contacts as name and mobile-number rows and lets a tap hand the chosen number back.
 * The click sends a Message with what 10086 to the static FlightContactsActivity.Handler and then
 * finishes the Activity given to the constructor. getView inflates a new view on every call, so
 * convertView is not reused and the ViewHolder written to the tag is not read back here. Rows
 * alternate between two background colours by position.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivivan.bus.activity.FlightContactsActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.ContactInfo;

import java.util.ArrayList;

public class MobileContactAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	ArrayList<ContactInfo> itemList = new ArrayList<ContactInfo>();
	private Activity myContext;

	public MobileContactAdapter(Activity context,
			ArrayList<ContactInfo> itemList) {
		super();
		mInflater = LayoutInflater.from(context);
		this.itemList = itemList;
		myContext = context;
	}

	public ArrayList<ContactInfo> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<ContactInfo> itemList) {
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ContactInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View pView = convertView;
		ViewHolder holder = null;
		pView = mInflater.inflate(R.layout.mobilecontact_item, null);
		holder = new ViewHolder();
		holder.mname = (TextView) pView.findViewById(R.id.mobilecontact_Item_Name);
		holder.msisdn = (TextView) pView.findViewById(R.id.mobilecontact_Item_Mobile);
		pView.setTag(holder);

		holder.mname.setText("姓名: " + itemList.get(position).getContactName());
		holder.msisdn.setText("手机: " + itemList.get(position).getUserNumber());

		// position is final, so the listener reads the contact from itemList at click time; if
		// setItemList swapped the list in between, the click uses the new list's entry at that
		// index.
		pView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// The bundle carries at most the last 11 characters of the number: a 14-character
				// "+86" plus 11 digits gives start index 3 and keeps the 11 digits, while a number
				// shorter than 11 characters is kept whole.
				msg.what = 10086;
				// 取号码的最后11位
				bundle.putString("mobilePhoneStringJson", itemList.get(position).getUserNumber().toString()
						.substring(
								Math.max(0, itemList.get(position).getUserNumber().toString().length() - 11),
								itemList.get(position).getUserNumber().toString().length()));
				msg.setData(bundle);
				// The message is queued before finish() closes this contact screen.
				FlightContactsActivity.Handler.sendMessage(msg);
				myContext.finish();
			}
		});

		// Even positions get the tinted colour and odd ones white, e.g. position 3 is white.
		if (position % 2 == 0) {
			pView.setBackgroundColor(0xffe0edf9);
		} else
			pView.setBackgroundColor(0xffffffff);

		return pView;

	}

	class ViewHolder {
		CheckBox check;
		TextView msisdn;
		TextView mname;
	}

	class ViewProgressHolder {
		TextView text;
	}
}
