// Stand-in for the Baidu map SDK class MapView: a blank map that shows overlay markers and popups.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * No map tiles. refresh() redraws the markers of the overlays as tappable views placed by their
 * offset from the centre (crude projection, 256 * 2^zoom pixels per 360 degrees); a marker tap
 * calls its overlay's onTap(index), a tap elsewhere calls onTap(GeoPoint, MapView).
 */
public class MapView extends FrameLayout {

	/** Layout params of a child pinned to a map point, raised by y pixels. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public GeoPoint point;
		public int y;

		public LayoutParams(GeoPoint point, int y) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.point = point;
			this.y = y;
		}
	}

	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;
	private final MapController controller = new MapController(this);
	private final List<Object> overlays = new ArrayList<Object>();
	private final List<View> markers = new ArrayList<View>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	/** Holds ItemizedOverlay and MyLocationOverlay objects. */
	public List<Object> getOverlays() {
		return overlays;
	}

	public void refresh() {
		for (View marker : markers) {
			removeView(marker);
		}
		markers.clear();
		for (Object overlay : overlays) {
			if (overlay instanceof ItemizedOverlay) {
				final ItemizedOverlay itemized = (ItemizedOverlay) overlay;
				List<OverlayItem> items = itemized.getAllItem();
				for (int i = 0; i < items.size(); i++) {
					final int index = i;
					addMarker(itemized.marker, items.get(i).getPoint(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							itemized.onTap(index);
						}
					});
				}
			} else if (overlay instanceof MyLocationOverlay) {
				final MyLocationOverlay location = (MyLocationOverlay) overlay;
				if (location.data != null && (location.data.latitude != 0 || location.data.longitude != 0)) {
					Drawable marker = location.marker != null ? location.marker
							: getResources().getDrawable(android.R.drawable.ic_menu_mylocation);
					addMarker(marker, new GeoPoint((int) (location.data.latitude * 1e6),
							(int) (location.data.longitude * 1e6)), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							location.dispatchTap();
						}
					});
				}
			}
		}
	}

	private void addMarker(Drawable drawable, GeoPoint point, View.OnClickListener onClick) {
		ImageView marker = new ImageView(getContext());
		marker.setImageDrawable(drawable);
		marker.setOnClickListener(onClick);
		markers.add(marker);
		addView(marker, new LayoutParams(point, 0));
	}

	/**
	 * The switch is ignored in this stub, so no zoom buttons ever appear; the Baidu SDK's MapView
	 * shows or hides its built-in zoom controls with it.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDoubleClickZooming(boolean on) {
	}

	/**
	 * These lifecycle calls do nothing in this stub, while the Baidu SDK's MapView uses onPause,
	 * onResume and destroy to pause, resume and release its map rendering.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, zoom) / 360;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				int x = (right - left) / 2 + (int) ((lp.point.getLongitudeE6() - center.getLongitudeE6()) / 1e6 * pixelsPerDegree());
				int y = (bottom - top) / 2 - (int) ((lp.point.getLatitudeE6() - center.getLatitudeE6()) / 1e6 * pixelsPerDegree()) - lp.y;
				int w = child.getMeasuredWidth();
				int h = child.getMeasuredHeight();
				child.layout(x - w / 2, y - h, x - w / 2 + w, y);
			}
		}
	}

	/**
	 * Every touch is consumed, and only the finger lift acts, as a tap at that point; unlike the
	 * SDK's MapView, dragging or pinching never pans or zooms the map.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint pt = new GeoPoint(
					center.getLatitudeE6() - (int) ((event.getY() - getHeight() / 2) / pixelsPerDegree() * 1e6),
					center.getLongitudeE6() + (int) ((event.getX() - getWidth() / 2) / pixelsPerDegree() * 1e6));
			for (Object overlay : new ArrayList<Object>(overlays)) {
				if (overlay instanceof ItemizedOverlay) {
					((ItemizedOverlay) overlay).onTap(pt, this);
				}
			}
		}
		return true;
	}
}
