/*
 * Lists the cinemas showing one film and lets the user narrow them to a district. onResume reads
 * the film from the application object, binds a shared static list to the adapter and asks the
 * server for the city's cinemas. Results come back as Messages to the static handler, which either
 * refills that list or opens a district picker. Picking a district sends a new cinema request for
 * it. Tapping a cinema stores it on the application and opens its play plan inside the group
 * activity.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.brivivan.sandlife.adapter.ListAdapterForBus;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.MyMonitor;
import com.brivivan.sandlife.po.CinemaInfo;
import com.brivivan.sandlife.po.MovieInfo;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.wheel.BMapApiDemoApp;
import com.brivivan.sandlife.widget.Toolbar;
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

public class MovieListCinemaActivity extends BaseActivity implements View.OnClickListener {

	private static ListView lv_cinema;
	private MovieInfo info;
	private Button bt_left;
	static Button bt_right;
	protected static JSONArray jsonArray;
	protected static JSONObject jsonObject;
	protected static AlertDialog.Builder builder;
	static ListAdapterForBus adapter;
	/**
	 * Holds raw JSONObject cinema entries and is shared by the adapter and the handler. It is
	 * cleared on every resume and before every cinema result is parsed, so results replace the
	 * list rather than append to it.
	 */
	static List<Object> list_cinema = new ArrayList<Object>();
	/**
	 * Data of the last message the handler processed. The right button reuses its jsonOfAreas to
	 * skip a second area request.
	 */
	static Bundle bundle;
	/**
	 * Maps district id to name. The dialog index selects a name in array, and the id is then found
	 * by searching this map for that name; with duplicate names, whichever matching entry the hash
	 * iteration reaches first wins.
	 */
	protected static HashMap<String, String> map_area;
	protected static String[] array;
	/**
	 * Set by the district dialog and read by initCinemaByArea.
	 */
	static String areaId;
	private static String cityId;
	private static String address;
	/**
	 * Shared by all three request builders; each call overwrites it before sending.
	 */
	private static String params;
	private String filmId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_list_cinema);
		getRefresh(this);
		Cache.add(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
		MyMonitor.isMovieListCinemaActivityRunning = true;
		// Cleared before the adapter is rebuilt, so cinemas from a previously viewed film are not
		// shown while the new request is loading.
		list_cinema.clear();
		info = ((BMapApiDemoApp) getApplication()).getMovieInfo();
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText(info.getFilmName());
		cityId = info.getCityId();
		filmId = info.getFilmID();

		bt_left = Toolbar.getToolbarButton(0);
		bt_right = Toolbar.getToolbarButton(1);
		adapter = new ListAdapterForBus(list_cinema, this, R.layout.movie_list_cinema_item);
		lv_cinema = (ListView) findViewById(R.id.Movie_list_cinema_lv);
		bt_left.setVisibility(View.VISIBLE);
	
		bt_right.setVisibility(View.VISIBLE);
		// The label resets to the all-areas text on each resume, because the list is reloaded for
		// the whole city.
		bt_right.setText("全部区域");

		// onClick switches on titlebar_back_btn and titlebar_right_btn, so these toolbar buttons
		// must carry those ids.
		bt_left.setOnClickListener(this);
		bt_right.setOnClickListener(this);

		lv_cinema.setAdapter(adapter);
		lv_cinema.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				Class<CinemaInfo> class1 = CinemaInfo.class;
				// arg2 is the tapped position. It indexes list_cinema directly, and the JSON entry
				// is turned into a CinemaInfo through its text form.
				JSONObject jsonObject = (JSONObject)list_cinema.get(arg2);
				CinemaInfo cinemaInfo = (CinemaInfo) JsonUtil.jsonToObject(class1, jsonObject.toString());
				Intent intent = new Intent(MovieListCinemaActivity.this, MovieCinemaPlanOfPlayActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("origin", "MovieListCinemaActivity");
				((BMapApiDemoApp) getApplication()).setCinemaInfo(cinemaInfo);
				Movie_movieGroupActivity.skipForActivity("movieCinemaPlanOfPlay", intent);
			}
		});
		
		initCinema();
	}
	private void initCinema() {
		if(Util.isConnectInternet(this)){
			
			showProgressDialog(this.getParent(), "正在加载影院信息,请稍候......", true);
			// Business 0014 body, for example {"cityID":"1","filmID":"2"}. The reply tag
			// MovieListOfCinemaResult is shared with the district search, so both results are
			// parsed by the same handler case.
			params="{\"cityID\":\""+cityId+"\",\"filmID\":\""+filmId+"\"}";
			address= Protocol.urlPinZhuang+"&\"mid\"=\""+Protocol.merId+"\""+"&"+"\"apiName\""+"="+"\""+"MovieListCinemaActivity"+"\""+"&"+"\"business\"="+"\"0014\"";
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address, "MovieListOfCinemaResult");
		}else{
			Toast.makeText(this.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Static so the district dialog inside the static handler can call it. The caller checks
	 * connectivity first.
	 */
	static void initCinemaByArea() {
		showProgressDialog(myActivity.getParent(), "正在加载影院信息,请稍候......", true);
		params="{\"networkID\":\""+areaId+"\"}";
		address = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"" + "&" + "\"apiName\"" + "="+ "\"" + "MovieListCinemaActivity" + "\"" + "&" + "\"business\""+ "=" + "\"0016\"";
		SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address, "MovieListOfCinemaResult");
	}
	private void initCityOfArea() {
		// Business 0012 sends the city id under the key networkID. onClick shows the progress
		// dialog before calling this.
		params="{\"networkID\":\""+cityId+"\"}";
		address = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId +"\"" + "&" + "\"apiName\"" + "="+ "\"" + "MovieListCinemaActivity" + "\"" + "&" + "\"business\""+ "=" + "\"0012\"";
		SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address, "MovieListOfCinemaOfAreaResult");
	}
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Overwritten by every message, including cinema results, which drops any cached
			// jsonOfAreas.
			bundle = msg.getData();
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case HanderConstant.MOVIELIST_CINEMAS:
					try {
						list_cinema.clear();
						// An empty object means no cinemas. The break leaves the try block, but
						// the finally block still runs, so the progress dialog is closed and the
						// adapter is refreshed there as well.
						if("{}".equals(bundle.getString("jsonOfCinemas"))){
							
							Toast.makeText(myActivity, "未找到该电影相关影院播放信息,请稍候再试", Toast.LENGTH_SHORT).show();
							adapter.setList(list_cinema);
							adapter.notifyDataSetChanged();
							break;
						}
						// The expected shape is filmPlayInfo, an array of groups, each with a
						// cinemas array. All groups are flattened into one list.
						jsonObject = new JSONObject(bundle.getString("jsonOfCinemas"));
						jsonArray = jsonObject.getJSONArray("filmPlayInfo");
						
					  for(int i=0; i<jsonArray.length(); i++){
						   // The cinemas value is read as text and parsed again as an array.
						   JSONArray jsonArray1 = new JSONArray(jsonArray.getJSONObject(i).getString("cinemas"));
						   for(int j=0;j<jsonArray1.length();j++){
							   list_cinema.add(jsonArray1.getJSONObject(j));
						   }
					  }
					} catch (JSONException e) {
						e.printStackTrace();
						// No grouped play info: read the cinemas as a flat list
						try {
							// Used when filmPlayInfo is absent. Any entries added before the
							// exception remain in the list.
							jsonArray = jsonObject.getJSONArray("cinemas");
							for(int i=0; i<jsonArray.length(); i++){
								list_cinema.add(jsonArray.getJSONObject(i));
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}finally{
						// Runs on every path of this case, so the list view always reflects
						// list_cinema afterwards.
						dismissDialog();
						adapter.setList(list_cinema);
						adapter.notifyDataSetChanged();
					}
					break;
					case HanderConstant.MOVIELIST_CINEMAS_ERROR:
						dismissDialog();
						Toast.makeText(myActivity.getParent(),"获取影院信息失败,请稍候再试.",Toast.LENGTH_SHORT).show();
					break;
					case HanderConstant.MOVIELIST_AREAS_ERROR:
						dismissDialog();
						Toast.makeText(myActivity.getParent(),"获取区域信息失败,请稍候再试.",Toast.LENGTH_SHORT).show();
					break;
					case HanderConstant.MOVIELIST_AREAS:
						try {
							jsonObject = new JSONObject(bundle.getString("jsonOfAreas"));
							jsonArray = jsonObject.getJSONArray("district");
							// Both are rebuilt from each area reply in server order.
							array = new String[jsonArray.length()];
							map_area = new HashMap<String, String>();
							for(int i=0;i<jsonArray.length();i++){
								JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
								array[i] = jsonObject1.getString("name");
								map_area.put(jsonObject1.getString("id"),jsonObject1.getString("name"));
							}
							dismissDialog();
							builder = new AlertDialog.Builder(myActivity.getParent());
							builder.setTitle("请选择区域");
							builder.setIcon(android.R.drawable.ic_dialog_info);
							// The first district starts checked. A tap acts immediately, with no
							// confirm button.
							builder.setSingleChoiceItems(array, 0,new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									bt_right.setText(array[which]);
									// For example, districts [{"id":"7","name":"A"}]: tapping A
									// finds the entry whose value is A and sets areaId to 7.
									Iterator<Map.Entry<String,String>> it = map_area.entrySet().iterator();
									while(it.hasNext()){
										Map.Entry<String, String> entry = it.next();
										if(entry.getValue().equals(array[which])){
											areaId = entry.getKey();
											// Without a connection only the button text changes,
											// and the dialog still closes.
											if(Util.isConnectInternet(myActivity)){
												
												initCinemaByArea();
											}
											break;
										}
									}
									dialog.dismiss();
								}
							});
							builder.show();
						} catch (JSONException e) {
							e.printStackTrace();
							dismissDialog();
							Toast.makeText(myActivity.getParent(),"获取区域信息失败,请稍候再试.",Toast.LENGTH_SHORT).show();
						}
					break;
				}
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back_btn:
			Intent intent = new Intent(this,MovieDetailInfoActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("movieInfo", info);
			Movie_movieGroupActivity.skipForActivity("movieDetailInfo", intent);
			break;
		case R.id.titlebar_right_btn :
			// Cached areas exist only if the last handled message carried them. Otherwise a fresh
			// area request is sent.
			if(bundle == null || bundle.getString("jsonOfAreas") == null){
				if(Util.isConnectInternet(this)){
					showProgressDialog(myActivity.getParent(), "正在加载数据,请稍候......", true);
					initCityOfArea();
				}else{
					Toast.makeText(this.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
				}
			}else{
				// Replays the cached areas through the handler, so the dialog is built by the same
				// code path as a server reply.
				Message msg = Message.obtain();
				Bundle bundle1 = new Bundle();
				bundle1.putString("jsonOfAreas", bundle.getString("jsonOfAreas"));
				msg.what = HanderConstant.MOVIELIST_AREAS;
				msg.setData(bundle1);
				handler.sendMessage(msg);
			}
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The running flag is set in onResume and cleared on pause, stop and destroy alike.
		MyMonitor.isMovieListCinemaActivityRunning = false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		MyMonitor.isMovieListCinemaActivityRunning = false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyMonitor.isMovieListCinemaActivityRunning = false;
	}
}
