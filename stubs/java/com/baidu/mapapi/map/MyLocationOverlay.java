// Stand-in for the Baidu map SDK class MyLocationOverlay: the current-position marker.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class MyLocationOverlay {

	LocationData data;
	Drawable marker;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	/** Called when the position marker is tapped. */
	protected boolean dispatchTap() {
		return false;
	}
}
