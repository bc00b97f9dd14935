/*
 * Shows one merchant's details. The merchant arrives through the starting intent as a serialized
 * Merchant. Four text views show its names, type and address, and a Baidu map is centred on its
 * coordinates with a single marker. onCreate must run init() before businessLogic(), because
 * businessLogic and initOverlay write to the views that init() binds. initOverlay sets up the
 * overlay, popup view and PopupOverlay that the taps on MyOverlay and the clear/reset methods rely
 * on later. The map view is told about pause, resume, destroy and state save/restore as the
 * activity gets them.
 */
package com.brivivan.bus.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brivivan.model.Surrounding.Merchant;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.BMapUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;

import java.util.ArrayList;

/**
 * 商户详情
 */
public class SurroundDetailsAcivity extends BaseActivity{

	private MyLocationMapView surround_Details_BmapView;

	private MapController mMapController = null;
	/**
	 * Holds the one merchant marker; clearOverlay, resetOverlay and the back key empty it.
	 */
	private MyOverlay mOverlay = null;
	private PopupOverlay pop = null; // 弹出泡泡图层，浏览节点时使用
	private ArrayList<OverlayItem> mItems = null; // 存放覆盖物的链表
	private View surrounding_TextView_Name = null;
	private TextView popupText = null; // 泡泡view
	private View viewCache = null;
	private View popupInfo = null;
	private View popupLeft = null;
	private View popupRight = null;
	private Button button = null;
	private MapView.LayoutParams layoutParam = null;
	private OverlayItem mCurItem = null;



	private TextView surroundDetails_Name;
	private TextView surroundDetails_Name2;
	private TextView surroundDetails_Merchanttype;
	private TextView surroundDetails_Address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.surrounddetails_activity);
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();
	}

	/**
	 * Sets up the title bar, fills the text views and configures the map in its final state: zoom
	 * 14, gestures for zoom, scroll and double-tap zoom on, rotation and overlooking off.
	 */
	private void businessLogic() {

		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("商户详情");
		toolbar.showLeftButton();
		Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myActivity.finish();

			}
		});

		// 设置mapView大小，高度为屏幕高度的三分之一
		Util.getSystemSize(myActivity, 2);
		ViewGroup.LayoutParams layoutParams = surround_Details_BmapView
				.getLayoutParams();
		// Sets the map height to a third of what Util.getSystemSize returns for argument 2. The
		// same layout params object returned by the view is changed in place.
		layoutParams.height = Util.getSystemSize(myActivity, 2) / 3;

		// The starting intent must carry a Merchant under the key "merchant". If it does not, m is
		// null and the setText calls below throw NullPointerException.
		Merchant m = (Merchant) getIntent().getSerializableExtra("merchant");

		
		surroundDetails_Name.setText(m.getMerchantshortname()+"("+m.getSitename()+")");
		surroundDetails_Name2.setText(m.getMerchantname());
		surroundDetails_Merchanttype.setText(m.getMerchanttype());
		// Joins province, city, region and site address with no separators between them.
		surroundDetails_Address.setText(m.getProvince()+m.getCity()+m.getRegion()+m.getSiteaddress());
		
		// 2.设置控件
		mMapController = surround_Details_BmapView.getController();

		mMapController = surround_Details_BmapView.getController();
		// 得到mMapView的控制权,可以设置它的属性
		mMapController.enableClick(true);

		mMapController.setZoom(14.0f);
		// 设置地图zoom级别
		surround_Details_BmapView.setBuiltInZoomControls(false); // 不显示内置的缩放控件
		// 3.图层
		// 给mapView添加覆盖物（Overlay 的子类ItemizedOverlay）图层
		initOverlay(m);
		// 4.地图控制
		mMapController.setZoomGesturesEnabled(true);// 开启缩放手势
		mMapController.setScrollGesturesEnabled(true); // 开启拖动手势
		surround_Details_BmapView.setDoubleClickZooming(true);// 开启双击放大
		mMapController.setRotationGesturesEnabled(false);// 不开启旋转手势
		// 5.放大，缩小级别工具
		surround_Details_BmapView.setBuiltInZoomControls(false);// 是否显示内置的缩放控件

		mMapController.setOverlookingGesturesEnabled(false); // 不开启俯视手势

		// GeoPoint takes coordinates as integer microdegrees. A latitude string of "39.915"
		// becomes 39.915 × 1E6 = 39915000. A string that is not numeric makes Double.valueOf throw
		// NumberFormatException.
		GeoPoint p = new GeoPoint((int) (Double
				.valueOf(m.getLat()) * 1E6),
				(int) (Double.valueOf(m.getLongi()) * 1E6));

		mMapController.setCenter(p);

	}

	// 初始化覆盖物图层
	public void initOverlay(Merchant m) {

		// The overlay draws its items with the icon_gcoding drawable as the default marker.
		mOverlay = new MyOverlay(getResources().getDrawable(
				R.drawable.icon_gcoding), surround_Details_BmapView);

		// The title of the marker is the text the popup shows when the marker is tapped: short
		// name, site name in brackets, a blank line, then region and address.
		String name = m.getMerchantshortname()+"("+m.getSitename()+")"+"\n\n地址:"+m.getRegion()+ m.getSiteaddress();
		
		mOverlay.addItem(new OverlayItem(new GeoPoint(
				(int) (Double.valueOf(m.getLat()) * 1E6),
				(int) (Double.valueOf(m.getLongi()) * 1E6)), name, ""));

		mItems = new ArrayList<OverlayItem>();
		// Keeps a copy of the markers so resetOverlay can add them back after clearOverlay has
		// emptied the overlay.
		mItems.addAll(mOverlay.getAllItem());

		surround_Details_BmapView.getOverlays().add(mOverlay);
		surround_Details_BmapView.refresh();
		viewCache = getLayoutInflater().inflate(
				R.layout.surrounding_custom_view, null);
		// Both fields point to the same view in viewCache. onTap sets its text through popupText
		// and then turns surrounding_TextView_Name into a bitmap, so the bitmap shows the new
		// text.
		surrounding_TextView_Name = viewCache
				.findViewById(R.id.Surrounding_TextView_Name);
		popupText = (TextView) viewCache
				.findViewById(R.id.Surrounding_TextView_Name);
		button = new Button(myActivity);

		// 泡泡点击响应回调
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
			}
		};

		pop = new PopupOverlay(surround_Details_BmapView, popListener);

	}

	/**
	 * Removes every marker, hides any popup, takes the button off the map and redraws it. The view
	 * argument is never read, which is why resetOverlay can pass null.
	 */
	public void clearOverlay(View view) {
		mOverlay.removeAll();
		if (pop != null) {
			pop.hidePop();
		}
		surround_Details_BmapView.removeView(button);
		surround_Details_BmapView.refresh();
	}

	/**
	 * Clears the overlay and then adds back the markers saved in mItems by initOverlay.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		mOverlay.addItem(mItems);
		surround_Details_BmapView.refresh();
	}

	private void init() {

		surround_Details_BmapView = (MyLocationMapView) findViewById(R.id.Surround_Details_BmapView);
		surroundDetails_Name = (TextView) findViewById(R.id.SurroundDetails_Name);
		surroundDetails_Merchanttype = (TextView) findViewById(R.id.SurroundDetails_Merchanttype);
		surroundDetails_Address = (TextView) findViewById(R.id.SurroundDetails_Address);
		surroundDetails_Name2 = (TextView) findViewById(R.id.SurroundDetails_Name2);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press, with repeat count 0, empties the overlay and finishes the activity
		// itself. Auto-repeat events from a held key go to super instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			mOverlay.removeAll();
			myActivity.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class MyOverlay extends ItemizedOverlay {
		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		public boolean onTap(int index) {

			// Runs when a marker is tapped. It copies the marker's title into the popup view,
			// renders that view to a bitmap and shows it at the marker's point. Returning true
			// marks the tap as handled.
			OverlayItem item = getItem(index);
			mCurItem = item;
			popupText.setText(getItem(index).getTitle());
			Bitmap[] bitMaps = { BMapUtil.getBitmapFromView(surrounding_TextView_Name) };
			pop.showPopup(bitMaps, item.getPoint(), 32);
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			// Runs when the map is tapped. It hides the popup and removes the button. Returning
			// false leaves the tap unconsumed.
			if (pop != null) {
				pop.hidePop();
				mMapView.removeView(button);
			}
			return false;
		}

	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		surround_Details_BmapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		surround_Details_BmapView.onResume();
		getRefresh(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		surround_Details_BmapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs after super, so the map view's state goes into the same bundle the activity saves.
		surround_Details_BmapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		surround_Details_BmapView.onRestoreInstanceState(savedInstanceState);
	}

}
