// Stand-in for the Baidu map SDK class MapController: centre and zoom of a MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float zoom) {
		mapView.zoom = zoom;
		mapView.requestLayout();
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
	}

	/**
	 * animateTo jumps to the point here, without the animation the Baidu SDK gives.
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void enableClick(boolean enable) {
	}

	public void setZoomGesturesEnabled(boolean enable) {
	}

	public void setScrollGesturesEnabled(boolean enable) {
	}

	public void setRotationGesturesEnabled(boolean enable) {
	}

	public void setOverlookingGesturesEnabled(boolean enable) {
	}
}
