/*
 * Binds a list of voucher models to list rows with the view-holder pattern: a row is inflated only
 * when no recycled row is offered, its two text views are looked up once and cached in the row's
 * tag, and every later call only rebinds the text.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.model.vouchers.VouchersListModel;

import java.util.ArrayList;

/**
 * Rows of the e-voucher list: the voucher name, with its id kept in a hidden field.
 */
public class VouchersListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<VouchersListModel> itemList;

	public VouchersListAdapter(Activity context, ArrayList<VouchersListModel> itemList) {
		super();
		mInflater = LayoutInflater.from(context);
		// Keeps the caller's list itself, so changes to it show after notifyDataSetChanged; a null
		// list would fail in getCount.
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing false leaves attaching to the list, which adds the row itself; the parent is
			// still used for layout parameters.
			convertView = mInflater.inflate(R.layout.voucherslista_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.VouchersList_Item_Text_Name);
			holder.id = (TextView) convertView.findViewById(R.id.VouchersList_Item_Text_Id);
			convertView.setTag(holder);
		} else {
			// A recycled row already has its holder in the tag, so no findViewById calls are
			// repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		// Rebinds on every call, because a recycled row still shows the text of whatever item it
		// held before.
		VouchersListModel model = itemList.get(position);
		holder.name.setText(model.getName());
		holder.id.setText(model.getId());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView id;
	}
}
