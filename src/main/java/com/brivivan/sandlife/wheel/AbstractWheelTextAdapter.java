/*
 * Base for wheel adapters that show one line of text per item. Subclasses supply the count and
 * each item's text. getItem inflates or reuses the item layout and puts that text into it. Empty
 * slots get no view, and data-set observers are only kept in a list.
 */
package com.brivivan.sandlife.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are inflated from itemResource; the text of item index goes into the
 * TextView itemTextResource (0: the item view itself, when it is a TextView).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	/**
	 * Observers are stored and removed, but no method here notifies them.
	 */
	private List<DataSetObserver> datasetObservers = new ArrayList<DataSetObserver>();

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		inflater = LayoutInflater.from(context);
	}

	/** 第index项的文字 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indices give null, which WheelView replaces with a blank view.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			// Inflated against the parent for layout params but not attached, since the caller
			// adds the view itself.
			convertView = inflater.inflate(itemResourceId, parent, false);
		}
		TextView textView = null;
		// A non-zero id is searched inside the item; if nothing is found, no text is set.
		if (itemTextResourceId != 0) {
			textView = (TextView) convertView.findViewById(itemTextResourceId);
		} else if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		}
		if (textView != null) {
			textView.setText(getItemText(index));
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		datasetObservers.remove(observer);
	}
}
