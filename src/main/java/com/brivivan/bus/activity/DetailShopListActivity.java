/*
 * Shows one product's detail screen and adds it to the cart or favourites. onCreate sends the
 * detail request with the intent's "url" array, and the static landingHandler receives every reply
 * by msg.what; for SHOP_DETAIL it stores the product map in infoMap and reruns businessLogic,
 * which fills the texts, the image gallery and the spec selector rows. The selection state lives
 * in static fields shared by the handler, the createControls click listeners and the buy button: a
 * chosen spec string is matched against productList2 to pick product_id, stock and prices. The buy
 * button sends that choice as cart JSON through GoNext, and the back key or the toolbar's left
 * button resets the statics before finishing.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brivivan.sandlife.JsonParse.GsonParse;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Bean;
import com.brivivan.sandlife.po.Favoutinfo;
import com.brivivan.sandlife.util.GsonUtil;
import com.brivivan.sandlife.util.LoadImageTask;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Tool;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Files;
import com.brivivan.sandlife.widget.FlowLayout;
import com.brivivan.sandlife.widget.ImageAdapter;
import com.brivivan.sandlife.widget.MenuHomeActivity;
import com.brivivan.sandlife.widget.MyTextView2;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, lists and flags are static so that the static landingHandler and businessLogic can reach
 * them without an instance; each onCreate reassigns them, so the handler always writes to the most
 * recently created screen.
 */
public class DetailShopListActivity extends BaseActivity {

	private static MyTextView2 nameText;
	private static TextView markText;
	private static TextView sandText;
	private static TextView brand_name;
	private static TextView brand_type;
	private static TextView stand_info;
	private static TextView shop_text;
	
	/**
	 * choose1 and choose2 record whether a value has been picked in the first and second spec row;
	 * only the back key and the toolbar's left button set them back to false.
	 */
	private static boolean choose1 = false;
	private static boolean choose2 = false;
	/**
	 * Set while scanning productList2 for the chosen spec string and reset to false after every
	 * buy attempt, so a previous match never carries over.
	 */
	private static boolean jsonShopListBoo = false;
	/**
	 * Set when a second-spec value is longer than 23 characters; in the two-spec buy branch it
	 * lets a single-product item pass with the rows hidden.
	 */
	private static boolean showpicture = false;
	public static boolean favourite = true;
	/**
	 * shopStringClor1 holds the first spec name plus a full-width colon, and shopStringClor2 that
	 * prefix plus the chosen value, e.g. "Color：Red"; the Size pair is built the same way.
	 * Together they form keys such as "Color：Red、Size：L", which are compared with each product's
	 * "spec_info".
	 */
	private static String shopStringClor1 = "";
	private static String shopStringClor2 = "";
	private static String shopStringSize1 = "";
	private static String shopStringSize2 = "";
	/**
	 * Set only when a selection matches a product; it stays empty otherwise and goes into the cart
	 * JSON as it is.
	 */
	private static String product_id = "";

	private static TextView Detail_store;
	private static Button detail_favourite;
	private static FlowLayout detail_Layout_Color;
	private static FlowLayout detail_Layout_Size;

	/**
	 * ShopMap receives the parsed "images" object, one Bean JSON string per value; infoMap holds
	 * the product detail map delivered with SHOP_DETAIL.
	 */
	private static Map<String, String> ShopMap;
	private static Map<String, String> infoMap;

	/**
	 * In each pair, list 1 holds the spec name at index 0 and the option keys after it, and list 2
	 * holds the spec name at index 0 and the display values after it. Indexes line up between the
	 * two lists and with the TextView ids in the selector rows.
	 */
	private static ArrayList<String> shopListColor1;
	private static ArrayList<String> shopListColor2;
	private static ArrayList<String> shopListSize1;
	private static ArrayList<String> shopListSize2;
	/**
	 * productList1 holds the keys of the "product" object. productList2 holds each product's
	 * "spec_info", and the store, product id, price and market price lists are filled in the same
	 * loop, so index i in all of them describes the same product.
	 */
	private static ArrayList<String> productList1;
	private static ArrayList<String> productList2;
	private static ArrayList<String> StoreList;
	private static ArrayList<String> productidList;
	private static ArrayList<String> priceList;
	/**
	 * One raw JSON string per entry of "spec"; its size is the number of spec dimensions and
	 * chooses the branch both in businessLogic and on the buy button.
	 */
	private static ArrayList<String> jsonShopList;
	private static ArrayList<String> mktpriceList;

	private static int width;
	String[] imageurl;
	/**
	 * urls holds the middle-size pictures shown in the gallery and largeurls the large ones for
	 * the full-screen viewer, added in the same loop so a gallery position indexes both.
	 */
	static List<String> urls;
	static List<String> largeurls;
	public static ImageAdapter imageAdapter;
	private static Gallery images_ga;
	static String[] urlphoto;

	/**
	 * Queue of picture URLs waiting to be loaded; GalleryWhetherStop fills it and the handler's
	 * what == 1 case drains and clears it.
	 */
	static List<String> url;
	/**
	 * Current gallery position, written on selection and read twice by the GalleryWhetherStop
	 * thread to see whether the user stopped scrolling.
	 */
	private static int num = 0;

	private static TextView carTextView;
	private EditText edtCount;
	private ImageView reduce, add;
	private Button Detail_Button_TWO;
	
	private ImageView imageView;
	private static LinearLayout shopinfo;
	private static LinearLayout spec_type_info;
	private static LinearLayout webview_layout;
	private static WebView webView;

	private static ScrollView scrollView;
	/**
	 * Quantity read from edtCount by every button action; CreateJson sends it as the "num" field.
	 */
	public int count;
	/**
	 * Transparent overlay on the window's decor view; setAnim moves the buy button into it so the
	 * button can be drawn over the rest of the content.
	 */
	private ViewGroup anim_mask_layout;
	public boolean isflag;
	private int AnimationDuration = 3000;
	
	public static DetailShopListActivity activity;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		getRefresh(this);
		getRefresh(this);
		Cache.add(this);
		// The lists are recreated on each onCreate because, being static, they would otherwise
		// still hold the previous product's data.
		shopListColor1 = new ArrayList<String>();
		shopListColor2 = new ArrayList<String>();
		shopListSize1 = new ArrayList<String>();
		shopListSize2 = new ArrayList<String>();
		infoMap = new HashMap<String, String>();
		ShopMap = new HashMap<String, String>();
		urls = new ArrayList<String>();
		largeurls = new ArrayList<String>();
		url = new ArrayList<String>();
		productList1 = new ArrayList<String>();
		productList2 = new ArrayList<String>();
		StoreList = new ArrayList<String>();
		productidList = new ArrayList<String>();
		priceList = new ArrayList<String>();
		jsonShopList = new ArrayList<String>();
		mktpriceList = new ArrayList<String>();
		Files.mkdir(this);
		// init must run before businessLogic, which writes to the views init looks up. At this
		// point infoMap is still empty, so this first pass mostly sets up the toolbar.
		init();

		businessLogic();
		// activity is assigned only after businessLogic has run.
		activity = this;
		webView.loadUrl("file:///android_asset/ttt/stand.html");

		// The string array passed as the "url" extra is sent unchanged as the request parameters.
		// The progress dialog stays up until landingHandler dismisses it, which it does first for
		// every message it handles.
		imageurl = this.getIntent().getStringArrayExtra("url");
		BaseActivity.showProgressDialog(myActivity, "加载中.......");
		SandService3.sendProtocol(Protocol.goods_APIName_Detail, imageurl, null);
		// The placeholder bitmap is put into LoadImageTask's static imagesCache under a fixed key,
		// where that cache can find it.
		Bitmap mgr = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.placeholder_empty);
		LoadImageTask.imagesCache.put("background_non_load", mgr);
		// 动画层
		anim_mask_layout = createAnimLayout();
	}

	/**
	 * A Handler built with the no-argument constructor is bound to the looper of the thread that
	 * first loads this class. Every case runs on that thread, which lets replies and background
	 * work touch the views.
	 */
	public static Handler landingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
				switch (msg.what) {
				case HanderConstant.SHOP_BUS_ADD_ERROR:
					if (msg.getData() != null) {
						String orderError = msg.getData().getString("SELECT_ERROR");
						BaseActivity.showAlertDialog(orderError, false, false);
					}
					break;
				case HanderConstant.FAVOURITE_DEL_SHOP_ERROR:
					if (msg.getData() != null) {
						String orderError = msg.getData().getString("SELECT_ERROR");
						BaseActivity.showAlertDialog(orderError, false, true);
					}
					break;
				// The label shown on detail_favourite also serves as the favourite state: the
				// click handler compares it with exact strings to choose the next request. On
				// success the server's text replaces the label.
				case HanderConstant.FAVOURITE_SHOP:
					if (msg.getData() != null) {
						String message = msg.getData().getString("message");
						Gson gson = GsonUtil.create();
						Favoutinfo favoutinfo = gson.fromJson(message,
								Favoutinfo.class);
						BaseActivity.showAlertDialog(favoutinfo.getData(),
								false, true);
						if (favoutinfo.getData().contains("成功")) {
							favourite = true;
							detail_favourite.setText(favoutinfo.getData());
						}
					}
					break;
				// The label first goes back to the add-favourite text and is replaced by the
				// server's text only if that text contains the cancel word, so the next tap then
				// re-adds.
				case HanderConstant.FAVOURITE_DEL_SHOP:
					detail_favourite.setText("收藏");
					if (msg.getData() != null) {
						String message = msg.getData().getString("message");
						Gson gson = GsonUtil.create();
						Favoutinfo favoutinfo = gson.fromJson(message,
								Favoutinfo.class);
						BaseActivity.showAlertDialog(favoutinfo.getData(),
								false, true);
						if (favoutinfo.getData().contains("取消")) {
							favourite = true;
							detail_favourite.setText(favoutinfo.getData());
						}
					}
					break;
				case HanderConstant.SHOP_ERROR:
					if (msg.getData() != null) {
						String orderError = msg.getData().getString("SELECT_ERROR");
						BaseActivity.showAlertDialog(orderError, true, true);
					}
					break;
				case HanderConstant.FAVOURITE_SHOP_ERROR:
					if (msg.getData() != null) {
						String orderError = msg.getData().getString("SELECT_ERROR");
						// An "already favourited" error is treated as a success: the button
						// switches to the success label, so the next tap sends the delete request.
						if (orderError.contains("商品已经收藏!")) {
							favourite = true;
							detail_favourite.setText("收藏成功");
						}
						BaseActivity.showAlertDialog(orderError, false, false);
					}
					break;
				// A blank "jsonList" is reported as a server data error; any other value opens the
				// dialog built by Util.CreateDialog.
				case 8690:
					String jsonList = msg.getData().getString("jsonList");
					if (StringUtil.isBlank(jsonList)) {
						BaseActivity.showAlertDialog("服务器返回数据错误:" + jsonList, false, false);
						break;
					}
					Util.CreateDialog(myActivity, "提示:", "加入购物车", "去购物车",
							"随便逛逛", "1", null);
					break;
				// Only the two product lists are replaced here; the spec lists, picture lists and
				// store and price lists keep their contents, and businessLogic appends to them.
				// The map is the first entry of the "lst" parcelable list.
				case HanderConstant.SHOP_DETAIL:
					if (msg.getData() != null) {
						productList1 = new ArrayList<String>();
						productList2 = new ArrayList<String>();
						ArrayList<?> list = msg.getData().getParcelableArrayList(
								"lst");
						infoMap = (Map<String, String>) list.get(0);
					}
					scrollView.setVisibility(View.VISIBLE);
					businessLogic();
					break;
				case 0:
					imageAdapter.notifyDataSetChanged();
					break;
				// Posted by GalleryWhetherStop: one LoadImageTask is started per queued URL, and
				// the queue is then cleared so later pauses do not load the same pictures again.
				case 1:
					for (int i = 0; i < url.size(); i++) {
						LoadImageTask task = new LoadImageTask();
						task.execute(url.get(i));
					}
					url.clear();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The quantity buttons keep count at 1 or more. For example, with "2" in the field, reduce
	 * sets it to 1 and disables itself because count < 2; add sets it to 2 again and makes reduce
	 * clickable.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.reduce:
				count = readCount();
				if (count > 1) {
					count--;
				}
				edtCount.setText(String.valueOf(count));
				if (count < 2) {
					reduce.setClickable(false);
				}
				break;
			case R.id.add:
				count = readCount();
				count++;
				edtCount.setText(String.valueOf(count));
				if (count > 1) {
					reduce.setClickable(true);
				}
				break;
			case R.id.Detail_Button_TWO:
				// A blank field reads as 0 and is rejected here along with any other count below
				// 1.
				count = readCount();
				if (count < 1) {
					Tool.ShowMessage(DetailShopListActivity.this, "您选择的商品的数目有问题");
					return;
				}
				// An empty jsonShopList means the product has no spec dimensions, so it goes
				// straight to the cart request through the else branch.
				if (jsonShopList.size() > 0 && jsonShopList != null) {
					System.out.println(jsonShopList.size());
					switch (jsonShopList.size()) {
					case 0:
						Util.print("无属性商品,进入下一步流程");
						GoNext();
						break;
					case 1:
						// Joins every entry of shopListColor2 with a full-width colon, e.g.
						// [Color, Red, Blue] gives "Color：Red：Blue". A product matches either this
						// joined string or the picked value in shopStringClor2.
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < shopListColor2.size(); i++) {
							if (i == shopListColor2.size() - 1) {
								sb.append(shopListColor2.get(shopListColor2.size() - 1));
							} else {
								sb.append(shopListColor2.get(i) + "：");
							}
							// A value of 23 or more characters hides both selector rows and sets
							// choose1 without a click, so the joined string can still match a
							// product.
							if (shopListColor2.get(i).length() >= 23) {
								detail_Layout_Color.setVisibility(View.GONE);
								detail_Layout_Size.setVisibility(View.GONE);
								choose1 = true;
							}
						}
						if (choose1) {
							for (int i = 0; i < productList2.size(); i++) {
								if (productList2.get(i).equals(sb.toString()) || productList2.get(i).equals(shopStringClor2)) {
									jsonShopListBoo = true;
								}
							}
							if (jsonShopListBoo) {
								Util.print("进入下一步流程");
								GoNext();
							} else {
								showAlertDialog("此商品已卖完，请重新选择", false, false);
							}
							jsonShopListBoo = false;
						} else {
							BaseActivity.showAlertDialog("请先选择属性", false, false);
						}
						break;
					case 2:
						// The rows stay hidden only for a single-product item whose two specs are
						// both marked chosen and whose second spec has a long value; in every
						// other case both rows are shown again.
						if (productList2.size() == 1 && choose1 && choose2 && showpicture) {
							jsonShopListBoo = true;
							choose1 = true;
							choose2 = true;
							detail_Layout_Color.setVisibility(View.GONE);
							detail_Layout_Size.setVisibility(View.GONE);
						} else {
							detail_Layout_Color.setVisibility(View.VISIBLE);
							detail_Layout_Size.setVisibility(View.VISIBLE);
						}

						if (choose1 && choose2) {
							for (int i = 0; i < productList2.size(); i++) {
								// Both picks are required, and the key joins them with "、", e.g.
								// "Color：Red" and "Size：L" give "Color：Red、Size：L", which must
								// equal a product's spec_info exactly.
								if (productList2.get(i).equals(shopStringClor2 + "、" + shopStringSize2)) {
									jsonShopListBoo = true;
								}
							}
							if (jsonShopListBoo) {
								Util.print("进入下一步流程");
								GoNext();
							} else {
								BaseActivity.showAlertDialog("此商品已卖完，请重新选择", false, false);
							}
							jsonShopListBoo = false;
						} else {
							BaseActivity.showAlertDialog("请先选择属性", false, false);
						}
						break;
					case 3:
						// With three spec dimensions the cart request is sent without checking any
						// selection.
						GoNext();
						break;

					default:
						break;
					}
				} else {
					GoNext();
				}
				break;
			case R.id.Detail_favourite:
				if (BaseActivity.getCurrentUser() != null) {
					// The action depends on the button's exact label: the add label and the
					// cancel-success label send the add request, the success label sends the
					// delete request, and any other label does nothing. Without a logged-in user
					// the login screen opens instead.
					if (detail_favourite.getText().equals("收藏")) {
						// Every favourite request carries the member id, the session id, a
						// timestamp as "task" and the goods_id from infoMap.
						String[] url = new String[] {
								"&member_id="
										+ BaseActivity.getCurrentUser().getMember_id(),
								"&session_id="
										+ BaseActivity.getCurrentUser().getSession_id(),
								"&task=" + TimeUtil.getDateTimeYMDHMS(),
								"&goods_id=" + infoMap.get("goods_id") };
						BaseActivity.showProgressDialog(myActivity, "加载中..........");
						SandService3.sendProtocol(Protocol.store_open_favorite, url, null);
					} else if (detail_favourite.getText().equals("收藏成功")) {
						String[] url = new String[] {
								"&member_id="
										+ BaseActivity.getCurrentUser().getMember_id(),
								"&session_id="
										+ BaseActivity.getCurrentUser().getSession_id(),
								"&task=" + TimeUtil.getDateTimeYMDHMS(),
								"&goods_id=" + infoMap.get("goods_id") };
						BaseActivity.showProgressDialog(myActivity, "加载中..........");
						// Only the delete request passes "detailinfo" as the third argument to
						// sendProtocol.
						SandService3.sendProtocol(Protocol.store_open_doDelFavorite, url, "detailinfo");
					} else if (detail_favourite.getText().equals("取消成功")) {
						String[] url = new String[] {
								"&member_id="
										+ BaseActivity.getCurrentUser().getMember_id(),
								"&session_id="
										+ BaseActivity.getCurrentUser().getSession_id(),
								"&task=" + TimeUtil.getDateTimeYMDHMS(),
								"&goods_id=" + infoMap.get("goods_id") };
						BaseActivity.showProgressDialog(myActivity, "加载中..........");
						SandService3.sendProtocol(Protocol.store_open_favorite, url, null);
					}
				} else {
					Intent intent2 = new Intent(myActivity, UserLoginActivity.class);
					myActivity.startActivity(intent2);
				}
				break;

			default:
				break;
			}
		}

		// The cart JSON goes into the "cart" parameter as its string form, through string
		// concatenation. Without a current user the login screen opens instead.
		private void GoNext() {
			if (BaseActivity.getCurrentUser() != null) {
				JSONObject jsonObj = CreateJson();
				String[] url = new String[] {
						"&member_id="+ BaseActivity.getCurrentUser().getMember_id(),
						"&session_id="+ BaseActivity.getCurrentUser().getSession_id(),
						"&task=" + TimeUtil.getDateTimeYMDHMS(),
						"&cart=" + jsonObj };
				showProgressDialog(myActivity, "加载中..........");
				SandService3.sendProtocol(Protocol.add_good_bus, url, null);
			} else {
				Intent intent2 = new Intent(myActivity,UserLoginActivity.class);
				myActivity.startActivity(intent2);
			}
		}
	};

	/**
	 * Builds the cart payload, e.g. with count 2:
	 * {"mini_cart":"true","type":"goods","adjunct":{},"goods":{"num":"2","goods_id":…,"pmt_id":"","product_id":…,"seller_id":…,"specs":""}}.
	 * Every value is a string, and a JSONException returns the object as far as it was filled.
	 */
	private JSONObject CreateJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("mini_cart", "true");
			jsonObj.put("type", "goods");
			JSONObject json1 = new JSONObject();
			JSONObject json2 = new JSONObject();
			json2.put("num", String.valueOf(count));
			System.out.println("count===" + count);
			json2.put("goods_id", infoMap.get("goods_id"));
			System.out.println("goods_id===" + infoMap.get("goods_id"));
			json2.put("pmt_id", "");
			json2.put("product_id", product_id);
			System.out.println("product_id===" + product_id);
			json2.put("seller_id", infoMap.get("seller_id"));
			System.out.println("seller_id===" + infoMap.get("seller_id"));
			json2.put("specs", "");
			jsonObj.put("adjunct", json1);
			jsonObj.put("goods", json2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * A blank field gives 0. Text that is not a number makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private int readCount() {
		String text = edtCount.getText().toString();
		return StringUtil.isBlank(text) ? 0 : Integer.valueOf(text);
	}

	private void init() {
		nameText = (MyTextView2) findViewById(R.id.Detail_Text_GoodName);
		markText = (TextView) findViewById(R.id.Detail_Text_MarketAmt);
		sandText = (TextView) findViewById(R.id.Detail_Text_SandAmt);
		brand_name = (TextView) findViewById(R.id.brand_name);
		brand_type = (TextView) findViewById(R.id.brand_type);
		stand_info = (TextView) findViewById(R.id.stand_info);
		Detail_store = (TextView) findViewById(R.id.Detail_store);
		shop_text = (TextView) findViewById(R.id.shop_text);
		Detail_Button_TWO = (Button) findViewById(R.id.Detail_Button_TWO);
		detail_favourite = (Button) findViewById(R.id.Detail_favourite);
		edtCount = (EditText) findViewById(R.id.edtCount);
		reduce = (ImageView) findViewById(R.id.reduce);
		add = (ImageView) findViewById(R.id.add);
		detail_Layout_Color = (FlowLayout) findViewById(R.id.Detail_Layout_Color);
		detail_Layout_Size = (FlowLayout) findViewById(R.id.Detail_Layout_Size);

		shopinfo = (LinearLayout) findViewById(R.id.shopinfo);
		spec_type_info = (LinearLayout) findViewById(R.id.spec_type_info);
		webview_layout = (LinearLayout) findViewById(R.id.webview_layout);
		webView = (WebView) findViewById(R.id.webview);
		images_ga = (Gallery) findViewById(R.id.Gallery01);

		detail_favourite.setOnClickListener(onClickListener);
		Detail_Button_TWO.setOnClickListener(onClickListener);
		reduce.setOnClickListener(onClickListener);
		add.setOnClickListener(onClickListener);
		imageView = (ImageView) findViewById(R.id.tab);
		scrollView = (ScrollView) findViewById(R.id.srollview);
		// The starting count comes from the text the layout puts in edtCount, so that text must
		// parse as an integer.
		count = Integer.valueOf(edtCount.getText().toString());

		DisplayMetrics dm = new DisplayMetrics();
		myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// One third of the screen width; this local shadows the static field. On a 1080 px wide
		// screen it is 360, so the sections are x 10–360, 360–720 and 720–1080, inside the band y
		// 10–360.
		final int width = dm.widthPixels / 3;
		final int height = dm.heightPixels;
		// The tab image is split into three equal parts, each switching the visible section
		imageView.setOnTouchListener(new View.OnTouchListener() {

			// Returning false leaves the touch unconsumed. Only ACTION_DOWN is handled, so a tap
			// switches the section as soon as the finger lands.
			public boolean onTouch(View v, MotionEvent event) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Only touches in the band y 10 to width react, and a touch exactly on a
					// boundary, such as x == width, falls in no section and changes nothing.
					if (y > 0+10 && y < 0 + width
							) {
						if (x > 0+10 && x < width) {
							imageView.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.detail01));
							shopinfo.setVisibility(View.VISIBLE);
							webview_layout.setVisibility(View.GONE);
							spec_type_info.setVisibility(View.GONE);
						} else if (x > width && x < width * 2) {
							imageView.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.detail02));
							shopinfo.setVisibility(View.GONE);
							webview_layout.setVisibility(View.VISIBLE);
							spec_type_info.setVisibility(View.GONE);
						} else if (x > width * 2 && x < width * 3) {
							imageView.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.detail03));
							shopinfo.setVisibility(View.GONE);
							webview_layout.setVisibility(View.GONE);
							spec_type_info.setVisibility(View.VISIBLE);
						}
					}
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Runs once from onCreate with an empty infoMap and again for each SHOP_DETAIL message. Each
	 * run replaces the toolbar listeners, fills texts and the gallery from "images", and builds
	 * the selector rows from "spec" or, if there is none, from "product". A final "product" pass
	 * fills the parallel store and price lists.
	 */
	public static void businessLogic() {

		Toolbar toolbar = BaseActivity.getToolbar(myActivity);
		toolbar.setToolbarCentreText("商品简介");
		toolbar.showRightButton();
		toolbar.showLeftButton();
		toolbar.setToolbarLiftButtonText("");
		toolbar.setToolbarRightButtonImage(R.drawable.icon_shopping_cart);

		// Does the same reset as the back key: the selection statics outlive this screen, and
		// without the reset the next detail screen would start with this product's choices.
		Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				choose1 = false;
				choose2 = false;
				jsonShopListBoo = false;
				favourite = true;
				num = 0;
				shopStringClor1 = "";
				shopStringClor2 = "";
				shopStringSize1 = "";
				shopStringSize2 = "";
				product_id = "";
				detail_Layout_Color.removeAllViews();
				detail_Layout_Size.removeAllViews();
				myActivity.finish();
			}
		});

		// The cart icon opens MenuHomeActivity with type 2 for a logged-in user, and the login
		// screen otherwise.
		Toolbar.getToolbarButton(1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (BaseActivity.getCurrentUser() != null) {
					Intent intent = new Intent(myActivity,MenuHomeActivity.class);
					intent.putExtra("type", 2);
					myActivity.startActivity(intent);
				} else {
					Intent intent = new Intent(myActivity, UserLoginActivity.class);
					myActivity.startActivity(intent);
				}
			}
		});

		if (!StringUtil.isBlank(String.valueOf(infoMap.get("name")))) {
			brand_name.setText(infoMap.get("name"));
		}

		if (!StringUtil.isBlank(String.valueOf(infoMap.get("goods_id")))) {
			brand_type.setText(infoMap.get("goods_id"));
		}

		if (!StringUtil.isBlank(String.valueOf(infoMap.get("brief")))) {
			stand_info.setText(infoMap.get("brief"));
		}

		// The raw "store" text is shown first; the "product" pass below replaces it with an
		// integer.
		if (infoMap.get("store") != null && !infoMap.get("store").equals("")) {
			Detail_store.setText(String.valueOf(infoMap.get("store")));
		}
		

		try {
			// ShopMap is a HashMap, so pictures are added in its iteration order, not the JSON's
			// order. Because urls and largeurls grow together, gallery position arg2 picks the
			// matching large picture.
			if (infoMap.get("images") != null && !infoMap.get("images").equals("")) {
				JSONObject jsonObjec = new JSONObject(infoMap.get("images").toString());
				GsonParse.handleJson(jsonObjec, ShopMap);
				for (Map.Entry<String, String> entry : ShopMap.entrySet()) {
					Gson gson = new Gson();
					Bean b = gson.fromJson(entry.getValue(), Bean.class);
					urls.add(b.getMiddle_pic());
					largeurls.add(b.getLarge_pic());
				}
				imageAdapter = new ImageAdapter(urls, myActivity);
				imageAdapter.notifyDataSetChanged();
				images_ga.setAdapter(imageAdapter);
				images_ga.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
								// Each selection records the position and starts a delayed check;
								// the pictures are loaded only if the gallery has stayed on that
								// position.
								num = arg2;
								GalleryWhetherStop();
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});
				images_ga.setOnItemClickListener(new Gallery.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
								// The large URLs are copied into an array so they can go into the
								// Intent as "attach", together with the tapped position "pos".
								urlphoto = new String[largeurls.size()];
								for (int i = 0; i < largeurls.size(); i++) {
									urlphoto[i] = largeurls.get(i);
								}
								myActivity.startActivity(new Intent(myActivity,BBSSwitchImgActivity.class).putExtra("attach", urlphoto).putExtra("pos", arg2));
							}
						});
			}

			if (infoMap.get("name") != null
					&& !infoMap.get("name").equals("")) {
				StringBuffer sb = new StringBuffer();
				// Html.fromHtml renders the description right after the name in red.
				sb.append(infoMap.get("name")+ "<font color='#ff0000'>"+ infoMap.get("description") + "</font>");
				nameText.setText(Html.fromHtml(sb.toString()));
			}

			if (infoMap.get("mktprice") != null && !infoMap.get("mktprice").equals("")) {
				// The market price is formatted by MoneyUtil and shown struck through by
				// Util.strickout; the sale price below is formatted but not struck.
				markText.setText(Util.strickout(String.valueOf(MoneyUtil.getCurrency(String.valueOf(infoMap.get("mktprice"))))));
			}

			if (infoMap.get("price") != null && !infoMap.get("price").equals("")) {
				sandText.setText(String.valueOf(MoneyUtil.getCurrency(String.valueOf(infoMap.get("price")))));
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			// Each top-level value of "spec" is one spec dimension, and its raw JSON is appended
			// to jsonShopList.
			if (infoMap.get("spec") != null && !infoMap.get("spec").equals("")) {
				String json = infoMap.get("spec").toString();
				if (json == null || json.equals("")) {
					return;
				}
				Iterator<?> iterator2 = new JSONObject(json).keys();
				while (iterator2.hasNext()) {
					String jName = (String) iterator2.next();
					JSONObject jsonObject= new JSONObject(json);
					jsonShopList.add(jsonObject.optString(jName));
				}

				JSONObject jsonObject = new JSONObject(jsonShopList.get(0));
				String type = jsonObject.optString("spec_name");
				shopListColor1.add(type);
				JSONObject jsonObject1 = new JSONObject(jsonShopList.get(0));
				JSONObject jsonObject2 = new JSONObject(jsonObject1.optString("option"));

				Iterator<?> iterator3 = jsonObject2.keys();
				while (iterator3.hasNext()) {
					String jName = (String) iterator3.next();
					shopListColor1.add(jName);
				}

				// Example:
				// {"1":{"spec_name":"Color","option":{"a":{"spec_value":"Red"},"b":{"spec_value":"Blue"}}}}
				// gives shopListColor1 [Color, a, b], shopListColor2 [Color, Red, Blue] and
				// shopStringClor1 "Color：".
				shopListColor2.add(shopListColor1.get(0));
				shopStringClor1 = shopListColor1.get(0) + "：";
				for (int j = 1; j < shopListColor1.size(); j++) {
					JSONObject jsonObject3 = new JSONObject(jsonObject2.optString(shopListColor1.get(j)));
					// A spec_value that reads as the text "null" ends businessLogic here, so no
					// selector row is built and the "product" pass below is skipped.
					if (jsonObject3.optString("spec_value") != null && !jsonObject3.optString("spec_value").equals("null")) {
						shopListColor2.add(jsonObject3.optString("spec_value"));
					} else {
						return;
					}
				}

				// Passing id 100 highlights nothing, since view ids run from 0 to num - 1.
				createControls1(100, shopListColor1.size());

				switch (jsonShopList.size()) {
				case 1:
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < shopListColor2.size(); i++) {
						if (i == shopListColor2.size() - 1) {
							sb.append(shopListColor2.get(shopListColor2.size() - 1));
						} else {
							sb.append(shopListColor2.get(i) + ":");
						}

						// In the one-dimension case, a value of 23 or more characters hides both
						// selector rows.
						if (shopListColor2.get(i).length() >= 23) {
							detail_Layout_Color.setVisibility(View.GONE);
							detail_Layout_Size.setVisibility(View.GONE);
						}
					}
					break;
				case 2:
					// The second dimension is parsed the same way into the size lists; a blank
					// spec_name ends businessLogic, so no size row is built and the "product" pass
					// is skipped.
					JSONObject jsonObject4 = new JSONObject(jsonShopList.get(1));
					String type2 = jsonObject4.optString("spec_name");
					if (type2 == null || type2.equals("")) {
						return;
					} else {
						shopListSize1.add(type2);
						JSONObject jsonObject5 = new JSONObject(jsonShopList.get(1));
						JSONObject jsonObject6 = new JSONObject(jsonObject5.optString("option"));

						Iterator<?> iterator4 = jsonObject6.keys();
						while (iterator4.hasNext()) {
							String jName = (String) iterator4.next();
							shopListSize1.add(jName);
						}

						shopListSize2.add(shopListSize1.get(0));
						shopStringSize1 = shopListSize1.get(0) + "：";
						for (int j = 1; j < shopListSize1.size(); j++) {
							JSONObject jsonObject7 = new JSONObject(jsonObject6.optString(shopListSize1.get(j)));
							shopListSize2.add(jsonObject7.optString("spec_value"));
						}
						System.out.println(shopListSize2.size());
						for (int i = 0; i < shopListSize2.size(); i++) {
							// Here the threshold is strictly more than 23 characters. Such a value
							// also sets showpicture, which the two-spec buy branch checks.
							if (shopListSize2.get(i).length() > 23) {
								showpicture = true;
								detail_Layout_Color.setVisibility(View.GONE);
								detail_Layout_Size.setVisibility(View.GONE);
							}
						}
						createControls2(100, shopListSize1.size());
					}
					break;
				default:
					break;
				}
			} else if (infoMap.get("product") != null&& !infoMap.get("product").equals("")) {
				try {
					JSONObject jsonObject = new JSONObject(infoMap.get("product"));
					Iterator<?> iterator1 = jsonObject.keys();
					while (iterator1.hasNext()) {
						String jName = (String) iterator1.next();
						productList1.add(jName);
					}
					for (int i = 0; i < productList1.size(); i++) {
						System.out.println("productList1.get(i)"+ productList1.get(i));
						JSONObject jsonObject3 = new JSONObject(jsonObject.getString(productList1.get(i)));
						if (jsonObject3.getString("spec_info") != null && !jsonObject3.getString("spec_info").equals("")) {
							productList2.add(jsonObject3.getString("spec_info"));
							detail_Layout_Color.removeAllViews();
							createControls3(100, productList2.size());
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		if (infoMap.get("product") != null&& !infoMap.get("product").equals("")) {
			try {
				// The product lists are cleared and refilled in key order. Price comes from
				// price.price.current_price and market price from price.mktprice.price; a missing
				// key throws JSONException, which stops the loop with the lists filled only up to
				// that product.
				JSONObject jsonObject = new JSONObject(
						infoMap.get("product"));
				productList1.clear();
				productList2.clear();
				Iterator<?> iterator1 = jsonObject.keys();
				while (iterator1.hasNext()) {
					String jName = (String) iterator1.next();
					productList1.add(jName);
				}
				for (int i = 0; i < productList1.size(); i++) {
					JSONObject jsonObject3 = new JSONObject(
							jsonObject.getString(productList1.get(i)));
					String Price = jsonObject3.getJSONObject("price")
							.getJSONObject("price").getString("current_price");
					String mktprice = jsonObject3.getJSONObject("price")
							.getJSONObject("mktprice").getString("price");
					StoreList.add(jsonObject3.getString("store"));
					productList2.add(jsonObject3.getString("spec_info"));
					productidList.add(jsonObject3.getString("product_id"));
					priceList.add(Price);
					mktpriceList.add(mktprice);
				}
				if (StoreList.size() > 0 && StoreList != null) {
					if (!StringUtil.isBlank(String.valueOf(StoreList.get(0)))) {
						// Stock is shown as the integer part of the first product's "store", e.g.
						// "12.000" gives 12 through BigDecimal.intValue.
						BigDecimal bg = new BigDecimal(StoreList.get(0));
						int a = bg.intValue();
						Detail_store.setText(String.valueOf(a));
					}
				} else {
					if (!StringUtil.isBlank(String.valueOf(infoMap.get("store")))) {
						BigDecimal bg = new BigDecimal(infoMap.get("store"));
						int a = bg.intValue();
						Detail_store.setText(String.valueOf(a));
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Builds one TextView per entry, with id equal to its index. Index 0 is the black spec label
	 * and ignores clicks. The view whose index equals id gets the orange background.
	 */
	private static void createControls1(int id, int num) {
		for (int i = 0; i < num; i++) {
			final TextView textView = new TextView(myActivity);
			textView.setId(i);
			if (i == 0) {
				textView.setText(shopListColor2.get(i) + ":");
				textView.setTextColor(Color.BLACK);
			} else {
				textView.setText(shopListColor2.get(i));
			}
			if (id == i) {
				textView.setBackgroundColor(0xffff7f24);
			}
			textView.setPadding(10, 0, 10, 0);
			textView.setTextSize(15);
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (v.getId() != 0) {
						choose1 = true;
						// The text is the clicked value, so with "Size：L" already chosen, a click
						// on "Red" builds the key "Color：Red、Size：L"; with no size chosen the key
						// is "Color：Red" alone.
						shopStringClor2 = shopStringClor1
								+ textView.getText().toString();
						for (int i = 0; i < productList2.size(); i++) {
							if (productList2.get(i).equals(
									shopStringSize2.equals("") ? shopStringClor2 : shopStringClor2 + "、" + shopStringSize2)) {
								// On a match, the product id, stock and both prices come from the
								// same index of the parallel lists; if several products match, the
								// last one wins.
								product_id = productidList.get(i);
								BigDecimal bg = new BigDecimal(StoreList.get(i));
								int a = bg.intValue();
								Detail_store.setText(String.valueOf(a));
								sandText.setText(MoneyUtil.getCurrency(priceList.get(i)));
								markText.setText(Util.strickout(String.valueOf(MoneyUtil.getCurrency(mktpriceList.get(i)))));
							}
						}
						// The highlight is applied only when a view is created, so the row is
						// rebuilt with the clicked id to move it.
						detail_Layout_Color.removeAllViews();
						createControls1(v.getId(), num);
					}
				}
			});
			detail_Layout_Color.addView(textView);

		}
	}

	/**
	 * Mirrors createControls1 for the second spec row, but the key always combines both picks;
	 * before any first-row pick it starts with "、".
	 */
	private static void createControls2(int id, int num) {

		for (int i = 0; i < num; i++) {
			final TextView textView = new TextView(myActivity);
			textView.setId(i);
			if (i == 0) {
				textView.setText(shopListSize2.get(i) + ":");
				textView.setTextColor(Color.BLACK);
			} else {
				textView.setText(shopListSize2.get(i));
			}

			if (id == i) {
				textView.setBackgroundColor(0xffff7f24);
			}
			textView.setPadding(10, 0, 10, 0);
			textView.setTextSize(15);
			textView.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("static-access")
				public void onClick(View v) {
					if (v.getId() != 0) {
						choose2 = true;
						shopStringSize2 = shopStringSize1
								+ textView.getText().toString();
						for (int i = 0; i < productList2.size(); i++) {
							System.out.println("productList2.get(i)="
									+ productList2.get(i));
							if (productList2.get(i).equals(
									shopStringClor2 + "、" + shopStringSize2)) {
								product_id = productidList.get(i);
								BigDecimal bg = new BigDecimal(StoreList.get(i));
								int a = bg.intValue();
								Detail_store.setText(String.valueOf(a));
								sandText.setText(MoneyUtil.getCurrency(priceList.get(i)));
								markText.setText(Util.strickout(String.valueOf(MoneyUtil.getCurrency(mktpriceList.get(i)))));

							}
						}
						detail_Layout_Size.removeAllViews();
						createControls2(v.getId(), num);
					}
				}
			});
			detail_Layout_Size.addView(textView);
		}
	}

	/**
	 * Choices are whole "spec_info" strings. The view at index 0 gets no text and, like the other
	 * rows, ignores clicks.
	 */
	private static void createControls3(int id, int num) {
		for (int i = 0; i < num; i++) {
			final TextView textView = new TextView(myActivity);
			textView.setId(i);
			if (i == 0) {
				textView.setTextColor(Color.BLACK);
			} else {
				textView.setText(productList2.get(i));
			}

			if (id == i) {
				textView.setBackgroundColor(0xffff7f24);
			}
			textView.setPadding(10, 0, 10, 0);
			textView.setTextSize(15);
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (v.getId() != 0) {
						choose1 = true;
						shopStringClor2 = textView.getText().toString();
						for (int i = 0; i < productList2.size(); i++) {
							if (productList2.get(i).equals(
									shopStringClor2)) {
								product_id = productidList.get(i);
								BigDecimal bg = new BigDecimal(StoreList.get(i));
								int a = bg.intValue();
								Detail_store.setText(String.valueOf(a));
								sandText.setText(MoneyUtil.getCurrency(priceList.get(i)));
								markText.setText(Util.strickout(String.valueOf(MoneyUtil.getCurrency(mktpriceList.get(i)))));
							}
						}
						detail_Layout_Color.removeAllViews();
						createControls3(v.getId(), num);
					}
				}
			});

			detail_Layout_Color.addView(textView);
		}
	}

	// Loads the selected image and its neighbours once the gallery has stayed on it for a second
	private static void GalleryWhetherStop() {
		// Every selection starts its own thread, which reads num, sleeps one second and reads it
		// again. Only if both reads agree does it queue the picture and its neighbours and post
		// what == 1 to the handler.
		Runnable run = new Runnable() {
			public void run() {
				try {
					int index0 = num;
					Thread.sleep(1000);
					int index1 = num;
					if (index0 == index1) {
						url.add(urls.get(num));
						// The index checks keep the neighbours inside the list: with five
						// pictures, position 0 queues 0 and 1, and position 4 queues 4 and 3.
						if (num != 0 && urls.get(num - 1) != null) {
							url.add(urls.get(num - 1));
						}

						if (num != urls.size() - 1 && urls.get(num + 1) != null) {
							url.add(urls.get(num + 1));
						}

						Message m = new Message();
						m.what = 1;
						landingHandler.sendMessage(m);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		new Thread(run).start();
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Only the first back press, with repeat count 0, resets the shared selection state. The
		// event is still passed to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			choose1 = false;
			choose2 = false;
			jsonShopListBoo = false;
			favourite = true;
			num = 0;
			shopStringClor1 = "";
			shopStringClor2 = "";
			shopStringSize1 = "";
			shopStringSize2 = "";
			product_id = "";
			detail_Layout_Color.removeAllViews();
			detail_Layout_Size.removeAllViews();
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
		getRefresh(this);
	};

	/**
	 * 将View添加到动画层
	 */
	private View addViewToAnimLayout(ViewGroup vg, View view, int[] location) {
		int x = location[0];
		int y = location[1];
		vg.addView(view);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);

		return view;
	}

	/**
	 * 创建动画层
	 */
	private ViewGroup createAnimLayout() {
		// A full-size transparent LinearLayout is added to the decor view, so anything placed in
		// it is drawn above the activity's content.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	private void setAnim(final View v) {
		// Shrinks from 1.5 to 0.1 times the view's size, pivoting at 10% of its width and height,
		// over AnimationDuration, which is 3000 ms.
		Animation mScaleAnimation = new ScaleAnimation(1.5f, 0.1f, 1.5f, 0.1f,Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
		mScaleAnimation.setDuration(AnimationDuration);
		mScaleAnimation.setFillAfter(true);

		// 获取商品出现的初始位置
		int[] start_location = new int[2];
		Detail_Button_TWO.getLocationInWindow(start_location);
		ViewGroup vg = (ViewGroup) Detail_Button_TWO.getParent();
		// The buy button is detached from its parent before it is added to the overlay, because a
		// view can have only one parent.
		vg.removeView(Detail_Button_TWO);

		// 将商品添加到动画层，
		final View view = addViewToAnimLayout(anim_mask_layout, Detail_Button_TWO, start_location);

		// 获取购物车的位置
		int[] end_location = new int[2];
		carTextView.getLocationInWindow(end_location);

		// 计算位移
		int endX = end_location[0];
		// endX is the cart's absolute x, while endY is relative to the start: a button at y 1500
		// and a cart at y 80 give endY -1420.
		int endY = end_location[1] - start_location[1];

		TranslateAnimation mTranslateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, endX, 
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, endY);

		mTranslateAnimation.setDuration(AnimationDuration);
		// 创建AnimationSet
		AnimationSet mAnimationSet = new AnimationSet(false);
		// The set does not keep its final state; the listener instead hides the view once the
		// translation ends.
		mAnimationSet.setFillAfter(false);
		mAnimationSet.addAnimation(mScaleAnimation);
		mAnimationSet.addAnimation(mTranslateAnimation);
		// 启动动画
		view.startAnimation(mAnimationSet);
		// 给商品添加动画的监听器
		mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
	}
}
