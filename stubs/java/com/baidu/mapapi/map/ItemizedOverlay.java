// Stand-in for the Baidu map SDK class ItemizedOverlay: a list of markers, drawn by MapView.refresh().
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {

	Drawable marker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.marker = defaultMarker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public void addItem(List<OverlayItem> items) {
		this.items.addAll(items);
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public ArrayList<OverlayItem> getAllItem() {
		return new ArrayList<OverlayItem>(items);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	/** Called when the marker at index is tapped. */
	public boolean onTap(int index) {
		return false;
	}

	/** Called when the map is tapped away from the markers. */
	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}
}
