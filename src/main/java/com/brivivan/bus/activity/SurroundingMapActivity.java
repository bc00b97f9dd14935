/*
 * Shows merchants around the device's position on a map. The location client reports fixes to
 * MyLocationListenner every 5000 ms. The first fix, or one after the locate button, centres the
 * map, creates a fresh MyOverlay and calls toUrlList to send a merchant query. The reply reaches
 * the static Sandler, which stores the list and has initOverlay place one marker per merchant and
 * build the popup. Tapping a marker records its index and shows its popup, and tapping the popup
 * opens the detail screen for that merchant.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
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
import com.brivivan.servers.SandService;

import java.io.Serializable;
import java.util.ArrayList;

public class SurroundingMapActivity extends BaseActivity {

	/**
	 * Static so that Sandler and the static initOverlay can reach the map; init overwrites it on
	 * each onCreate.
	 */
	private static MyLocationMapView mMapView = null;
	private static LocationClient mLocClient;
	/**
	 * Set in onPause and onDestroy and cleared in onResume; while it is true, MyLocationListenner
	 * drops every fix.
	 */
	private static boolean isLocationClientStop = false;
	/**
	 * Replaced by an empty instance around each query (location fix, type choice or radius
	 * choice), so initOverlay adds markers to a fresh overlay.
	 */
	private static MyOverlay mOverlay = null;
	/**
	 * Copy of the markers from the last initOverlay; resetOverlay adds these back.
	 */
	private static ArrayList<OverlayItem> mItems = null;
	private static View viewCache = null;
	private static View surrounding_TextView_Name = null;
	private static TextView popupText = null;
	private static Button button = null;
	private static PopupOverlay pop = null;
	private static OverlayItem mCurItem = null;
	/**
	 * Last merchant list from the server. initOverlay adds markers in list order, so marker index
	 * i is merchant i.
	 */
	private static ArrayList<Merchant> merchants = null;
	/**
	 * Index of the last tapped marker; the popup click listener uses it to pick the merchant to
	 * open.
	 */
	private static int merchantsId;
	/**
	 * toUrlList overwrites this with the digits read from the radius label.
	 */
	private static String radius = "1000米内";
	private static String[] merchantTypeLsit;
	private static TextView surrounding_Map_TextView_Type;
	private static TextView surrounding_Map_TextView_Radius;

	/**
	 * Handles server replies. For SURROUNDING_THE_DATA it stores the merchant list and draws it.
	 * For SELECT_ERROR it shows the message text in an alert. The progress dialog opened by
	 * toUrlList is dismissed first, whatever the message.
	 */
	public static Handler Sandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				if (msg.getData() != null) {
					switch (msg.what) {
					// merchant list received
					case HanderConstant.SURROUNDING_THE_DATA:
						// The "list" entry wraps the merchant list, so element 0 is unpacked and
						// cast.
						merchants = (ArrayList<Merchant>) (msg.getData()
								.getParcelableArrayList("list")).get(0);
						initOverlay(merchants);
						break;
					// request failed
					case HanderConstant.SELECT_ERROR:
						String mssg = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(mssg, true, true);
						break;

					default:
						break;
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	private LocationData locData = null;
	public MyLocationListenner myListener = new MyLocationListenner();

	private locationOverlay myLocationOverlay = null;
	private MapController mMapController = null;
	private Button requestLocButton = null;
	private boolean isRequest = false;
	private boolean isFirstLoc = true;

	/**
	 * Labels for the radius dialog; toUrlList strips the "米内" suffix, so "500米内" is sent as 500.
	 */
	private String[] radiusList = { "500米内", "1000米内", "2000米内", "3000米内",
			"5000米内" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.surrounding_map_activity);
		getRefresh(this);
		Cache.add(this);
		// init must run first, because businessLogic uses the views it looks up.
		init();
		businessLogic();
	}

	private void businessLogic() {
		getSandTitle();
		// The caller must pass a non-empty label array; its first entry is the initial type
		// filter.
		merchantTypeLsit = getIntent().getStringArrayExtra("merchantTypeLsit");
		surrounding_Map_TextView_Type.setText(merchantTypeLsit[0]);

		mMapController = mMapView.getController();
		mMapView.getController().setZoom(14);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);

		mLocClient = new LocationClient(myActivity);
		locData = new LocationData();
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Fixes come as bd09ll latitude and longitude every 5000 ms, so the listener runs
		// repeatedly while the client is started.
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// The own-location overlay starts with the empty LocationData, and the listener fills it
		// in.
		myLocationOverlay = new locationOverlay(mMapView);
		myLocationOverlay.setData(locData);
		mMapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		mMapView.refresh();
	}

	private void init() {
		requestLocButton = (Button) findViewById(R.id.button1);
		mMapView = (MyLocationMapView) findViewById(R.id.bmapView);
		surrounding_Map_TextView_Type = (TextView) findViewById(R.id.Surrounding_Map_TextView_Type);
		surrounding_Map_TextView_Radius = (TextView) findViewById(R.id.Surrounding_Map_TextView_Radius);
		Toolbar.getToolbarButton(1).setOnClickListener(
				onClickListener);
		requestLocButton.setOnClickListener(onClickListener);
		surrounding_Map_TextView_Type.setOnClickListener(onClickListener);
		surrounding_Map_TextView_Radius.setOnClickListener(onClickListener);
	}

	/**
	 * Setting isRequest makes the next fix recentre the map and reload merchants; the current
	 * markers and popup are cleared meanwhile.
	 */
	public void requestLocClick() {
		isRequest = true;
		mLocClient.requestLocation();
		Toast.makeText(myActivity, "正在定位…", Toast.LENGTH_SHORT).show();
		clearOverlay(null);
	}

	public void modifyLocationOverlayIcon(Drawable marker) {
		myLocationOverlay.setMarker(marker);
		mMapView.refresh();
	}

	@Override
	protected void onPause() {
		try {
			Util.print("==============================================" + myActivity);
			// The client keeps running until onDestroy; this flag only makes the listener ignore
			// fixes while paused.
			isLocationClientStop = true;
			mMapView.onPause();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		getRefresh(this);
		isLocationClientStop = false;
		mMapView.onResume();
		mMapView.refresh();
		// On return from another screen (the popup click empties mOverlay), markers are rebuilt
		// from the stored list in a new overlay.
		if (merchants != null) {
			try {
				mOverlay.removeAll();
				mOverlay = new MyOverlay(myActivity.getResources().getDrawable(
						R.drawable.icon_gcoding), mMapView);
				initOverlay(merchants);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mMapController.setZoomGesturesEnabled(true);
		mMapController.setScrollGesturesEnabled(true);
		mMapView.setDoubleClickZooming(true);
		mMapController.setRotationGesturesEnabled(true);
		mMapView.setBuiltInZoomControls(true);
		mMapController.setOverlookingGesturesEnabled(true);
		getSandTitle();
		super.onResume();
	}

	/**
	 * Builds the toolbar again on each call, so onCreate and onResume both route the back button
	 * and the right image button to onClickListener.
	 */
	private void getSandTitle() {
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("周边商户");
		toolbar.showLeftButton();
		toolbar.setToolbarLiftButtonText("");
		Toolbar.getToolbarButton(0).setOnClickListener(
				onClickListener);
		ImageButton btn_right = toolbar.getImageButton();
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(onClickListener);

	}

	@Override
	protected void onDestroy() {
		if (mLocClient != null)
			mLocClient.stop();
		isLocationClientStop = true;
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes the screen; repeated key events go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Util.print("监听到返回键===关闭窗口");
			myActivity.finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive after pause or destroy are dropped.
			if (location == null || isLocationClientStop) {
				return;
			}
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();
			myLocationOverlay.setData(locData);
			mMapView.refresh();
			// Only the first fix, or one requested by the locate button, moves the map and fetches
			// merchants; later periodic fixes just move the position marker.
			if (isRequest || isFirstLoc) {
				// GeoPoint takes microdegrees, e.g. latitude 31.2 becomes 31200000.
				mMapController.animateTo(new GeoPoint(
						(int) (locData.latitude * 1e6),
						(int) (locData.longitude * 1e6)));
				Util.print("定位到坐标为:" + locData.latitude + "=="
						+ locData.longitude);
				toUrlList("", String.valueOf(locData.longitude),
						String.valueOf(locData.latitude));
				// The new empty overlay is the one initOverlay fills when the reply arrives.
				mOverlay = new MyOverlay(myActivity.getResources().getDrawable(
						R.drawable.icon_gcoding), mMapView);
				isRequest = false;
			}
			// Once this is false, the type and radius dialogs requery using the stored locData.
			isFirstLoc = false;
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Adds one marker per merchant to mOverlay, titled "shortname(sitename)" followed by two line
	 * breaks and the address. Latitude and longitude strings are parsed into microdegrees; a value
	 * that is not a number makes Double.valueOf throw NumberFormatException. It then copies the
	 * items, adds the overlay and builds a new popup, whose click opens the details of the
	 * merchant at merchantsId in the list passed in. mOverlay must already exist.
	 */
	public static void initOverlay(ArrayList<Merchant> merchants) {
		for (int i = 0; i < merchants.size(); i++) {
			String latitude = merchants.get(i).getLat();
			String longitude = merchants.get(i).getLongi();
			String name = merchants.get(i).getMerchantshortname() + "("
					+ merchants.get(i).getSitename() + ")\n\n地址:"
					+ merchants.get(i).getRegion()
					+ merchants.get(i).getSiteaddress();
			GeoPoint p1 = new GeoPoint(
					(int) (Double.valueOf(latitude) * 1e6),
					(int) (Double.valueOf(longitude) * 1e6));
			mOverlay.addItem(new OverlayItem(p1, name, ""));
		}
		mItems = new ArrayList<OverlayItem>();
		mItems.addAll(mOverlay.getAllItem());
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
		viewCache = myActivity.getLayoutInflater().inflate(
				R.layout.surrounding_custom_view, null);
		// Both fields refer to the same TextView: popupText receives the title, and
		// surrounding_TextView_Name is rendered to the popup bitmap.
		surrounding_TextView_Name = viewCache
				.findViewById(R.id.Surrounding_TextView_Name);
		popupText = (TextView) viewCache
				.findViewById(R.id.Surrounding_TextView_Name);

		button = new Button(myActivity);
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				Intent intent = new Intent(myActivity,
						SurroundDetailsAcivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("merchant", (Serializable) merchants.get(merchantsId));
				intent.putExtras(bundle);
				myActivity.startActivity(intent);
				// Markers are emptied when leaving; onResume rebuilds them from the stored list.
				mOverlay.removeAll();
				pop.hidePop();
			}
		};
		pop = new PopupOverlay(mMapView, popListener);
	}

	/**
	 * Removes all markers and hides the popup. The null checks let it run before the first query
	 * has created an overlay or popup. The view argument is not used.
	 */
	public static void clearOverlay(View view) {
		if (mOverlay != null) {
			mOverlay.removeAll();
		}
		if (pop != null) {
			pop.hidePop();
		}
		mMapView.removeView(button);
		mMapView.refresh();
	}

	/**
	 * Clears, then adds back the markers copied by the last initOverlay; mOverlay and mItems must
	 * both be set.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		mOverlay.addItem(mItems);
		mMapView.refresh();
	}

	public class MyOverlay extends ItemizedOverlay {

		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		public boolean onTap(int index) {
			Util.print("ID==" + index);
			merchantsId = index;
			OverlayItem item = getItem(index);
			mCurItem = item;
			popupText.setText(getItem(index).getTitle());
			Bitmap[] bitMaps = { BMapUtil.getBitmapFromView(surrounding_TextView_Name) };
			pop.showPopup(bitMaps, item.getPoint(), 32);
			mMapController.animateTo(new GeoPoint((int) (Double
					.valueOf(merchants.get(index).getLat()) * 1e6), (int) (Double
					.valueOf(merchants.get(index).getLongi()) * 1e6)));
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			if (pop != null) {
				pop.hidePop();
				mMapView.removeView(button);
			}
			return false;
		}
	}

	public class locationOverlay extends MyLocationOverlay {
		public locationOverlay(MapView mapView) {
			super(mapView);
		}

		@Override
		protected boolean dispatchTap() {
			return true;
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// One Intent is reused for every click; each click adds the same flag again.
		private Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
			builder.setTitle("请选择类型!");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			switch (v.getId()) {
			// Back goes to the list screen, bringing an existing instance forward, and finishes
			// this one. The right button does the same but keeps this screen open.
			case R.id.titlebar_back_btn:
				intent.setClass(myActivity, SurroundingActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				myActivity.finish();
				break;
			case R.id.titlebar_right_ibtn:
				intent.setClass(myActivity, SurroundingActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				break;
			case R.id.button1:
				requestLocClick();
				break;
			case R.id.Surrounding_Map_TextView_Type:
				// Preselects the entry that matches the current label, or entry 0 if none matches.
				int merchantTypeLsitInt = 0;
				String surrounding_Button_TypeString = surrounding_Map_TextView_Type
						.getText().toString();
				for (int i = 0; i < merchantTypeLsit.length; i++) {
					if (surrounding_Button_TypeString
							.equals(merchantTypeLsit[i].toString())) {
						merchantTypeLsitInt = i;
					}
				}
				builder.setSingleChoiceItems(merchantTypeLsit,
						merchantTypeLsitInt,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Choosing a type clears markers and updates the label. It
								// requeries at the last fix if one exists, then creates the
								// overlay that the reply will fill.
								clearOverlay(null);
								surrounding_Map_TextView_Type
										.setText(merchantTypeLsit[which]
												.toString());
								if (!isFirstLoc) {
									toUrlList("", String.valueOf(locData.longitude),
											String.valueOf(locData.latitude));
								}
								mOverlay = new MyOverlay(myActivity
										.getResources().getDrawable(
												R.drawable.icon_gcoding),
										mMapView);
								dialog.dismiss();
								if (pop != null) {
									pop.hidePop();
								}
							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();
				break;
			case R.id.Surrounding_Map_TextView_Radius:
				String surrounding_Button_RadiusString = surrounding_Map_TextView_Radius
						.getText().toString();
				int listsubscript = 0;
				for (int i = 0; i < radiusList.length; i++) {
					if (surrounding_Button_RadiusString.equals(radiusList[i]
							.toString())) {
						listsubscript = i;
					}
				}
				builder.setSingleChoiceItems(radiusList, listsubscript,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								clearOverlay(null);
								surrounding_Map_TextView_Radius
										.setText(radiusList[which]);
								// toUrlList reads the radius from the label set just above, so
								// both stay the same.
								radius = radiusList[which];
								if (!isFirstLoc) {
									toUrlList("", String.valueOf(locData.longitude),
											String.valueOf(locData.latitude));
								}
								mOverlay = new MyOverlay(myActivity
										.getResources().getDrawable(
												R.drawable.icon_gcoding),
										mMapView);
								dialog.dismiss();
								if (pop != null) {
									pop.hidePop();
								}

							}
						});
				AlertDialog dialog1 = builder.create();
				dialog1.show();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Requests page 1 with up to 100 merchants around the given point. Note the argument order:
	 * longitude comes before latitude. "不限" is sent as an empty value. Radius comes from the
	 * label, e.g. "2000米内" is sent as "2000". The type label is sent as is, "全部分类" as empty.
	 */
	private static void toUrlList(String isSpecialMerchant, String longi,
			String lati) {

		// Sandler dismisses this dialog when any reply arrives.
		showProgressDialog(myActivity, "正在加载，请稍等...");

		if (isSpecialMerchant.equals("不限")) {
			isSpecialMerchant = "";
		}
		// radius label without its unit suffix
		radius = surrounding_Map_TextView_Radius.getText().toString()
				.replaceAll("米内", "");
		// Values are appended as they are, without URL encoding.
		StringBuffer params = new StringBuffer();
		params.append("apiName=").append("querymerchant");
		params.append("&pagenow=").append("1");
		params.append("&pagesize=").append("100");
		params.append("&city=").append("");
		params.append("&merchantname=").append("");
		params.append("&merchanttype=").append(surrounding_Map_TextView_Type.getText().toString().replaceAll("^全部分类$", ""));
		params.append("&merchantaround=").append("");
		params.append("&area=").append("");
		params.append("&IsSpecialMerchant=").append(isSpecialMerchant);
		params.append("&radius=").append(radius);
		params.append("&longi=").append(longi);
		params.append("&lati=").append(lati);
		SandService.sendProtocol("SurroundingListMap",
				params.toString(), "QuerymerchantMap", myActivity);
	}
}
