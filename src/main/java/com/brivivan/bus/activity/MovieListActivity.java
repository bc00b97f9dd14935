/*
 * Shows the current films either as a swipeable poster pager or as a list, with a city picker in
 * the toolbar. onCreate wires the views and calls initCity, which sends the city request. The
 * static handler's city case builds the city dialog and the shared MovieInfo that holds the city
 * id, then calls initMovie. The handler's films case then fills both the pager and the list from
 * one parsed array. Views and data sit in static fields so the static handler and
 * skipToMovieDetailInfo can reach them, and item is the film position shared by the pager, the
 * list and the application object.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.adapter.ListAdapterForBus;
import com.brivivan.sandlife.adapter.MyPagerAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.MovieInfo;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.wheel.BMapApiDemoApp;
import com.brivivan.sandlife.widget.NetworkImageView;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.sandlife.widget.WebImageView;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieListActivity extends BaseActivity {

	static TextView tv_city;
	static ImageButton btn_right;
	private Button btn_left;
	/**
	 * True while the poster pager is the visible view. onCreate derives it from the application's
	 * saved list/poster choice, and the toggle button flips it.
	 */
	private boolean flag = true;
	/**
	 * Position of the current film, shared by the pager, the list and the application object, so
	 * the screen can reopen at the same film.
	 */
	protected static int item;
	private static MyOnClickListener onClickListener;
	static MyPagerAdapter adapter;
	static ViewPager vp_movie;
	static ListView lv_movie;
	private static ImageView img;
	static String[] array = null;
	static Bundle bundle = null;
	static HashMap<String, String> map_cities;
	/**
	 * Parallel lists filled in the same loop: index i in list_movies_views (the pager pages) and
	 * in listOfjsones (the film JSON used for list rows and for the detail screen) is the same
	 * film, so any pager or list position finds its JSON directly.
	 */
	static List<View> list_movies_views = new ArrayList<View>();
	static List<Object> listOfjsones = new ArrayList<Object>();
	static String defaultCityId;
	static String cityId;
	static String cityName;
	static JSONArray jsonArray;
	/**
	 * Stays null until a city list has been parsed, so tapping the city label before then does
	 * nothing.
	 */
	static AlertDialog.Builder builder;
	static LinearLayout layout_movie = null;
	/**
	 * Holds the selected city id. It is created in the city case before initMovie is called, and
	 * skipToMovieDetailInfo copies its city id.
	 */
	static MovieInfo mid;
	private static String params;
	private static String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movielist_activity);
	    getRefresh(MovieListActivity.this);
		Cache.add(this);
		Toolbar toolbar = new Toolbar(this);
		toolbar.setToolbarCentreText("热门电影");
		item = ((BMapApiDemoApp) getApplication()).getItem();
		flag = !((BMapApiDemoApp) getApplication()).isListViewShow();
		onClickListener = new MyOnClickListener();
		btn_right = toolbar.getImageButton();
		btn_left = Toolbar.getToolbarButton(0);
		tv_city = toolbar.getTv_city();
		vp_movie = (ViewPager) findViewById(R.id.Movie_viewPager_movieList);
		lv_movie = (ListView) findViewById(R.id.Movie_listView_movieList);
		btn_left.setVisibility(View.VISIBLE);
		tv_city.setVisibility(View.VISIBLE);
		// cityName is static, so a city picked in an earlier instance is still shown. Otherwise
		// the label falls back to a fixed default name.
		tv_city.setText(StringUtil.isBlank(cityName) ? "上海" : cityName);

		btn_left.setOnClickListener(onClickListener);
		btn_right.setOnClickListener(onClickListener);
		tv_city.setOnClickListener(onClickListener);
		lv_movie.setOnItemClickListener(new MyOnItemClickListener());
		vp_movie.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Keeps item on the visible page, because every poster's click handler opens item
				// rather than its own index.
				item = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Starts the request chain; the films request is sent only after a city reply has been
		// parsed.
		initCity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(MovieListActivity.this);
		// Re-applies the toggle icon from the application's saved choice each time the screen
		// returns: movicon_05 in list mode, movicon_03 in poster mode.
		if (((BMapApiDemoApp) myActivity.getApplication()).isListViewShow()) {
			btn_right.setImageResource(R.drawable.movicon_05);
		} else
			btn_right.setImageResource(R.drawable.movicon_03);
	}

	private class MyOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.titlebar_back_btn:
				finish();
				break;
			case R.id.titlebar_title_city:
				// the city dialog exists only once the city list has loaded
				if (builder != null) {
					builder.show();
				}
				break;
			case R.id.titlebar_right_ibtn:
				// flag is true while the posters show (set from the saved choice in onCreate).
				if (flag) {
					flag = !flag;
					((BMapApiDemoApp) myActivity.getApplication())
							.setListViewShow(true);
					btn_right.setImageResource(R.drawable.movicon_05);
					lv_movie.setVisibility(View.VISIBLE);
					vp_movie.setVisibility(View.GONE);
				} else {
					flag = !flag;
					((BMapApiDemoApp) myActivity.getApplication())
							.setListViewShow(false);
					btn_right.setImageResource(R.drawable.movicon_03);
					lv_movie.setVisibility(View.GONE);
					vp_movie.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Records the row before leaving so the pager and list can reopen at this film.
			item = arg2;
			skipToMovieDetailInfo(arg2);
		}
	}

	static void skipToMovieDetailInfo(int arg2) {
		// Valid only after the films case has filled listOfjsones. The index must come from the
		// same films array.
		JSONObject object = (JSONObject) listOfjsones.get(arg2);
		MovieInfo info = (MovieInfo) JsonUtil.jsonToObject(MovieInfo.class,
				object.toString());
		Intent intent = new Intent(myActivity, MovieDetailInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// mid is created in the city case before initMovie requests the films, so this is the city
		// picked in the dialog, or the first city if none was picked.
		info.setCityId(mid.getCityId());
		((BMapApiDemoApp) myActivity.getApplication()).setItem(item);
		((BMapApiDemoApp) myActivity.getApplication()).setMovieInfo(info);
		Movie_movieGroupActivity.skipForActivity("movieDetail",
				intent);
	}


	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The bundle is kept in a static field, so the last message's data stays reachable
			// after handling.
			bundle = msg.getData();
			switch (msg.what) {
			case HanderConstant.MOVIELIST_MOVIES: // movie list received
				try {
					// A reply of exactly "{}" means no screening data. The switch exits before the
					// lists are cleared, so any earlier pages stay in place.
					if ("{}".equals(bundle.getString("jsonOfMovies"))) {
						dismissDialog();
						Toast.makeText(myActivity.getParent(), "未找到放映信息,请稍候再试",
								Toast.LENGTH_LONG).show();
						break;
					}
					JSONObject json = new JSONObject(bundle
							.getString("jsonOfMovies"));
					JSONArray jsonArray = json.getJSONArray("films");

					// Both lists are cleared together so they stay index-aligned with the new
					// films array.
					list_movies_views.clear();
					listOfjsones.clear();
					
					WindowManager wm = (WindowManager) myActivity.getSystemService(Context.WINDOW_SERVICE);
					int newWidth = wm.getDefaultDisplay().getWidth();
					int newHeight = wm.getDefaultDisplay().getHeight();
					// Each poster takes the full screen width and the screen height minus 400
					// pixels; for example, a 720×1280 screen gives 720×880 posters.
					LinearLayout.LayoutParams params_nv = new LinearLayout.LayoutParams(newWidth, newHeight-400);
					
					
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						String title = object.getString("filmName");
						String url = object.getString("filmLogo");
						layout_movie = new LinearLayout(myActivity);
						layout_movie.setGravity(Gravity.CENTER);
						layout_movie.setOrientation(LinearLayout.VERTICAL);

						WebImageView wv = new WebImageView(myActivity);
						wv.setBackgroundResource(R.drawable.placeholder_loading);
						wv.setImageWithURL(url);
						wv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Uses item, not the loop index i; onPageSelected keeps item on
								// the page being shown.
								skipToMovieDetailInfo(item);
							}
						});

						TextView tv = new TextView(myActivity);
						tv.setTextColor(Color.parseColor("#FB810C"));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
						tv.setText(title);

						layout_movie.addView(wv, params_nv);
						layout_movie.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						list_movies_views.add(layout_movie);
						listOfjsones.add(object);
					}

					adapter = new MyPagerAdapter(list_movies_views);
					vp_movie.setAdapter(adapter);
					// Reopens the pager and the list at the stored position instead of the first
					// film.
					vp_movie.setCurrentItem(item);
					
					ListAdapterForBus listAdapter = new ListAdapterForBus(
							listOfjsones, myActivity, R.layout.movie_list_item);
					lv_movie.setAdapter(listAdapter);
					lv_movie.setSelection(item);

					// Chooses the initial view from the saved choice so it matches flag and the
					// toggle icon.
					if (((BMapApiDemoApp) myActivity.getApplication())
							.isListViewShow()) {
						lv_movie.setVisibility(View.VISIBLE);
						vp_movie.setVisibility(View.GONE);
					} else {
						lv_movie.setVisibility(View.GONE);
						vp_movie.setVisibility(View.VISIBLE);
					}
					dismissDialog();
					btn_right.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					dismissDialog();
					Toast.makeText(myActivity.getParent(), "获取影片列表失败,请稍候再试.",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 8690: // movie list request failed
				dismissDialog();
				Toast.makeText(myActivity.getParent(), "获取影片列表失败,请稍候再试.",
						Toast.LENGTH_SHORT).show();
				break;
			case HanderConstant.MOVIELIST_CITIES: // city list received
				try {
					if ("{}".equals(bundle.getString("json"))) {
						dismissDialog();
						Toast
								.makeText(myActivity.getParent(),
										" 未能获取相关城市信息,请稍候再试", Toast.LENGTH_LONG)
								.show();
						break;
					}
					JSONObject json = new JSONObject(bundle.getString("json"));
					// defaultCityId comes from the first entry; an empty "city" array makes get(0)
					// throw, which the JSONException catch reports, leaving builder null and the
					// movie list never requested.
					jsonArray = json.getJSONArray("city");
					defaultCityId = ((JSONObject) jsonArray.get(0))
							.getString("id");
					mid = new MovieInfo();
					// A city chosen earlier (cityId is static) wins over the first entry of the
					// new list.
					mid.setCityId(cityId == null ? defaultCityId : cityId);
					mid.setOrgin("MovieListActivity");
					((BMapApiDemoApp) myActivity.getApplication())
							.setMovieInfo(mid);
					// array keeps the server's order for the dialog, while map_cities maps id to
					// name. If an id repeats, only its last name is kept.
					array = new String[jsonArray.length()];
					map_cities = new HashMap<String, String>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = (JSONObject) jsonArray.get(i);
						array[i] = obj.getString("name");
						map_cities.put(obj.getString("id"), obj
								.getString("name"));
					}

					builder = new AlertDialog.Builder(myActivity.getParent());
					builder.setTitle("请选择城市");
					builder.setIcon(android.R.drawable.ic_dialog_info);
					builder.setCancelable(false);
					// Item 0 is pre-checked whatever city is currently shown.
					builder.setSingleChoiceItems(array, 0,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									cityName = array[which];
									tv_city.setText(cityName);
									// Reverse lookup by name. If two ids share a name, the one
									// HashMap iteration meets first is used.
									Iterator<Map.Entry<String, String>> iterator = map_cities
											.entrySet().iterator();
									while (iterator.hasNext()) {
										Map.Entry<String, String> entry = iterator
												.next();
										if (entry.getValue().equals(
												array[which])) {
											cityId = entry.getKey();
											mid.setCityId(cityId);
											((BMapApiDemoApp) myActivity
													.getApplication())
													.setMovieInfo(mid);
											break;
										}
									}
									// Choosing a city updates only the label and the stored id; no
									// new films request is sent from this handler.
									dialog.dismiss();
								}
							});
					// The films request follows only a successful city parse, so the builder and
					// mid exist before any film can be opened.
					initMovie();
					tv_city.setClickable(true);
				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
					Toast.makeText(myActivity.getParent(), "获取城市列表失败,请稍候再试.",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case HanderConstant.MOVIELIST_CITIES_ERROR: // city list request failed
				dismissDialog();
				Toast.makeText(myActivity.getParent(), "获取城市列表失败,请稍候再试.",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};


	private void initCity() {
		if (Util.isConnectInternet(this)) {
			showProgressDialog(myActivity.getParent(), "正在获取数据,请稍候......");
			// The city and films requests differ only in params, the business value (0012 here,
			// 0013 for films) and the tag string passed last.
			String id = "0";
		    params = "{\"networkID\":\"" + id + "\"}";
		    address = Protocol.urlPinZhuang + "&\"mid\"=\""
					+ Protocol.merId + "\"&\"apiName\"="
					+ "\"" + "MovieListActivity" + "\"&"
					+ "\"business\"=\"0012\"";
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, params,
					address, "MovieListOfCitiesActivity");
		} else {
			Toast.makeText(getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
		}
	}

	static void initMovie() {
		if (Util.isConnectInternet(myActivity)) {
			// Called from the static handler, so it uses myActivity rather than this for the
			// connectivity check and dialog parent.
			showProgressDialog(myActivity.getParent(), "正在获取数据,请稍候......", true);
			params = "{\"state\":\"\"}";
			address = Protocol.urlPinZhuang + "&\"mid\"=\""
					+ Protocol.merId + "\"&\"apiName\"="
					+ "\"" + "MovieListActivity" + "\"&"
					 + "\"business\"=\"0013\"";
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, params,
					address, "MovieListOfMoviesResult");
		} else {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static HashMap<String, NetworkImageView> map = new HashMap<String, NetworkImageView>();

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Stretches the drawable to the full screen size with independent x and y factors, so aspect
	 * ratio is not kept. For example, a 200×300 image on a 1080×1920 screen gets scaleWidth 5.4
	 * and scaleHeight 6.4.
	 */
	private static Drawable zoomImg(Drawable drawable) {
		Bitmap bm = drawableToBitmap(drawable);
		WindowManager wm = (WindowManager) myActivity
				.getSystemService(Context.WINDOW_SERVICE);
		int newWidth = wm.getDefaultDisplay().getWidth();
		int newHeight = wm.getDefaultDisplay().getHeight();
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Drawable drawable1 = new BitmapDrawable(Bitmap.createBitmap(bm, 0, 0,
				width, height, matrix, true));
		return drawable1;
	}

	/**
	 * Renders the drawable at its intrinsic size. It uses ARGB_8888 when the drawable is not
	 * opaque, and RGB_565 (no alpha, two bytes per pixel) when it is. A drawable with no intrinsic
	 * size reports -1, and createBitmap rejects that with IllegalArgumentException.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap
				.createBitmap(
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(),
						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// Without bounds the drawable would not fill the bitmap, so they are set to the bitmap's
		// full size before drawing.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
