/*
 * Shows one cinema's screening plans for a film and passes a chosen plan on to seat selection, in
 * one of two modes picked by the "origin" intent extra. Coming from the cinema list, the film is
 * fixed, the film pager is hidden, and the cinema detail and play dates are requested. Coming from
 * the cinema detail page, the pager is filled from the cinema's film list, and each page selection
 * reloads the dates. Each request goes out through SandService2, and its reply comes back to the
 * static handler, which chains the steps: films, then dates for the first film, then plans for the
 * first date. The handler and the request methods are static, so the films, dates, plans and
 * adapter they share live in static fields, and onResume must build adapterForMovie before any
 * reply that uses it is handled.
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
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.sandlife.widget.WebImageView;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on the back button and on the title; onClick tells them apart by view id.
 */
public class MovieCinemaPlanOfPlay_CinemaActivity extends BaseActivity implements OnClickListener {
    
    private Toolbar toolbar;
    private Button bt_back;
    /**
     * Each request method rebuilds address and params just before sending, so they only hold the
     * values of the last request sent.
     */
    private static String address;
    private static String params;
    private BMapApiDemoApp app;;
    static TextView tv_address;
    static TextView tv_title;
    private ListView lv_plans;
    private LinearLayout layout1;
    /**
     * Copied from the intent in onCreate. It picks the mode in onResume, the group activity used
     * for navigation and the back target. Any other value skips both modes' loading.
     */
    private static String origin;
    /**
     * The film whose dates and plans are requested. In the cinema-detail mode it is replaced each
     * time a pager page is selected.
     */
    static MovieInfo      movieInfo;
    static CinemaInfo     cinemaInfo;
    /**
     * Cinema detail built from the detail reply; it stays null until that reply is parsed.
     */
    static CinemaInfo     pass_cinemaInfo;
    static ViewPager      vp_movieContainer;
    static LinearLayout   layout_dateContainer;
    /**
     * Data of the last message handled; each handleMessage call replaces it.
     */
    static Bundle         bundle        = new Bundle();
    /**
     * Plan entries as parsed from the plans reply. The click handlers cast them back to
     * JSONObject. The same list instance is handed to adapterForMovie.
     */
    static List<Object>   listOfPlans   = new ArrayList<Object>();
    /**
     * Film JSON entries, added in step with views so that pager position i names entry i.
     */
    static List<JSONObject> listOfjsones = new ArrayList<JSONObject>();
    static List<View>     views         = new ArrayList<View>();
    static ListAdapterForMovie adapterForMovie;
    /**
     * Show date sent with the plans request. It is set from the first date in the date reply or
     * from a tapped date label.
     */
    static String date;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_cinema_plan);
        getRefresh(this);
        Cache.add(this);
        
        app = (BMapApiDemoApp) this.getApplication();
        movieInfo  = app.getMovieInfo();
        cinemaInfo = app.getCinemaInfo();
        pass_cinemaInfo = null;
        
        // Read here but acted on in onResume, where it picks the loading mode.
        origin = getIntent().getStringExtra("origin");
        
        toolbar = new Toolbar(myActivity);
        
        tv_title          = (TextView) findViewById(R.id.Movie_cinema_plan_tv_title);
        tv_address        = (TextView) findViewById(R.id.Movie_cinema_plan_tv_address);
        lv_plans          = (ListView) findViewById(R.id.Movie_cinema_plan_lv);
        layout1           = (LinearLayout) findViewById(R.id.Movie_cinema_plan_layout1);
        layout_dateContainer = (LinearLayout) findViewById(R.id.Movie_cinema_plan_lt_dateContainer);
        vp_movieContainer = (ViewPager) findViewById(R.id.Movie_cinema_plan_vp_movieContainer);
        
        // onClick matches this button by the id titlebar_back_btn, so that id must belong to the
        // view returned here.
        bt_back         = Toolbar.getToolbarButton(0);// 返回按钮
        bt_back.setVisibility(View.VISIBLE);
        
        bt_back.setOnClickListener(this);
        tv_title.setText(cinemaInfo.getCinemaName());
        // A title tap only acts once plans are loaded (see the title case in onClick); the detail
        // reply also marks the title clickable.
        tv_title.setOnClickListener(this);
        
        vp_movieContainer.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                
                // Pages and listOfjsones are filled together, so the page position indexes the
                // matching film JSON. Requesting the new film's dates then clears the shown plans
                // and, through the date reply, reloads them for the first date.
                movieInfo = (MovieInfo) JsonUtil.jsonToObject(MovieInfo.class,listOfjsones.get(position).toString());
                
                initCinemaPlayDate();
                
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}
            
        });
        
        lv_plans.setOnItemClickListener(new OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int position, long arg3) {
                
                // Rows are backed by listOfPlans, so the row position indexes it directly. Each
                // entry was added as a JSONObject by the plans reply.
                JSONObject jsonObject = (JSONObject) listOfPlans.get(position);
                CinemaPlan cinemaPlan = (CinemaPlan) JsonUtil.jsonToObject(CinemaPlan.class, jsonObject.toString());
                
                app.setCinemaPlan(cinemaPlan);
                // A loaded cinema detail is preferred over the basic info. pass_cinemaInfo is
                // static and is reset in onCreate, so only a detail reply for this cinema sets it.
                app.setCinemaInfo(pass_cinemaInfo == null ? cinemaInfo : pass_cinemaInfo);
                app.setMovieInfo_Cinema(movieInfo);

                // Id under which the group activity shows the seat page. The origin extra is
                // passed along unchanged so the next page receives the same caller name.
                String id = "movieChooseSeat";
                Intent intent = new Intent(MovieCinemaPlanOfPlay_CinemaActivity.this,MovieChooseSeatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("origin", origin);
        		
                // The group activity is chosen by origin; with any other origin no navigation
                // happens.
                if ("MovieListCinemaActivity".equals(origin)) {
        			Movie_movieGroupActivity.skipForActivity(id,intent);
        		}else if ("MovieDetailOfCinemaActivity".equals(origin)) {
        			Movie_cinemaGroupActivity.skipForActivity(id,intent);
        		}
            }
        });
    }
    
    
    /**
     * Created with no looper argument, so it is bound to the thread that first initialises this
     * class. It dispatches each reply by msg.what, reads the payload from the bundle under a key
     * that depends on the case, and treats the exact text "{}" as an empty reply.
     */
    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            
            bundle = msg.getData();
            
            JSONObject jsonObject_cinema;
            JSONObject jsonObject;
            JSONArray jsonArray;

            switch (msg.what) {
            
            
            case HanderConstant.MOVIELIST_CINEMA_PLAY:// 获取影院的放映信息
                
                try {

                    // Cleared first, so an empty reply or a parse failure never leaves the
                    // previous date's plans in the list.
                    listOfPlans.clear();
                    
                    // The literal is the receiver of equals, so a missing key (null) simply goes
                    // on to the parsing branch.
                    if ("{}".equals(bundle.getString("jsonOfCinemaPlanOfPlay"))) { //为空时
                        dismissDialog();

                        adapterForMovie.setList(listOfPlans);
                        adapterForMovie.notifyDataSetChanged();

                        Toast.makeText(myActivity.getParent(),
                                "未找到相关播放信息,请" + "稍候再试",
                                Toast.LENGTH_LONG).show();
                        
                    }else {
                                                                                   
                        jsonObject = new JSONObject(bundle.getString("jsonOfCinemaPlanOfPlay"));
                          
                        // playPlans is read as a string and parsed again; getString returns an
                        // array field in its text form, so both shapes reach the same JSONArray.
                        JSONArray jsonArray1 = new JSONArray(jsonObject.getString("playPlans"));
                        
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                
                                // Each element is added as returned by get. The row and title
                                // click handlers later cast it to JSONObject.
                                listOfPlans.add(jsonArray1.get(i));
                                
                            }
                            
                            adapterForMovie.setList(listOfPlans);
                            adapterForMovie.notifyDataSetChanged();
                            
                            dismissDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                    Toast.makeText(myActivity.getParent(),
                            "获取播放信息失败," + "请稍候再试.",
                            Toast.LENGTH_LONG).show();
                }
                
                break;
                
            case HanderConstant.MOVIELIST_CINEMA_PLAY_ERROR:// 获取放映信息失败
                dismissDialog();
                Toast.makeText(myActivity.getParent(),
                        "获取播放信息失败," + "请稍候再试.",
                        Toast.LENGTH_LONG).show();
                break;
                
            case HanderConstant.MOVIELIST_DETAIL_CINEMA:// 获取影院详情
                
                try {

                    // Unlike the other cases, equals is called on the bundle value; a missing key
                    // gives null, which throws into the catch below that only prints the trace.
                    if (!bundle.getString("jsonOfCinema").equals("{}")) {

                        jsonObject_cinema = new JSONObject(bundle.getString("jsonOfCinema"));
                        
                        pass_cinemaInfo = (CinemaInfo) JsonUtil.jsonToObject(CinemaInfo.class, jsonObject_cinema.toString());
                        // The reply's id and name are replaced by those of cinemaInfo, so the
                        // object handed on names the same cinema as the page title.
                        pass_cinemaInfo.setCinemaId(cinemaInfo.getCinemaId());
                        pass_cinemaInfo.setCinemaName(cinemaInfo.getCinemaName());
                        
                        tv_title.setClickable(true);
                        tv_address.setText(jsonObject_cinema.getString("cinemaAddress"));
                        
                    } else {
                        Toast.makeText(myActivity.getParent(),
                                "获取影院详情数据失败,请" + "稍候再试.",
                                Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                break;

            case HanderConstant.MOVIELIST_DETAIL_CINEMA_ERROR:// 获取影院详情失败
                dismissDialog();
                Toast.makeText(myActivity.getParent(),
                        "获取影院详情数据失败,请" + "稍候再试.",
                        Toast.LENGTH_LONG).show();
                break;

            case HanderConstant.MOVIE_CINEMA_PLAYDATE:// 获取播放日期
                
                try {
                    
                    // Old date labels and plans are removed before parsing, so the plan list stays
                    // empty if this reply yields no dates.
                    layout_dateContainer.removeAllViews();
                    
                    listOfPlans.clear();
                    
                    adapterForMovie.setList(listOfPlans);
                    adapterForMovie.notifyDataSetChanged();
                    
                    if ("{}".equals(bundle.getString("jsonOfCinemaPlayDate"))) {//为空时
                        dismissDialog();
                        Toast.makeText(myActivity.getParent(),
                                "未找到该影院相关播放计划,请" + "稍候再试   ",
                                Toast.LENGTH_LONG).show();
                    }else {
                        jsonObject = new JSONObject(bundle.getString("jsonOfCinemaPlayDate"));
                        jsonArray = jsonObject.getJSONArray("filmShowDate");
                        
                        TextView tv;
                        LinearLayout.LayoutParams params;
                        String jsonOfDate;
                        final List<TextView> listOfTextView = new ArrayList<TextView>();
                        
                        // One LayoutParams object is shared by all labels; weight 1 gives each
                        // label an equal share of the container's spare space.
                        params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1;
                        
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonOfDate = jsonArray.getJSONObject(i).getString("showDate");
                            
                            tv = new TextView(myActivity.getParent());
                            tv.setText(jsonOfDate);
                            tv.setGravity(Gravity.CENTER);
                            listOfTextView.add(tv);
                            
                            // The first label starts highlighted (orange, size 20) to match the
                            // default date chosen after the loop; the others are black, size 15.
                            if (i == 0) {
                                tv.setTextColor(ColorStateList.valueOf(Color.parseColor("#FB810C")));
                                tv.setTextSize(20);
                            }else {
                                tv.setTextSize(15);
                                tv.setTextColor(ColorStateList.valueOf(Color.BLACK));
                            }
                            
                            // On a tap, every label is reset and then the tapped one is
                            // highlighted wherever its text matches. For example, tapping the
                            // second of three labels resets all three, re-highlights the second,
                            // sets date and requests its plans. Matching is by text, so two labels
                            // with equal text would trigger one request per match.
                            tv.setOnClickListener(new OnClickListener() {
                                
                                @Override
                                public void onClick(View view) {
                                    TextView tv = (TextView) view;
                                    for (int i = 0; i < listOfTextView.size(); i++) {
                                        listOfTextView.get(i).setTextColor(ColorStateList.valueOf(Color.BLACK));
                                        listOfTextView.get(i).setTextSize(15);
                                        if (tv.getText().toString().equals(listOfTextView.get(i).getText().toString())) {
                                            tv.setTextColor(ColorStateList.valueOf(Color.parseColor("#FB810C")));
                                            tv.setTextSize(20);
                                            
                                            // date is updated before the connection check, so it
                                            // changes even when no request is sent.
                                            date = tv.getText().toString();
                                            
                                            if (!Util.isConnectInternet(myActivity)) {
                                                Toast.makeText(
                                                        myActivity.getParent(),
                                                        "请连接网络后再试",
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                                // The return leaves the whole listener, so any
                                                // labels after the tapped one are not reset.
                                                return;
                                            }
                                            initCinemaPlayPlan();
                                        }
                                    }
                                }
                            });
                            
                            layout_dateContainer.addView(tv,params);
                        }
                        
                        //默认显示第一天的播放日期
                        if (jsonArray.length() == 0) {
                            dismissDialog();
                            Toast.makeText(myActivity.getParent(),
                                    "未找到该影院相关播放计划,请" + "稍候再试   ",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            date = jsonArray.getJSONObject(0).getString("showDate");
                            initCinemaPlayPlan();
                        }
                          
                    }
                    
                } catch (JSONException e) {
                    // Only JSONException is caught in this case; any other exception thrown here
                    // is not handled.
                    e.printStackTrace();
                }
                
                break;
                
            case HanderConstant.MOVIE_CINEMA_PLAYDATE_ERROR:// 获取播放日期失败
                dismissDialog();
                Toast.makeText(myActivity.getParent(),
                        "获取影院播放日期出错了,等会儿再试吧.",
                        Toast.LENGTH_LONG).show();
                break;
                
            case HanderConstant.GET_FILM_LIST:// 获取影院正在播放列表
                
                try {
                    
                    // Old pages and film entries are dropped before the new list is parsed.
                    vp_movieContainer.removeAllViews();
                    
                    listOfjsones.clear();
                    
                    if (bundle.getString("msg").equals("{}")) { //为空时
                        dismissDialog();
                        Toast.makeText(myActivity,
                                "该影院本日无相关播放信息,请"+ "稍候再试",   
                                Toast.LENGTH_SHORT).show();
                        
                    }else {
                        
                        jsonObject = new JSONObject(bundle.getString("msg"));
                        
                        jsonArray = jsonObject.getJSONArray("films");
                        
                        JSONObject jsonOfFilm;
                        String  jsonOfName;
                        String  jsonOfLogo;
                        LinearLayout         layout_movie;
                        WebImageView         wv;
                        TextView             tv;
                        MyPagerAdapter       adapter;
                        LinearLayout.LayoutParams params_nv;
                        
                        // Poster size is 120 by 120 pixels, shared by every page.
                        params_nv = new LinearLayout.LayoutParams(120,120);
                        
                        for (int i = 0; i < jsonArray.length(); i++) {
                            
                            jsonOfFilm = jsonArray.getJSONObject(i);
                            
                            // A film gets a page only when it has both filmName and filmLogo.
                            // Others are skipped in both views and listOfjsones, which keeps the
                            // two aligned.
                            if (jsonOfFilm.has("filmName")) {                             
                                jsonOfName = jsonOfFilm.getString("filmName");
                                
                                if (jsonOfFilm.has("filmLogo")) {
                                    jsonOfLogo = jsonOfFilm.getString("filmLogo");
                                    
                                    layout_movie = new LinearLayout(myActivity);
                                    layout_movie.setGravity(Gravity.CENTER);
                                    layout_movie.setOrientation(LinearLayout.VERTICAL);
                                    
                                    wv = new WebImageView(myActivity);
                                    wv.setBackgroundResource(R.drawable.placeholder_loading);
                                    wv.setImageWithURL(jsonOfLogo);
                                    
                                    tv = new TextView(myActivity);
                                    tv.setTextColor(Color.BLACK);
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                                    tv.setText(jsonOfName);

                                    layout_movie.addView(wv,params_nv);
                                    // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                                    layout_movie.addView(tv,new LinearLayout.LayoutParams(-2, -2));
                                    
                                    views.add(layout_movie);
                                    listOfjsones.add(jsonOfFilm);
                                }
                            }
                        }
                        
                        adapter = new MyPagerAdapter(views);
                        vp_movieContainer.setAdapter(adapter);
                     
                        // The first film with a page becomes the selected film and its dates are
                        // requested. If no film qualified, get(0) throws and the catch below only
                        // prints the trace.
                        movieInfo = (MovieInfo) JsonUtil.jsonToObject(MovieInfo.class,listOfjsones.get(0).toString());
                        
                        initCinemaPlayDate();
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                break;
            
            case HanderConstant.GET_FILM_LIST_ERROR:// 获取影院正在播放列表失败
                dismissDialog();
                Toast.makeText(myActivity, "获取影院正在播放电影信息失败,请稍候再试",
                        Toast.LENGTH_LONG).show();
                
                
                break;
              
            default:
                break;
            }
        }
    };
    
    @Override
	protected void onResume() {
    	super.onResume();
    	
    	getRefresh(this);
    	
    	// True only between onResume and the next onPause, onStop or onDestroy.
    	MyMonitor.isMovieCinemaPlanOfPlay_CinemaActivityRunning = true;
    	
    	System.out.println("[======================originnnnnnnnnnnnnnnnnnn]"+origin);
    	
    	// Loading is started here rather than in onCreate, so it runs again each time the page
    	// comes back to the front.
    	if ("MovieListCinemaActivity".equals(origin)) {//从影院列表页面进入时
    		
    		vp_movieContainer.setVisibility(View.GONE);
    		
    		toolbar.setToolbarCentreText(movieInfo.getFilmName());
    		
    		initCinemaDetail();

    		// Detail and dates are requested back to back; their replies are handled by separate
    		// cases.
    		initCinemaPlayDate();
    		
		}else if ("MovieDetailOfCinemaActivity".equals(origin)) {//从影院详情页面进入时
    		
			layout1.setVisibility(View.GONE);
			
			toolbar.setToolbarCentreText(cinemaInfo.getCinemaName());
			// Dates and plans follow from the film-list reply, which picks the first film.
			getFilmList();//影院详情页面进入时需要获取正在播放影片
			
    	}
    	
    	
    	// The static handler's cases use adapterForMovie, so it is rebuilt on each resume. The
    	// list is cleared first so plans from the previous visit do not show.
    	listOfPlans.clear();
    	adapterForMovie = new ListAdapterForMovie(listOfPlans, this,R.layout.movie_cinema_plan_list_item);
    	lv_plans.setAdapter(adapterForMovie);

    }

    @Override
    public void onClick(View view) {
        String id;
        Intent intent;
        JSONObject jsonObject;
        
        switch (view.getId()) {
        case R.id.titlebar_back_btn:
            
            if ("MovieListCinemaActivity".equals(origin)) {
                
                id = "movieListCinema";
                intent= new Intent(MovieCinemaPlanOfPlay_CinemaActivity.this,MovieListCinemaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Each back target receives its own origin value, which differs from this page's
                // origin.
                intent.putExtra("origin", "MovieCinemaPlanOfPlayActivity");
                Movie_movieGroupActivity.skipForActivity(id, intent);
                
            } else if("MovieDetailOfCinemaActivity".equals(origin)) {
                
                id = "movieDetailOfCinema";
                intent = new Intent(MovieCinemaPlanOfPlay_CinemaActivity.this,MovieDetailOfCinemaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("origin", "MovieListCinemaOfCopyOneActivity");
                Movie_cinemaGroupActivity.skipForActivity(id, intent);
                
            }
            
            break;
            
        case R.id.Movie_cinema_plan_tv_title:
            
            id = "movieDetailOfCinema";
            // The first loaded plan is passed along, so at least one is needed; with none, the tap
            // does nothing.
            if (listOfPlans.size() != 0) {
                
                jsonObject = (JSONObject) listOfPlans.get(0);
                
                intent = new Intent(MovieCinemaPlanOfPlay_CinemaActivity.this,MovieDetailOfCinemaActivity.class);
                
                CinemaPlan cinemaPlan = (CinemaPlan) JsonUtil.jsonToObject(CinemaPlan.class, jsonObject.toString());
                
                app.setCinemaPlan(cinemaPlan);
                app.setCinemaInfo(pass_cinemaInfo == null ? cinemaInfo : pass_cinemaInfo);            
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("origin","MovieCinemaPlanOfPlayActivity");
                // Always goes through Movie_movieGroupActivity, whatever the origin.
                Movie_movieGroupActivity.skipForActivity(id,intent);
                
            }

            break;
            
        default:
            break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        
        MyMonitor.isMovieCinemaPlanOfPlay_CinemaActivityRunning = false;
        
        // Cleared so the next film-list reply builds pages and film entries from empty and the two
        // lists stay aligned.
        views.clear();
        listOfjsones.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyMonitor.isMovieCinemaPlanOfPlay_CinemaActivityRunning = false;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyMonitor.isMovieCinemaPlanOfPlay_CinemaActivityRunning = false;
    }
    
	/**
	 * Requires movieInfo, cinemaInfo and date to be set. Offline it only shows a toast: no dialog
	 * and no request.
	 */
	protected static void initCinemaPlayPlan() {
    	if (Util.isConnectInternet(myActivity) ==false) {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(myActivity.getParent(), "正在加载影院信息,"
					+ "请稍候......",true);
				
			// Values are placed into the JSON text as they are. For example, film F1, cinema C2
			// and date D give {"filmID":"F1","cinemaID":"C2","showDate":"D"}.
			params = "{\"filmID\":\"" + movieInfo.getFilmID() + "\"," +
					   "\"cinemaID\":\"" + cinemaInfo.getCinemaId() + "\"," +
					   "\"showDate\":\"" + date + "\"}";
				
			// The business value differs per request: 0015 here for plans, 0023 for dates, 0024
			// for cinema detail and 0026 for the film list.
			address = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
					+ "\"" + "MovieCinemaPlanOfPlayActivity" + "\"&\"" + "business\"=\""
					+ "0015" + "\"";
				
				
			// The last argument is the result name for this request; each of the four request
			// methods passes a different one.
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address,
					"MovieCinemaPlanOfPlayResult");
		}	
	}
    
    /**
     * Reads movieInfo and cinemaInfo, so both must be set before it is called from onResume, a
     * page selection or the film-list reply.
     */
    static void initCinemaPlayDate() {
    	if (Util.isConnectInternet(myActivity) ==false) {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(myActivity.getParent(), "正在加载影院播放日期,"
					+ "请稍候......",true);
				
			// The same as the plans request, but without showDate, since this request returns the
			// dates.
			params = "{\"filmID\":\"" + movieInfo.getFilmID() + "\"," +
					   "\"cinemaID\":\"" + cinemaInfo.getCinemaId() + "\"}";
				
			address = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
					+ "\"" + "MovieCinemaPlanOfPlayActivity" + "\"&\"" + "business\"=\""
					+ "0023" + "\"";
				
				
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address,
					"MovieCinemaPlayDateResult");
		}	
    }
    
/**
 * Requests the cinema detail, which case HanderConstant.MOVIELIST_DETAIL_CINEMA applies to the address line and pass_cinemaInfo.
 */
private void initCinemaDetail() {
    	
    	// Offline, neither the dialog nor the request happens, so the address line and
    	// pass_cinemaInfo stay unset.
    	if (Util.isConnectInternet(myActivity) ==false) {
			Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(myActivity.getParent(), "正在加载影院信息,"
					+ "请稍候......",true);
				
			// Only the cinema id is sent; the film is not part of this request.
			params = "{\"cinemaID\":\"" + cinemaInfo.getCinemaId() + "\"}";
				
			address = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
					+ "\"" + "MovieCinemaPlanOfPlayActivity" + "\"&\"" + "business\"=\""
					+ "0024" + "\"";
				
				
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address,
					"MovieDetailInfoOfCinemaResult");
		}	
    } 
    
/**
 * Requests the films playing at this cinema. Its reply is handled by case HanderConstant.GET_FILM_LIST.
 */
private void  getFilmList() {
    
    // Offline, no film pages are built, and so no dates or plans are requested.
    if (Util.isConnectInternet(myActivity) ==false) {
		Toast.makeText(myActivity.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT).show();
	} else {
		showProgressDialog(myActivity.getParent(), "正在加载影院信息,"
				+ "请稍候......",true);
			
		// Same params as the detail request; the two differ only in business code and result name.
		params = "{\"cinemaID\":\"" + cinemaInfo.getCinemaId() + "\"}";
			
		address = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
				+ "\"" + "MovieCinemaPlanOfPlayActivity" + "\"&\"" + "business\"=\""
				+ "0026" + "\"";
			
			
		SandService2.sendProtocol(Protocol.mobileAnalytical, null, params, address,
				"MovieOfListResult");
	}	
} 
}
