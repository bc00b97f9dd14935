/*
 * Shows a cinema's screening plans for one film and lets the user pick a showing for seat
 * selection. The "origin" extra picks the mode. From MovieListCinemaActivity, the film is fixed:
 * the screen loads cinema details and play dates. From MovieDetailOfCinemaActivity, the cinema is
 * fixed: the screen loads its film list into a pager, and each selected page reloads the dates for
 * that film. Each request goes through SandService2 with a business code and a result key, and the
 * static handler consumes the success and error messages. Because that handler and the request
 * builders are static, all shared state sits in static fields that the latest instance overwrites.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.adapter.ListAdapterForMovie;
import com.brivivan.sandlife.adapter.MyPagerAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.MyMonitor;
import com.brivivan.sandlife.po.CinemaInfo;
import com.brivivan.sandlife.po.CinemaPlan;
import com.brivivan.sandlife.po.MovieInfo;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.wheel.BMapApiDemoApp;
import com.brivivan.sandlife.widget.NetworkImageView;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the toolbar back button and the cinema title; list and pager callbacks are
 * anonymous listeners set up in onCreate.
 */
public class MovieCinemaPlanOfPlayActivity extends BaseActivity implements OnClickListener{

	private BMapApiDemoApp app;
	static TextView tv_address,tv_title;
	/**
	 * Replaced by each message's data in handleMessage, so it only ever holds the latest response.
	 */
	static Bundle bundle=new Bundle();//用于存储解析后的json的对象容器
	/**
	 * Holds the raw elements of the "playPlans" array; the adapter shows this same list, and click
	 * handlers cast entries back to JSONObject.
	 */
	static List<Object> listOfPlans=new ArrayList<Object>();
	/**
	 * Parallel to views: pager page i shows the film whose JSON is at index i here, which
	 * onPageSelected relies on.
	 */
	static List<JSONObject> listOfjsones=new ArrayList<JSONObject>();
	static List<View> views=new ArrayList<View>();
	/**
	 * The show date currently selected, which initCinemaPlayPlan sends as showDate.
	 */
	static String date;
	static LinearLayout layout_dateContainer;
	static ViewPager vp_movieContainer;
	static ListAdapterForMovie adapterForMovie;//影院详情页面ListView的适配器
	private ListView lv_plans;
	private Button bt_back;
    private LinearLayout layout1;
	/**
	 * pass_cinemaInfo is filled only when cinema details arrive; while it is null, callers fall
	 * back to cinemaInfo.
	 */
	static CinemaInfo cinemaInfo,pass_cinemaInfo;//将要传递的影院的对象
	static MovieInfo movieInfo;//将要传递的影片的对象
	private Toolbar toolbar;
	/**
	 * params and address are rebuilt by every request method, so they only reflect the most recent
	 * request.
	 */
	private static String origin,params,address;//origin用于记录上一个界面的activity的名字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_cinema_plan);
		getRefresh(this);
		Cache.add(this);
		
		app=(BMapApiDemoApp)getApplication();
		movieInfo=app.getMovieInfo();
		cinemaInfo=app.getCinemaInfo();
		// Cleared so that details fetched on an earlier visit are not handed on for a different
		// cinema.
		pass_cinemaInfo=null;
		origin=getIntent().getStringExtra("origin");
		toolbar = new Toolbar(myActivity);
		tv_title = (TextView) findViewById(R.id.Movie_cinema_plan_tv_title);
		tv_address = (TextView) findViewById(R.id.Movie_cinema_plan_tv_address);
		lv_plans = (ListView) findViewById(R.id.Movie_cinema_plan_lv);
		layout1 = (LinearLayout) findViewById(R.id.Movie_cinema_plan_layout1);
		layout_dateContainer=(LinearLayout) findViewById(R.id.Movie_cinema_plan_lt_dateContainer);
		vp_movieContainer=(ViewPager) findViewById(R.id.Movie_cinema_plan_vp_movieContainer);
		
		// 设定Toolbar点击事件
		bt_back = Toolbar.getToolbarButton(0);
		bt_back.setVisibility(View.VISIBLE);
		bt_back.setOnClickListener(this);
		
		tv_title.setText(cinemaInfo.getCinemaName());
		// Title clicks open cinema details, but onClick only navigates once at least one plan is
		// loaded.
		tv_title.setOnClickListener(this);
		vp_movieContainer.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The page position indexes listOfjsones; the matching film becomes movieInfo, and
				// its dates are refetched for the same cinema.
				movieInfo= (MovieInfo) JsonUtil.jsonToObject(MovieInfo.class,listOfjsones.get(position).toString());
				initCinemaPlayDate();

			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
		lv_plans.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i=new Intent(MovieCinemaPlanOfPlayActivity.this,MovieChooseSeatActivity.class);
				// Position indexes listOfPlans, the list the adapter displays, so the row and the
				// plan match.
				JSONObject jsonObject=(JSONObject) listOfPlans.get(position);
				String activity;//记录activity的名字
				CinemaPlan cinemaPlan= (CinemaPlan) JsonUtil.jsonToObject(CinemaPlan.class, jsonObject.toString());
				app.setCinemaPlan(cinemaPlan);//设置播放计划到application中
				// Prefers the fetched cinema details; it falls back to the application's cinema
				// when details never arrived.
				app.setCinemaInfo(pass_cinemaInfo==null?cinemaInfo:pass_cinemaInfo);
				activity="movieChooseSeat";
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				//点击某个视频/时间进去选座界面
				i.putExtra("origin", origin);
				// Navigation runs through the group activity that matches the origin; any other
				// origin value leaves the click without effect.
				if("MovieListCinemaActivity".equals(origin))
				{
					Movie_movieGroupActivity.skipForActivity(activity, i);
				}else if("MovieDetailOfCinemaActivity".equals(origin))
				{
					Movie_cinemaGroupActivity.skipForActivity(activity, i);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
		MyMonitor.isMovieCinemaPlanOfPlayActivityRunning=true;
		// The mode is re-chosen on every resume, so data is refetched each time the screen
		// returns.
		if("MovieListCinemaActivity".equals(origin))
		{
            vp_movieContainer.setVisibility(View.GONE);
			toolbar.setToolbarCentreText(movieInfo.getFilmName());
			initCinemaDetail();
			initCinemaPlayDate();//加载影院放映的日期
		}else if("MovieDetailOfCinemaActivity".equals(origin))
		{
			// In cinema mode the film is chosen through the pager, so the film-mode layout is
			// hidden.
			layout1.setVisibility(View.GONE);
			toolbar.setToolbarCentreText(cinemaInfo.getCinemaName());
			getFilmList();
		}
		//清空播放计划集合，防止造成数据的累加。
		listOfPlans.clear();
		// A new adapter is built over the shared static list on each resume, so the handler's
		// later setList and notify calls reach the current ListView.
		adapterForMovie=new ListAdapterForMovie(listOfPlans, MovieCinemaPlanOfPlayActivity.this,R.layout.movie_cinema_plan_list_item);
		lv_plans.setAdapter(adapterForMovie);
	}

	@Override
	public void onClick(View v) {
		String activity;//记录activity的名字
		Intent i=null;
		switch (v.getId()) {
		case R.id.Movie_cinema_plan_tv_title:
			activity="movieDetailOfCinema";
			i=new Intent(MovieCinemaPlanOfPlayActivity.this,MovieDetailOfCinemaActivity.class);
			// Uses the first loaded plan as the plan stored for the detail screen; with no plans
			// the click does nothing.
			if(listOfPlans.size()!=0)
			{
			JSONObject jsonObject=(JSONObject) listOfPlans.get(0);
			CinemaPlan cinemaPlan= (CinemaPlan) JsonUtil.jsonToObject(CinemaPlan.class, jsonObject.toString());
			app.setCinemaPlan(cinemaPlan);//设置播放计划到application中
			app.setCinemaInfo(pass_cinemaInfo==null?cinemaInfo:pass_cinemaInfo);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("origin", "MovieCinemaPlanOfPlayActivity");
			// This navigation always goes through the movie group, whatever the origin.
			Movie_movieGroupActivity.skipForActivity(activity, i);
			}
			break;
		case R.id.titlebar_back_btn:
			if("MovieListCinemaActivity".equals(origin))//如果是从电影影院列表返回
			{
				activity="movieListCinema";
				i=new Intent(MovieCinemaPlanOfPlayActivity.this,MovieListCinemaActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("origin", "MovieCinemaPlanOfPlayActivity");
				Movie_movieGroupActivity.skipForActivity(activity, i);
			}else if("MovieDetailOfCinemaActivity".equals(origin))//如果是从某个影院的详情返回
			{
				activity="movieDetailOfCinema";
				i=new Intent(MovieCinemaPlanOfPlayActivity.this,MovieDetailOfCinemaActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The detail screen receives "MovieListCinemaOfCopyOneActivity" as its origin
				// rather than this activity's name.
				i.putExtra("origin", "MovieListCinemaOfCopyOneActivity");
				Movie_cinemaGroupActivity.skipForActivity(activity, i);
			}
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MyMonitor.isMovieCinemaPlanOfPlayActivityRunning=false;
		// The pager data is dropped here and rebuilt by getFilmList on the next resume in cinema
		// mode.
		views.clear();
		listOfjsones.clear();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		MyMonitor.isMovieCinemaPlanOfPlayActivityRunning=false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyMonitor.isMovieCinemaPlanOfPlayActivityRunning=false;
	}

	/**
	 * 初始化影院放映计划表
	 */
	protected  static void initCinemaPlayPlan() {
		// Toasts and dialogs use the parent activity, since this screen is hosted inside a group
		// activity.
		if (!Util.isConnectInternet(myActivity)) {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
			return;
		}else{
			showProgressDialog(myActivity.getParent(), "正在加载影院信息,请稍候......", true);
			// Builds the request JSON by concatenation; for film F, cinema C and date D it yields
			// {"filmID":"F","cinemaID":"C","showDate":"D"}. Business code 0015 requests plans, and
			// the result key names the reply.
			params="{\"filmID\":\""+movieInfo.getFilmID()+"\",\"cinemaID\":\""+MovieCinemaPlanOfPlayActivity.cinemaInfo.getCinemaId()+"\",\"showDate\":\""+date+"\"}";
			address=Protocol.urlPinZhuang+"&\"mid\"=\""+Protocol.merId+"\""+"&\"apiName\"="+"\""+"MovieCinemaPlanOfPlayActivity"+"\""+"&\""+"business\"=\"0015\"";
		    SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address, "MovieCinemaPlanOfPlayResult");
		}
	}
	
	/**
	 * 初始化影院放映日期
	 */
	static void initCinemaPlayDate() {
		if (!Util.isConnectInternet(myActivity)) {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
			return;
		}else{
			showProgressDialog(myActivity.getParent(), "正在加载影院播放日期,请稍候......", true);
			// Same shape as the plan request but without showDate; business code 0023 asks for the
			// play dates of this film at this cinema.
			params="{\"filmID\":\""+movieInfo.getFilmID()+"\",\"cinemaID\":\""+MovieCinemaPlanOfPlayActivity.cinemaInfo.getCinemaId()+"\"}";
			address=Protocol.urlPinZhuang+"&\"mid\"=\""+Protocol.merId+"\""+"&\"apiName\"="+"\""+"MovieCinemaPlanOfPlayActivity"+"\""+"&\""+"business\"=\"0023\"";
		    SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address, "MovieCinemaPlayDateResult");
		}
	}
	
	/**
	 * 初始化影院信息
	 */
	private void initCinemaDetail() {
		if (!Util.isConnectInternet(myActivity)) {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
			return;
		}else{
			showProgressDialog(myActivity.getParent(), "正在加载影院信息,请稍候......", true);
			// Only the cinema id is sent; business code 0024 fetches cinema details such as the
			// address.
			params="{\"cinemaID\":\""+cinemaInfo.getCinemaId()+"\"}";
			address=Protocol.urlPinZhuang+"&\"mid\"=\""+Protocol.merId+"\""+"&\"apiName\"="+"\""+"MovieCinemaPlanOfPlayActivity"+"\""+"&\""+"business\"=\"0024\"";
		    SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address, "MovieDetailInfoOfCinemaResult");
		}
	}
	
	/**
	 * 获取该影院正在播放的电影名字
	 */
	private void getFilmList() {
		if (!Util.isConnectInternet(myActivity)) {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
			return;
		}else{
			showProgressDialog(myActivity.getParent(), "正在加载影院信息,请稍候......", true);
			// Business code 0026 fetches the films showing at this cinema, which feed the pager.
			params="{\"cinemaID\":\""+cinemaInfo.getCinemaId()+"\"}";
			address=Protocol.urlPinZhuang+"&\"mid\"=\""+Protocol.merId+"\""+"&\"apiName\"="+"\""+"MovieCinemaPlanOfPlayActivity"+"\""+"&\""+"business\"=\"0026\"";
		    SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address, "MovieOfListResult");
		}
	}
	
	/**
	 * A static Handler shared by every instance; each message's what code selects a case, and its
	 * data bundle carries the JSON reply under a case-specific key.
	 */
	public static Handler handler= new  Handler() {
		public void handleMessage(Message msg) {
			bundle=msg.getData();

			JSONObject jsonObject,jsonObject_cinema;
			JSONArray jsonArray;
			String jsonOfDate;

			switch (msg.what) {
			case HanderConstant.MOVIELIST_CINEMA_PLAY://播放计划数据获取成功后更新UI
				try {
					listOfPlans.clear();
					// A reply of "{}" means no plans, so the emptied list is pushed to the adapter
					// before the toast.
					if("{}".equals(bundle.getString("jsonOfCinemaPlanOfPlay")))
					{
						dismissDialog();
						adapterForMovie.setList(listOfPlans);
						adapterForMovie.notifyDataSetChanged();
						Toast.makeText(myActivity.getParent(), "未找到相关播放信息,请稍候再试", Toast.LENGTH_LONG).show();
						return;
					}
					jsonObject = new JSONObject(bundle.getString("jsonOfCinemaPlanOfPlay"));
					// "playPlans" is read as a string and then parsed as a JSON array; each
					// element is added as-is to listOfPlans.
					JSONArray jsonArray_plans=new JSONArray(jsonObject.getString("playPlans"));
					for (int i = 0; i < jsonArray_plans.length(); i++) {
						listOfPlans.add(jsonArray_plans.get(i));
					}
					adapterForMovie.setList(listOfPlans);
					adapterForMovie.notifyDataSetChanged();
					dismissDialog();
				} catch (Exception e) {
					e.printStackTrace();
					dismissDialog();
					Toast.makeText(myActivity.getParent(), "获取播放信息失败,请稍候再试.", Toast.LENGTH_LONG).show();
				}
				break;
			case HanderConstant.MOVIELIST_CINEMA_PLAY_ERROR://播放计划数据获取失败
				dismissDialog();
				Toast.makeText(myActivity.getParent(), "获取播放信息失败,请稍候再试.", Toast.LENGTH_LONG).show();
				break;
			case HanderConstant.MOVIE_CINEMA_PLAYDATE://播放日期数据获取成功后更新UI
				try {
					// Clears the old date row and plan list first, so an empty or failing reply
					// leaves no stale dates or plans on screen.
					layout_dateContainer.removeAllViews();
					listOfPlans.clear();
					adapterForMovie.setList(listOfPlans);
					adapterForMovie.notifyDataSetChanged();
					if("{}".equals(bundle.getString("jsonOfCinemaPlayDate")))
					{
						dismissDialog();
						Toast.makeText(myActivity.getParent(), "未找到该影院相关播放计划,请稍候再试   ", Toast.LENGTH_LONG).show();
						return;
					}
					jsonObject = new JSONObject(bundle.getString("jsonOfCinemaPlayDate"));
					jsonArray = jsonObject.getJSONArray("filmShowDate");
					LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					// Every date view gets weight 1, so they split the row width equally; with
					// four dates, each takes a quarter.
					params.weight=1;//让日期TextView们充满整个布局，均分权重
					final List<TextView> listOfTextView= new ArrayList<TextView>();
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonOfDate = jsonArray.getJSONObject(i).getString("showDate");
						//动态添加日期TextView,将其加入到日期容器中
						final TextView tv=new TextView(myActivity.getParent());
						tv.setText(jsonOfDate);
						tv.setGravity(Gravity.CENTER);
						listOfTextView.add(tv);
						//初始化第一个元素字体默认颜色和大小
						if (i==0) {
							tv.setTextColor(ColorStateList.valueOf(Color.parseColor("#FB810C")));
							tv.setTextSize(20);
						}else{
							tv.setTextSize(15);
							tv.setTextColor(ColorStateList.valueOf(Color.BLACK));
						}
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								TextView tv=(TextView) v;
								// Resets every date to black at size 15, then highlights the
								// clicked view and requests plans for each date whose text matches
								// it; duplicate date texts would send one request per match.
								for (int i = 0; i < listOfTextView.size(); i++) {
									listOfTextView.get(i).setTextColor(ColorStateList.valueOf(Color.BLACK));
									listOfTextView.get(i).setTextSize(15);
									if(tv.getText().toString().equals(listOfTextView.get(i).getText().toString()))
									{
										tv.setTextColor(ColorStateList.valueOf(Color.parseColor("#FB810C")));
										tv.setTextSize(20);
										//根据选择的日期去请求数据
										showProgressDialog(myActivity.getParent(), "正在加载影院信息,请稍候......", true);
										date=tv.getText().toString();
										//判断网络
										if (!Util.isConnectInternet(myActivity)) {
											dismissDialog();
											Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
											return;
										}else{
											//准备要发送到后台的json数据和地址  
											initCinemaPlayPlan();
										}
									}
								}
							}
						});
						layout_dateContainer.addView(tv,params);
					}
					// Checked after the loop; the container is already empty at this point, so
					// only the toast remains.
					if(jsonArray.length()==0)
					{
						dismissDialog();
						Toast.makeText(myActivity.getParent(), "未找到该影院相关播放计划,请稍候再试   ", Toast.LENGTH_LONG).show();
						return;
					}
					//填充之后加载第一个日期的播放计划
					date=jsonArray.getJSONObject(0).getString("showDate");
					initCinemaPlayPlan();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case HanderConstant.MOVIE_CINEMA_PLAYDATE_ERROR://播放日期数据获取失败
				dismissDialog();
				Toast.makeText(myActivity.getParent(), "获取影院播放日期出错了,等会儿再试吧.", Toast.LENGTH_LONG).show();
				break;
			case HanderConstant.MOVIELIST_DETAIL_CINEMA://影院详情数据获取成功后更新UI
				try {
					// For a "{}" reply, only a toast is shown; tv_address and pass_cinemaInfo keep
					// their current values.
					if(bundle.getString("jsonOfCinema").equals("{}"))
					{
						Toast.makeText(myActivity.getParent(), "获取影院详情数据失败,请稍候再试.", Toast.LENGTH_LONG).show();//提示服务器异常
					}else{
						jsonObject_cinema = new JSONObject(bundle.getString("jsonOfCinema"));
						pass_cinemaInfo= (CinemaInfo) JsonUtil.jsonToObject(CinemaInfo.class, jsonObject_cinema.toString());
						// The cinema id and name are overwritten with the values already held, so
						// the object handed on matches the cinema the user chose.
						pass_cinemaInfo.setCinemaId(cinemaInfo.getCinemaId());
						pass_cinemaInfo.setCinemaName(cinemaInfo.getCinemaName());
						tv_title.setClickable(true);
						tv_address.setText(jsonObject_cinema.getString("cinemaAddress"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HanderConstant.MOVIELIST_DETAIL_CINEMA_ERROR://影院详情数据获取失败
				dismissDialog();
				Toast.makeText(myActivity.getParent(), "获取影院详情数据失败,请稍候再试.", Toast.LENGTH_LONG).show();
				break;
			case HanderConstant.GET_FILM_LIST://MovieDetailOfCinemaActivity正在热映电影成功的信息
				try {
					listOfjsones.clear();
					// Clears the old pages and film JSON before rebuilding them, keeping both
					// lists the same length.
					vp_movieContainer.removeAllViews();
					if(bundle.getString("msg").equals("{}"))
					{
						dismissDialog();
						Toast.makeText(myActivity, "该影院本日无相关播放信息,请稍候再试", Toast.LENGTH_SHORT).show();
						return;
					}
					jsonObject = new JSONObject(bundle.getString("msg"));
					//分割json数组
					jsonArray = jsonObject.getJSONArray("films");
					LayoutParams params_nv=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object=jsonArray.getJSONObject(i);
						// Only films with both filmName and filmLogo get a page and a JSON entry,
						// which keeps the two lists aligned. With three films where the second has
						// no logo, there are two pages, and page 1 maps to the third film.
						if(object.has("filmName"))
						{
							String title=object.getString("filmName");
							if(object.has("filmLogo"))
							{
								String url=object.getString("filmLogo");
								LinearLayout layout_movie=new LinearLayout(myActivity);
								layout_movie.setGravity(Gravity.CENTER);
								layout_movie.setOrientation(LinearLayout.VERTICAL);
								NetworkImageView nv=new NetworkImageView(myActivity);
								nv.setRemoteUrl(url);
								TextView tv=new TextView(myActivity);
								tv.setTextColor(Color.BLACK);
								tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
								tv.setText(title);
								layout_movie.addView(nv,params_nv);
								layout_movie.addView(tv,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
								views.add(layout_movie);
								listOfjsones.add(object);
							}
						}
					}
					
					MyPagerAdapter adapter=new MyPagerAdapter(views);
					vp_movieContainer.setAdapter(adapter);
					// The first page's film drives the initial date load; if no film qualified,
					// get(0) throws and the catch below swallows it.
					movieInfo= (MovieInfo) JsonUtil.jsonToObject(MovieInfo.class,listOfjsones.get(0).toString());
					initCinemaPlayDate();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HanderConstant.GET_FILM_LIST_ERROR://MovieDetailOfCinemaActivity获取正在热映电影失败的信息
				dismissDialog();
				Toast.makeText(myActivity, "获取影院正在播放电影信息失败,请稍候再试", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
}
