/*
 * Shows a paged list of merchants, either around the device's location or inside a chosen city and
 * area, with every piece of list state held in static fields so the static Sandler handler can
 * update it. On start the Baidu location client looks for a fix; the first fix stores the
 * coordinates and sends an initial request, whose reply in Sandler fills the type, city and region
 * pickers and asks for page 1. Any filter change, search or mode switch resets the page counter
 * and the accumulated list before getUrlList builds a query from the buttons' current text and
 * sends it through SandService. Each page reply is appended to list3, and pageReset installs the
 * footer plus a scroll listener that requests the next page when the last row shows, until the
 * reply's page count is reached.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.brivivan.model.Surrounding.Merchant;
import com.brivivan.model.Surrounding.city;
import com.brivivan.sandlife.adapter.SurroundingListAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.SandService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 周边商户
 * 
 */
public class SurroundingActivity extends BaseActivity {
	/**
	 * State is static so the static Sandler can reach the views and paging data. It therefore
	 * outlives the activity unless reset, as businessLogic and onKeyDown do.
	 */
	private static List<Merchant> MerchantList;
	/**
	 * Page count taken from the "count" field of the latest merchant reply; it is compared with
	 * currentPage to decide whether more pages exist.
	 */
	private static int count;
	private static Button surrounding_Button_Radius;
	private static Button surrounding_Button_Type;
	private static EditText surrounding_EditText_Search;
	private static List<city> cities;
	/**
	 * 城市
	 */
	private static Button surrounding_Button_City;

	/**
	 * 地区
	 */
	private static Button surrounding_Button_Area;

	/**
	 * 转换按钮
	 */
	private static Button surrounding_Button_QieHuan;

	/**
	 * 列表
	 */
	private static ListView surrounding_ListView;

	private static SurroundingListAdapter surroundingListAdapter;
	/**
	 * Accumulated merchants of every page loaded so far under the current filters; it backs the
	 * adapter that getAdapter builds, and it is replaced by a new list whenever the filters
	 * change.
	 */
	private static List<Merchant> list3 = null;
	/**
	 * Picker labels built in Sandler: cityList runs parallel to cities (same index), and
	 * regionList is rebuilt from the selected city's region JSON with "区域不限" at index 0.
	 */
	private static String[] cityList = null;
	private static String[] regionList = null;
	private static TextView surround_DTextView_Titl;
	/**
	 * Merchant type labels with "全部分类" at index 0, followed by the types parsed from the initial
	 * reply.
	 */
	private static String[] merchantTypeLsit = null;
	// 默认周边
	private static boolean flag = false;

	private static LinearLayout linearLayout01;

	/**
	 * 1-based page number of the last page requested; the scroll listener moves it to currentPage
	 * + 1 before each further request.
	 */
	private static int currentPage = 1;
	/**
	 * Set while a page request is in flight or when no more pages exist; the scroll listener sends
	 * nothing while it is true.
	 */
	private static boolean isLoading = false;
	private static boolean isNext = true;
	/**
	 * Coordinates kept as strings from the first location fix (or from a manual request); they are
	 * sent only in nearby mode.
	 */
	private static String lati;
	private static String longi;
	/**
	 * True only after a non-empty search was submitted; when false, getUrlList blanks the merchant
	 * name so the typed text is ignored.
	 */
	private static boolean mNameBool = false;
	/**
	 * Page size sent with each request; the scroll listener also uses it as the threshold below
	 * which the list counts as complete.
	 */
	private static String pageLine = "10";

	private static LinearLayout loadingLayout;

	private static TextView surrounding_TextView02;
	private static TextView surrounding_TextView01;
	private static TextView surrounding_TextView03;

	/**
	 * Receives replies on the main thread and dismisses any progress dialog first, whatever the
	 * message type.
	 */
	public static Handler Sandler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				if (msg.getData() != null) {

					switch (msg.what) {
					case HanderConstant.SURROUNDING_INITIALIZE_THE: // 初始化数据（商户类型、城市列表）

						// The city list arrives as element 0 of the parcelable list "list", and
						// the merchant types arrive as a JSON array string.
						Bundle cityData = msg.getData();
						ArrayList list = cityData.getParcelableArrayList("list");
						String MerchantType = msg.getData().getString(
								"MerchantType");
						try {
							JSONArray array = new JSONArray(MerchantType);
							int iSize = array.length();
							// Prepends the "全部分类" entry, e.g. ["a","b"] becomes ["全部分类","a","b"];
							// if parsing fails, the array keeps its previous value.
							merchantTypeLsit = new String[iSize + 1];
							merchantTypeLsit[0] = "全部分类";
							for (int j = 1; j < iSize + 1; j++) {
								merchantTypeLsit[j] = array.getString(j - 1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						surrounding_Button_Type.setText(merchantTypeLsit[0]);

						cities = (ArrayList<city>) list.get(0);
						cityList = new String[cities.size()];
						for (int i = 0; i < cities.size(); i++) {

							// Cities with a blank name get the label "其它市", which getUrlList later
							// turns back into an empty city parameter.
							if (StringUtil.isBlank(cities.get(i).getCity())) {
								cityList[i] = "其它市";

							} else {
								cityList[i] = cities.get(i).getCity();
							}
						}
						surrounding_Button_City.setText(cityList[0]);
						// Regions for the first city build the initial area picker, which matches
						// the city button being set to cityList[0] just before.
						try {
							JSONArray array = new JSONArray(cities.get(0)
									.getRegion());
							int iSize = array.length()+1;
							regionList = new String[iSize];
							regionList[0]="区域不限";
							
							for (int j =1; j < iSize; j++) {
								regionList[j] = array.getString(j - 1);
							}
							surrounding_Button_Area.setText(regionList[0]);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Once the pickers hold defaults, the first page is requested with them.
						getUrlList("1", pageLine);

						break;
					case HanderConstant.SURROUNDING_THE_DATA: // 商户列表

						MerchantList = (List<Merchant>) msg.getData()
								.getParcelableArrayList("list").get(0);
						System.out.println("返回数据==" + MerchantList);
						if (MerchantList != null) {
							surrounding_ListView.setVisibility(View.VISIBLE);

							surround_DTextView_Titl.setVisibility(View.GONE);
							Bundle merchantData = msg.getData();

							// The page count decides the footer: e.g. count 1 with currentPage 1
							// removes the footer and locks loading, while count 3 leaves paging
							// open.
							count = Integer.valueOf(merchantData.getInt("count"));
							Util.print(count + "");
							if (currentPage >= count) {
								surrounding_ListView.removeFooterView(loadingLayout);
								isLoading = true;
								isNext = false;
							} else {
								isLoading = false;
								isNext = true;
							}
							// Appends this page's merchants to the running list instead of
							// replacing it, so scrolling grows the list page by page.
							for (int i = 0; i < MerchantList.size(); i++) {
								Merchant merchant = MerchantList.get(i);
								list3.add(merchant);
							}
							// Refreshes the list: on the first page it also creates the footer and
							// adapter, and on later pages it only notifies the adapter.
							pageReset();
						} else {
							// A null list shows the title text in place of the list and drops the
							// adapter, so the next page reset builds a fresh one.
							Util.sendToast(myActivity, "无数据");
							surrounding_ListView.setVisibility(View.GONE);
							surround_DTextView_Titl
									.setVisibility(View.VISIBLE);
							surroundingListAdapter = null;
						}
						break;

					case HanderConstant.SELECT_ERROR: // 查询出错
						String mError = msg.getData().getString("SELECT_ERROR");
						// The error text from the reply is shown in an alert dialog.
						showAlertDialog(mError, true, true);
						break;
					default:
						break;
					}

				}
			}
			super.handleMessage(msg);
		}
	};

	private Toolbar toolbar;


	private TextView surround_DTextView_LL;

	private ImageView surrounding_EditText_SearchImg;

	private Button surrounding_EditText_Cancel;

	/**
	 * Radius labels; getUrlList strips the "米内" suffix, so "1000米内" is sent as 1000.
	 */
	private String[] radiusList = { "500米内", "1000米内", "2000米内", "3000米内",
			"5000米内" };

	/**
	 * init must run before businessLogic, because businessLogic attaches listeners to the views
	 * that init looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.surrounding_activity);
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();

	}

	/**
	 * Starts locating, with a progress dialog that stays until Sandler handles the first reply,
	 * and resets the static paging state that a previous instance may have left behind.
	 */
	private void businessLogic() {
		getSandTitle();
		showProgressDialog(myActivity, "正在定位，请稍等...");
		mLocClient = new LocationClient(this);
		locData = new LocationData();

		mLocClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 5000 ms; MyLocationListenner acts only on the first fix or
		// after requestLocClick.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);

		mLocClient.start();
		myLocationOverlay = new locationOverlay(null);
		myLocationOverlay.setData(locData);
		mNameBool = false;
		// Fresh list, nearby mode, page 1 and a footer flag that is set again, so the first reply
		// builds the footer and adapter anew.
		list3 = new ArrayList<Merchant>();
		flag = false;
		surroundingListAdapter = null;
		currentPage = 1;
		initPageFoot = true;
		surrounding_EditText_Search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// 66 is the Enter key; pressing it runs the same search reset as the search
					// icon in onClickListener.
					if (keyCode == 66) {
						String searchStr = surrounding_EditText_Search.getText()
								.toString();
						if (!TextUtils.isEmpty(searchStr)) {
							mNameBool = true;
							linearLayout01.setVisibility(View.GONE);			
							surroundingListAdapter = new SurroundingListAdapter(
									myActivity, null);
							surroundingListAdapter = null;
							// The new list3 and a null adapter make getAdapter build an adapter
							// over the new list once the first page arrives.
							list3 = new ArrayList<Merchant>();

							currentPage = 1;
							initPageFoot = true;
							surrounding_ListView.removeFooterView(loadingLayout);
							getUrlList("1", pageLine);
						} else {
							Toast.makeText(myActivity, R.string.search_hint,
									Toast.LENGTH_LONG).show();
						}
					}
				}
				// Returns false so the EditText still handles the key itself.
				return false;
			}
		});
		surrounding_ListView.setOnScrollListener(mOnScrollListener);
	}

	/**
	 * Rebuilds the toolbar title and its two button images, and routes both buttons to
	 * onClickListener, which tells them apart by view id.
	 */
	private void getSandTitle() {

		toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("找周边商户");
		toolbar.showLeftButton();
		toolbar.showRightButton();
		toolbar.setToolbarLiftButtonText("");
		toolbar.setToolbarRightButtonText("");

		toolbar.setToolbarLiftButtonImage(R.drawable.sand_search_bg);
		toolbar.setToolbarRightButtonImage(R.drawable.qiehuan_map_bg);

		Toolbar.getToolbarButton(0).setOnClickListener(onClickListener);
		Toolbar.getToolbarButton(1).setOnClickListener(onClickListener);
	}

	private LocationClient mLocClient;
	private LocationData locData = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	private locationOverlay myLocationOverlay = null;

	boolean isRequest = false;// 是否手动触发请求定位
	boolean isFirstLoc = true;// 是否首次定位
	boolean isLocationClientStop = false;

	/**
	 * Setting isRequest makes the next fix resend the initial request even after the first fix is
	 * past.
	 */
	public void requestLocClick() {
		isRequest = true;
		mLocClient.requestLocation();
		Toast.makeText(this, "正在定位…", Toast.LENGTH_SHORT).show();
	}

	private void init() {

		surrounding_Button_City = (Button) findViewById(R.id.Surrounding_Button_City);
		surrounding_Button_Area = (Button) findViewById(R.id.Surrounding_Button_Area);
		surrounding_Button_Type = (Button) findViewById(R.id.Surrounding_Button_Type);
		surrounding_ListView = (ListView) findViewById(R.id.Surrounding_ListView);
		surround_DTextView_LL = (TextView) findViewById(R.id.Surround_DTextView_LL);
		surrounding_Button_Radius = (Button) findViewById(R.id.Surrounding_Button_Radius);

		surrounding_Button_QieHuan = (Button) findViewById(R.id.Surrounding_Button_QieHuan);
		surround_DTextView_Titl = (TextView) findViewById(R.id.Surround_DTextView_Title);

		linearLayout01 = (LinearLayout) findViewById(R.id.LinearLayout01);
		surrounding_EditText_Search = (EditText) findViewById(R.id.Surrounding_EditText_Search);
		surrounding_EditText_Cancel = (Button) findViewById(R.id.Surrounding_EditText_Cancel);
		
		surrounding_TextView01  = (TextView) findViewById(R.id.Surrounding_TextView01);
		surrounding_TextView02 = (TextView) findViewById(R.id.Surrounding_TextView02);
		surrounding_TextView03 = (TextView) findViewById(R.id.Surrounding_TextView03);
		
		surrounding_EditText_SearchImg = (ImageView) findViewById(R.id.Surrounding_EditText_SearchImg);

		surrounding_Button_City.setOnClickListener(onClickListener);
		surrounding_Button_Area.setOnClickListener(onClickListener);
		surrounding_Button_Type.setOnClickListener(onClickListener);
		surrounding_Button_Radius.setOnClickListener(onClickListener);
		surrounding_Button_QieHuan.setOnClickListener(onClickListener);
		surrounding_EditText_Cancel.setOnClickListener(onClickListener);
		surrounding_EditText_SearchImg.setOnClickListener(onClickListener);
	}

	/**
	 * One shared listener serves every button; a dialog builder is prepared on each click but is
	 * shown only for the four picker cases.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		InputMethodManager imm;
		private Intent intent = new Intent();
		Bundle bundle = new Bundle();

		@Override
		public void onClick(View v) {
			boolean fag = false;

			AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
			builder.setTitle("请选择类型!");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			int listsubscript = 0;

			switch (v.getId()) {
			case R.id.titlebar_back_btn: // 点击搜索
				Util.print("点击搜索");
				linearLayout01.setVisibility(View.VISIBLE);
				break;
			case R.id.titlebar_right_btn: // 切换地图
				Util.print("点击切换地图");

				intent.setClass(myActivity, SurroundingMapActivity.class);
				// REORDER_TO_FRONT brings an existing map activity forward instead of stacking a
				// new one; the type labels go along as extras.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				bundle.putStringArray("merchantTypeLsit",
						merchantTypeLsit);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.Surrounding_EditText_Cancel: // 取消搜索
				// Cancelling clears the search flag, so later requests drop the typed name, but
				// the list already shown stays as it is.
				mNameBool = false;
				linearLayout01.setVisibility(View.GONE);
				/* 隐藏键盘 */
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(surrounding_EditText_Search.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.Surrounding_EditText_SearchImg: //  搜索  

				String searchStr = surrounding_EditText_Search.getText()
						.toString();
				// The search resets paging the same way the Enter key does, then hides the soft
				// keyboard.
				if (StringUtil.isNotBlank(searchStr)) {
					mNameBool = true;
					linearLayout01.setVisibility(View.GONE);
					surroundingListAdapter = new SurroundingListAdapter(
							myActivity, null);
					surroundingListAdapter = null;
					list3 = new ArrayList<Merchant>();

					currentPage = 1;
					initPageFoot = true;
					surrounding_ListView.removeFooterView(loadingLayout);
					getUrlList("1", pageLine);
					try {
						InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

						imm1.hideSoftInputFromWindow(
								surrounding_EditText_Search.getWindowToken(),
								0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Util.sendToast(myActivity, "搜索内容不能为空");
				}
				break;
			case R.id.Surrounding_Button_City: // 城市
				fag = true;
				int cityListInt = 0;
				String surrounding_Button_CityString = surrounding_Button_City
						.getText().toString();
				// Finds the index of the current label so the dialog opens with it checked; if no
				// label matches, index 0 is checked.
				for (int i = 0; i < cityList.length; i++) {
					if (surrounding_Button_CityString.equals(cityList[i]
							.toString())) {
						cityListInt = i;
					}
				}
				// 设置一个单选的列表项.
				builder.setSingleChoiceItems(cityList, cityListInt,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Picking a city rebuilds regionList from that city's region JSON,
								// resets the area to "区域不限" and reloads page 1; if the JSON fails,
								// no reload happens but the dialog still closes.
								surrounding_Button_City.setText(cityList[which]
										.toString());
								try {
									JSONArray array = new JSONArray(cities.get(
											which).getRegion());
									int iSize = array.length()+1;
									regionList = new String[iSize];
									regionList[0]="区域不限";
									
									for (int j = 1; j < iSize; j++) {
										regionList[j] = array.getString(j - 1);
									}
									surrounding_Button_Area
											.setText(regionList[0]);
									mNameBool = false;
									surroundingListAdapter = new SurroundingListAdapter(
											myActivity, null);
									surroundingListAdapter = null;
									list3 = new ArrayList<Merchant>();
									currentPage = 1;
									initPageFoot = true;
									surrounding_ListView
											.removeFooterView(loadingLayout);
									getUrlList("1", pageLine);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								dialog.dismiss();
							}
						});
				break;
			case R.id.Surrounding_Button_Area: // 地区

				fag = true;
				int regionListInt = 0;
				String surrounding_Button_AreaString = surrounding_Button_Area
						.getText().toString();
				for (int i = 0; i < regionList.length; i++) {
					if (surrounding_Button_AreaString.equals(regionList[i]
							.toString())) {
						regionListInt = i;
					}
				}
				// 设置一个单选的列表项.
				builder.setSingleChoiceItems(regionList, regionListInt,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Each picker choice clears the search flag and resets list, page
								// and footer before requesting page 1, so the results reflect only
								// the chosen filters.
								surrounding_Button_Area
										.setText(regionList[which].toString());
								mNameBool = false;
								surroundingListAdapter = new SurroundingListAdapter(
										myActivity, null);
								surroundingListAdapter = null;
								list3 = new ArrayList<Merchant>();
								currentPage = 1;
								initPageFoot = true;
								surrounding_ListView.removeFooterView(loadingLayout);
								getUrlList("1", pageLine);
								dialog.dismiss();
							}
						});
				break;
			case R.id.Surrounding_Button_Type: // 类型
				fag = true;
				int merchantTypeLsitInt = 0;
				String surrounding_Button_TypeString = surrounding_Button_Type
						.getText().toString();
				for (int i = 0; i < merchantTypeLsit.length; i++) {
					if (surrounding_Button_TypeString
							.equals(merchantTypeLsit[i].toString())) {
						merchantTypeLsitInt = i;
					}
				}
				// 设置一个单选的列表项.
				builder.setSingleChoiceItems(merchantTypeLsit,
						merchantTypeLsitInt,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								surrounding_Button_Type
										.setText(merchantTypeLsit[which]
												.toString());
								mNameBool = false;
								surroundingListAdapter = new SurroundingListAdapter(
										myActivity, null);
								surroundingListAdapter = null;
								list3 = new ArrayList<Merchant>();
								currentPage = 1;
								initPageFoot = true;
								surrounding_ListView
										.removeFooterView(loadingLayout);
								getUrlList("1", pageLine);
								dialog.dismiss();
							}
						});
				break;
			case R.id.Surrounding_Button_Radius: // 范围
				fag = true;
				String surrounding_Button_RadiusString = surrounding_Button_Radius
						.getText().toString();
				for (int i = 0; i < radiusList.length; i++) {
					if (surrounding_Button_RadiusString.equals(radiusList[i]
							.toString())) {
						listsubscript = i;
					}
				}
				// 设置一个单选的列表项.
				builder.setSingleChoiceItems(radiusList, listsubscript,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// A new radius applies only in nearby mode, where getUrlList sends
								// it.
								surrounding_Button_Radius
										.setText(radiusList[which]);
								dialog.dismiss();
								mNameBool = false;
								surroundingListAdapter = new SurroundingListAdapter(
										myActivity, null);
								surroundingListAdapter = null;
								list3 = new ArrayList<Merchant>();
								currentPage = 1;
								initPageFoot = true;
								surrounding_ListView.removeFooterView(
										loadingLayout);
								getUrlList("1", pageLine);
							}
						});
				break;
			case R.id.Surrounding_Button_QieHuan: // 切换周边/全城
				// Paging is reset before the mode flips, so the reload in either branch starts
				// from page 1 with an empty list.
				mNameBool = false;
				surroundingListAdapter = new SurroundingListAdapter(
						myActivity, null);
				surroundingListAdapter = null;
				list3 = new ArrayList<Merchant>();
				currentPage = 1;
				initPageFoot = true;
				surrounding_ListView
						.removeFooterView(loadingLayout);
				// Whole-city to nearby: shows the radius picker and hides city and area; nearby to
				// whole-city does the reverse; either way flag flips and page 1 is requested.
				if (flag) {
					surrounding_Button_Radius.setVisibility(View.VISIBLE);
					surrounding_Button_City.setVisibility(View.GONE);
					surrounding_Button_Area.setVisibility(View.GONE);
					surround_DTextView_LL.setVisibility(View.GONE);
					surrounding_TextView01.setVisibility(View.GONE);
					surrounding_TextView02.setVisibility(View.GONE);
					surrounding_TextView03.setVisibility(View.VISIBLE);
					surrounding_Button_QieHuan.setText("找全城");
					toolbar.setToolbarCentreText("找周边商户");

					flag = false;
					getUrlList("1", pageLine);
				} else {
					surrounding_Button_Radius.setVisibility(View.GONE);
					surrounding_Button_City.setVisibility(View.VISIBLE);
					surrounding_Button_Area.setVisibility(View.VISIBLE);
					surround_DTextView_LL.setVisibility(View.GONE);
					surrounding_TextView01.setVisibility(View.VISIBLE);
					surrounding_TextView02.setVisibility(View.GONE);
					surrounding_TextView03.setVisibility(View.VISIBLE);
					surrounding_Button_QieHuan.setText("找周边");
					toolbar.setToolbarCentreText("找全城商户");
					flag = true;
					getUrlList("1", pageLine);
					

				}
				break;
			default:
				break;
			}
			// 显示选择对话框
			if (fag) {
				// fag is set only by the city, area, type and radius cases, so only they open the
				// single-choice dialog.
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
	};

	/**
	 * Builds the query string from the current button texts and mode, then sends it; pagenow is
	 * 1-based and pagesize is pageLine.
	 */
	private static void getUrlList(String pagenow, String pagesize) {
		String city = "";
		String area = "";
		String merchanttype = "";
		String merchantname = "";
		String radius = "";

		city = surrounding_Button_City.getText().toString();
		area = surrounding_Button_Area.getText().toString();

		merchanttype = surrounding_Button_Type.getText().toString();

		merchantname = surrounding_EditText_Search.getText().toString();
		// Whole-city mode sends city and area, turning the placeholder labels into empty values,
		// and leaves the radius empty.
		if (flag) {
			radius = "";
			if (city.equals("其它市")) {
				city = "";
			}
			
			if (area.equals("全部分类")) {
				area = "";
			}
			if (area.equals("区域不限")) {
				area = "";
			}
		} else {
			// Nearby mode blanks city and area and sends only the radius number, e.g. "500米内"
			// becomes 500.
			city = "";
			area = "";
			radius = surrounding_Button_Radius.getText().toString()
					.replaceAll("米内", "");
		}

		if (!mNameBool) {
			merchantname = "";
		}
		// "全部分类" means no type filter, so an empty type is sent.
		if (merchanttype.equals("全部分类")) {
			merchanttype = "";
		}
		// & and = in the typed name are sent as !* and !@ so the name stays inside its own value.
		StringBuffer params = new StringBuffer();
		params.append("apiName=").append("querymerchant");
		params.append("&pagenow=").append(pagenow);
		params.append("&pagesize=").append(pagesize);
		params.append("&city=").append(city);
		params.append("&merchantname=").append(merchantname.replace("=", "!@").replace("&", "!*"));
		params.append("&merchanttype=").append(merchanttype);
		// merchantaround and IsSpecialMerchant are always sent empty.
		params.append("&merchantaround=").append("");
		params.append("&area=").append(area);
		params.append("&IsSpecialMerchant=").append("");
		params.append("&radius=").append(radius);

		// Coordinates go only with nearby mode; before the first fix, lati and longi are still
		// null and get appended as the text "null".
		if (flag) {
			params.append("&longi=").append("");
			params.append("&lati=").append("");
		} else {
			params.append("&longi=").append(longi);
			params.append("&lati=").append(lati);
		}
		// 发送协议查询数据请求
		SandService.sendProtocol("SurroundingList", params.toString(),
				"Querymerchant", myActivity);
	}

	/**
	 * True when the next pageReset must build the footer and set the adapter; every filter reset
	 * sets it again.
	 */
	private static boolean initPageFoot = true;

	/**
	 * aa is the number of the page that would come next, e.g. 2 after page 1; it is captured once
	 * here and used by the scroll listener below.
	 */
	private static void pageReset() {
		int aa = Integer.valueOf(currentPage) + 1;
		if (initPageFoot) {
			initPageFoot = false;
			final LinearLayout ll = new LinearLayout(myActivity);
			ll.setOrientation(LinearLayout.HORIZONTAL);

			// plus adding a layout to contain image & text
			final ProgressBar pb = new ProgressBar(myActivity);
			pb.setPadding(0, 0, 15, 0);
			pb.setFocusable(false);
			// The footer is a centred row with a spinner and a "请稍等..." label, wrapped in an outer
			// layout that the list holds as its footer.
			ll.addView(pb, mLayoutParams);

			final TextView t = new TextView(myActivity);
			t.setText("请稍等...");
			t.setFocusable(false);
			t.setGravity(Gravity.CENTER_VERTICAL);
			ll.addView(t, FFlayoutParams);

			ll.setGravity(Gravity.CENTER);
			ll.setFocusable(false);
			ll.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

			// now put this into a linear layout used as the list footer
			loadingLayout = new LinearLayout(myActivity);
			loadingLayout.addView(ll, mLayoutParams);
			loadingLayout.setGravity(Gravity.CENTER);
			loadingLayout.setFocusable(false);

			// The footer is added before setAdapter, which older ListView versions require for
			// footers to show.
			surrounding_ListView.addFooterView(loadingLayout);
			surrounding_ListView.setFocusable(true);

			getAdapter().notifyDataSetChanged();

			surrounding_ListView.setAdapter(getAdapter());
			// If the next page is past the page count, e.g. aa 2 with count 1, the footer goes
			// away and loading stays locked.
			if (aa > count) {
				surrounding_ListView.removeFooterView(loadingLayout);
				isLoading = true;
				isNext = false;
			}
		} else {
			// Later pages only need a refresh: MyTask notifies the adapter and reopens loading
			// when isNext allows it.
			new SurroundingActivity().new MyTask().execute();
		}

		// This listener replaces the one businessLogic installed, and a new one is installed on
		// each page reset, so it always holds the latest aa.
		surrounding_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Fewer rows than one page, e.g. 7 rows with pageLine 10, means nothing more to
				// fetch, so the footer is dropped and loading locked.
				if (getAdapter().getCount() < Integer.valueOf(pageLine)) {
					surrounding_ListView.removeFooterView(loadingLayout);
					isLoading = true;
				} else if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (!isLoading) {
						currentPage = Integer.valueOf(aa);
						isLoading = true;

						System.out.println("访问第" + currentPage + "页");
						if (flag) {
							getUrlList(String.valueOf(currentPage), pageLine);
						} else {
							getUrlList(String.valueOf(currentPage), pageLine);
						}
					}
				}
			}
		});
	}

	/**
	 * Copies each location fix into locData while the activity is not paused; only the first fix,
	 * or one after requestLocClick, saves lati and longi and sends the initial "mobileinitial"
	 * request whose reply fills the pickers.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;

			if (!isLocationClientStop) {
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// isFirstLoc is cleared after every processed fix, so the fixes that arrive every
				// 5000 ms do not resend the initial request.
				if (isRequest || isFirstLoc) {
					surround_DTextView_LL.setVisibility(View.GONE);
					surround_DTextView_LL.setText("当前经纬度为:" + locData.latitude
							+ "," + locData.longitude);
					lati = String.valueOf(locData.latitude);
					longi = String.valueOf(locData.longitude);
					showProgressDialog(myActivity, "请稍等查找数据...");
					SandService.sendProtocol("SurroundingActivity",
							"apiName=mobileinitial", "SurroundingActivity",
							myActivity);

					isRequest = false;
				}
				isFirstLoc = false;
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Location overlay built on the given map view, null here; dispatchTap returns true for every
	 * tap.
	 */
	public class locationOverlay extends MyLocationOverlay {

		public locationOverlay(MapView mapView) {
			super(mapView);
		}

		@Override
		protected boolean dispatchTap() {
			return true;
		}
	}

	/**
	 * Builds the adapter lazily over the list3 in place at that moment, so nulling the adapter
	 * after replacing list3 ties the next adapter to the new list.
	 */
	private static SurroundingListAdapter getAdapter() {
		if (surroundingListAdapter == null) {
			surroundingListAdapter = new SurroundingListAdapter(myActivity,
					list3);
		}
		return surroundingListAdapter;
	}

	private static ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	/**
	 * FILL_PARENT on both axes lets the footer label take the room left beside the spinner.
	 */
	private static ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);

	@Override
	protected void onPause() {
		// Makes the location listener ignore fixes while paused; the client itself keeps running
		// until onDestroy.
		isLocationClientStop = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		isLocationClientStop = false;
		// Repeats the refresh and toolbar setup from onCreate each time the activity returns.
		getRefresh(this);
		getSandTitle();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mLocClient != null) {
			// The listener is unregistered before the client stops, so it receives no fix after
			// destruction.
			mLocClient.unRegisterLocationListener(myListener);
			mLocClient.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The static state outlives the activity, so Back resets the search flag, adapter, page
		// and footer flag before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Util.print("监听到返回键===关闭窗口");
			mNameBool = false;
			surroundingListAdapter = null;
			currentPage = 1;
			initPageFoot = true;
			surrounding_ListView
					.removeFooterView(loadingLayout);
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Refreshes the list after a later page has been appended: it locks loading before running,
	 * then after notifying the adapter reopens loading only if isNext says more pages exist.
	 */
	private class MyTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isLoading = true;
		}

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			getAdapter().notifyDataSetChanged();
			if (isNext) {
				isLoading = false;
			} else {
				isLoading = true;
			}
		}
	}

	private  boolean mBusy = false;
	/**
	 * 初始化滑动监听事件
	 */
	private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
		// 滑动屏幕时调用
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
		}
		// 滑动状态改变时调用
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// businessLogic installs this listener, and pageReset later replaces it with its own;
			// every scroll state here sets mBusy to false.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 滑动
				mBusy = false;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 停止滑动
				mBusy = false;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 触屏滑动
				mBusy = false;
				break;
			}
		}
	};
}
