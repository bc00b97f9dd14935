/*
 * Shows the cinemas of one city district as a list. onResume reads the city from the application's
 * MovieInfo and requests that city's districts. The static handler then parses the district reply,
 * picks a starting district, requests its cinemas and builds a single-choice dialog for changing
 * district. A cinema reply refills the shared list_cinema that the adapter displays. Tapping a row
 * turns its JSON into a CinemaInfo, stores it on the application and swaps the cinema tab group to
 * the detail screen. The handler, list, adapter, buttons and chosen district are all static, so
 * the handler always works on whatever the last onResume set up.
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
import com.brivivan.sandlife.util.StringUtil;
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

/**
 * 
 * 以ListView形式显示指定城市指定区域内的影院列表
 * 
 *
 */
public class MovieListCinemaOfCopyOneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Movie selection read from the application in onResume; it supplies cityId and the origin
	 * screen name.
	 */
	private MovieInfo info = null;
	private Button bt_left;
	/**
	 * Toolbar right button, static so the handler and dialog listener can show the chosen district
	 * name; the handler relies on onResume having assigned it.
	 */
	static Button bt_right;
	/**
	 * Cinema JSONObjects for the current district; rows are read from it by position in the item
	 * click listener.
	 */
	static List<Object> list_cinema = new ArrayList<Object>();
	static ListAdapterForBus adapter = null;
	private  static ListView lv_cinema;
	
	static Bundle bundle;
	/**
	 * Scratch JSON from the latest reply, shared by both reply cases and kept between messages.
	 */
	protected static JSONObject jsonObject ;
	protected static JSONArray jsonArray ;
	/**
	 * District id to name, used to turn a dialog choice back into an id.
	 */
	protected static HashMap<String, String> map_area;
	/**
	 * District names in reply order; these are the dialog items, indexed by the chosen position.
	 */
	protected static String[] array ;
	/**
	 * District picker; it stays null until the first district reply, so the right button does
	 * nothing before then.
	 */
	protected static AlertDialog.Builder builder;
	private static String params;
	private static String address;
	
	private static String cityId;
	static String areaId;
	static String areaName;
	/**
	 * Name of the screen that started the movie flow; it decides whether an already chosen
	 * district survives a new district reply.
	 */
	static String orgin = null;
	
	/**
	 * The message's what value selects the case, and the reply text comes in the message data
	 * under jsonOfAreas or jsonOfCinemas; the exact string "{}" is treated as no data.
	 */
	public static Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			bundle = msg.getData();
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case HanderConstant.MOVIELIST_CINEMAS_ERROR:
					dismissDialog();
					Toast.makeText(myActivity.getParent(), "获取影院信息失败,请稍候再试.", Toast.LENGTH_SHORT).show();
					break;
				case HanderConstant.MOVIELIST_AREAS_ERROR:
					dismissDialog();
					Toast.makeText(
							myActivity.getParent(),
							"获取区域信息失败,请稍候再试.", Toast.LENGTH_SHORT)
							.show();
					break;
				case HanderConstant.MOVIELIST_AREAS:
					try {
						// No districts for this city, so no picker is built and the right button
						// stays unclickable.
						if("{}".equals(bundle.getString("jsonOfAreas"))){
							MovieListCinemaOfCopyOneActivity.dismissDialog();
							Toast.makeText(myActivity, "未找到该城市相关区域,请稍候再试", Toast.LENGTH_LONG).show();
						}else{
							jsonObject = new JSONObject(bundle.getString("jsonOfAreas"));
					    	jsonArray = jsonObject.getJSONArray("district");
					    	array = new String[jsonArray.length()];
							// Coming from the movie list always starts at the first district.
							// Coming back from a cinema detail keeps an earlier district if one is
							// set: areaId "12" stays even when the reply's first district is "3".
							if("MovieListActivity".equals(orgin)){
								areaId = jsonArray.getJSONObject(0).getString("id");
								areaName = jsonArray.getJSONObject(0).getString("name");
							}else if("MovieDetailOfCinemaActivity".equals(orgin)){
								areaId = StringUtil.isBlank(areaId) ? jsonArray.getJSONObject(0).getString("id") : areaId;
								areaName = StringUtil.isBlank(areaName) ? jsonArray.getJSONObject(0).getString("name") : areaName;
							}else{
								areaId = jsonArray.getJSONObject(0).getString("id");
								areaName = jsonArray.getJSONObject(0).getString("name");
							}
							bt_right.setText(areaName);
							map_area = new HashMap<String, String>();
					    	// One pass fills array and map_area, so array[i] is the i-th
					    	// district's name; map_area is keyed by id, so a repeated id keeps
					    	// only its last name.
					    	for (int i = 0; i < jsonArray.length(); i++) {
					    		JSONObject obj = (JSONObject) jsonArray.get(i);
					    		array[i] = obj.getString("name");//将区域名称保存至数组中，为选择对话框提供数据源
					    		
					    		map_area.put(obj.getString("id"), obj.getString("name"));
							}
					    	MovieListCinemaOfCopyOneActivity.dismissDialog();
					    	// Cinemas for the starting district are requested before the picker
					    	// exists.
					    	initCinemaByArea();
					    	builder = new AlertDialog.Builder(myActivity.getParent());
							builder.setTitle("请选择区域");
							builder.setIcon(android.R.drawable.ic_dialog_info); 
							// On a choice the name is shown at once, and the id is found by
							// scanning map_area for an entry whose value equals that name; when
							// two districts share a name, HashMap order decides which id is taken.
							builder.setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									areaName = array[which];
									bt_right.setText(areaName);
									Iterator<Map.Entry<String, String>> iterator = map_area.entrySet().iterator();
									while(iterator.hasNext()){
										Map.Entry<String, String> entry = iterator.next();
										if(entry.getValue().equals(array[which])){
											areaId = entry.getKey();
											// Without a connection the name and id still change
											// but no cinemas are requested, so the list keeps the
											// previous district's cinemas.
											if(Util.isConnectInternet(myActivity)){
												initCinemaByArea();
											}
											break;
										}
									}
									dialog.dismiss();
								}
							});
							// The button is enabled only here, after the picker is built.
							bt_right.setClickable(true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MovieListCinemaOfCopyOneActivity.dismissDialog();
						Toast.makeText(myActivity.getParent(), "获取区域信息失败,请稍候再试.", Toast.LENGTH_SHORT).show();
					}
					break;
				case HanderConstant.MOVIELIST_CINEMAS:
					try {
						// Cleared first so every outcome, including "{}" and parse failures,
						// starts from an empty list.
						list_cinema.clear();
						if("{}".equals(bundle.getString("jsonOfCinemas"))){
							MovieListCinemaOfCopyOneActivity.dismissDialog();
							Toast.makeText(myActivity, "未找到相关影院信息,请稍候再试", Toast.LENGTH_LONG).show();
						}else{
							jsonObject = new JSONObject(bundle.getString("jsonOfCinemas"));
							// Main shape: filmPlayInfo is an array whose entries each hold a
							// cinemas field containing a JSON array as a string, and all of them
							// are flattened into one list; two entries with 3 and 2 cinemas give 5
							// rows.
							jsonArray = jsonObject.getJSONArray("filmPlayInfo");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONArray array = new JSONArray(jsonArray.getJSONObject(i).getString("cinemas"));
								for (int j = 0; j < array.length(); j++) {
									list_cinema.add(array.getJSONObject(j));
								}
							}	
						}
					} catch (JSONException e) {
						e.printStackTrace();
						try {
							// Fallback shape, a top-level cinemas array; rows added by the main
							// shape before it failed stay in the list.
							jsonArray = jsonObject.getJSONArray("cinemas");
							for (int i = 0; i < jsonArray.length(); i++) {
								list_cinema.add(jsonArray.getJSONObject(i));
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}finally{
						// Runs on every path, so the view is always refreshed with whatever was
						// collected, possibly nothing.
						dismissDialog();
						adapter.setList(list_cinema);
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}				
			}
		}
	};
	
    /**
     * The view setup lives in onResume instead, so it is rebuilt each time this screen is shown
     * again.
     */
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
		Cache.add(this);
		// Set while this screen is in front; cleared again in onPause, onStop and onDestroy.
		MyMonitor.isMovieListCinemaOfCopyOneActivityRunning = true;
		
        list_cinema.clear();//每次进入的时候都初始化
        
        info  = ((BMapApiDemoApp)getApplication()).getMovieInfo() ;
        Toolbar toolbar = new Toolbar(myActivity);
        toolbar.setToolbarCentreText("影院列表"); 
        
        cityId = info.getCityId();
        orgin = ((BMapApiDemoApp)myActivity.getApplication()).getMovieInfo().getOrgin();
        
        bt_left = Toolbar.getToolbarButton(0);
        bt_right = Toolbar.getToolbarButton(1);
        // Each resume builds a new adapter over the same static list, and the handler updates
        // whichever adapter was made last.
        adapter = new ListAdapterForBus(list_cinema, this, R.layout.movie_list_cinema_item);
		lv_cinema = (ListView)findViewById(R.id.Movie_list_cinema_lv);
		bt_right.setVisibility(View.VISIBLE);
		// Static district fields persist across resumes, so the last chosen name is shown, or a
		// default label when none is set.
		bt_right.setText(StringUtil.isBlank(areaName)? "城市区域":areaName);
		bt_right.setOnClickListener(this);
		bt_right.setClickable(false);//不准点击,等区域数据返回后再点开放
		lv_cinema.setAdapter(adapter);
		lv_cinema.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
					long arg3) {
			  //拿到当前点击时的jsonObject
				JSONObject jsonObject = (JSONObject) list_cinema.get(arg2);
				CinemaInfo cinemaInfo = (CinemaInfo) JsonUtil.jsonToObject(CinemaInfo.class, jsonObject.toString());
				Intent intent  = new Intent(MovieListCinemaOfCopyOneActivity.this,MovieDetailOfCinemaActivity.class);
				// The detail screen receives its origin name in the intent, but the CinemaInfo
				// itself is passed through the application object.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("origin", "MovieListCinemaOfCopyOneActivity");
	        	((BMapApiDemoApp) MovieListCinemaOfCopyOneActivity.this.getApplication()).setCinemaInfo(cinemaInfo);
				Movie_cinemaGroupActivity.skipForActivity("MovieDetailOfCinemaActivity", intent);
			}
		});	
		
		// Starts the chain: first districts, then the chosen district's cinemas.
		initCityOfArea();
    }
    
	/**
	 *初始化城市取对应的区域数据  
	 */
	private void initCityOfArea() {
		System.out.println("[=======cityId==========]" + cityId);
		// Requests the districts of cityId. This request and initCinemaByArea's differ only in the
		// id sent as networkID, the business value and the reply tag.
		boolean isConnectInternet = Util.isConnectInternet(myActivity.getParent());
		if(isConnectInternet){
			showProgressDialog(myActivity.getParent(),"正在加载区域信息,请稍候......",true);
			// params is JSON text built by concatenation; cityId 310 gives {"networkID":"310"}.
			params = "{\"networkID\":" + "\"" + cityId + "\"}";
			address = Protocol.urlPinZhuang + "&" + "\"mid\"="+ "\""+Protocol.merId+"\"&"+"\"apiName\"="
	    		+"\""+"MovieListCinemaActivity"+"\"&"+"\"business\""+"="+"\"0012\"";
			SandService2.sendProtocol(Protocol.mobileAnalytical,
					null, params, address, "MovieListOfCinemaOfAreaResult");
		}else{
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 根据区域ID查询该区域内对应的影院信息
	 * 
	 */
	static void initCinemaByArea(){
		// Static so the handler and dialog listener can call it; it sends areaId as networkID, so
		// areaId must be set first, and a null areaId would be sent as the text null.
		System.out.println("[==========areaId==========]" + areaId);
		boolean isConnectInternet = Util.isConnectInternet(myActivity.getParent());
		if(isConnectInternet){
			showProgressDialog(myActivity.getParent(),"正在加载影院信息,请稍候......",true);
			params = "{\"networkID\":" + "\"" + areaId + "\"}";
			address = Protocol.urlPinZhuang + "&" + "\"mid\"="+ "\""+Protocol.merId+"\"&"+"\"apiName\"="
	    		+"\""+"MovieListCinemaActivity"+"\"&"+"\"business\""+"="+"\"0016\"";
			SandService2.sendProtocol(Protocol.mobileAnalytical,
					null, params, address, "MovieListOfCinemaResult");
		}else{
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_right_btn:
			// The builder is null until districts load; the button is also kept unclickable until
			// then.
			if (builder != null) builder.show();//弹出对话框
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyMonitor.isMovieListCinemaOfCopyOneActivityRunning = false;
	}
	
	@Override
    protected void onStop() {
		super.onStop();
		MyMonitor.isMovieListCinemaOfCopyOneActivityRunning = false;
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	MyMonitor.isMovieListCinemaOfCopyOneActivityRunning = false;
    }
}
