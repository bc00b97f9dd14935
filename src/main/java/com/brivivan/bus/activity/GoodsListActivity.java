/*
 * Browses goods categories three levels deep and offers a keyword search, handing the chosen
 * category or keyword to ShopListActivity. The static counter count records the level: 1 before
 * the first reply, 2 once level one is listed, 3 while level two is shown and 4 while level three
 * is shown. Item clicks send a request through SandService3 and set count. The static gHandler
 * then parses each reply into the list for the level that count names, and advances count.
 * onResume, the back key and the toolbar back button rebuild the three ListViews from the cached
 * static lists according to count, while searchType decides whether the search bar or the list
 * area is visible.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.adapter.GoodsListAdapter;
import com.brivivan.sandlife.adapter.GoodsListAdapter2;
import com.brivivan.sandlife.adapter.GoodsListAdapter3;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.ExitActivity;
import com.brivivan.sandlife.po.GoodsListPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.MenuHomeActivity;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类信息展示
 */
public class GoodsListActivity extends ExitActivity {
	public static Toolbar toolbar;//导航条
	/**
	 * These are static so that gHandler, which holds no activity reference, can reach them; init
	 * reassigns them every time onCreate runs.
	 */
	public static ListView goodslist_ListView;//首页列表
	public static ListView goodslist_ListView02;//二级页面列表
	public static ListView goodslist_ListView03;//三级页面
	/**
	 * Level state shared by the click listeners, gHandler, onResume and both back paths. gHandler
	 * routes each GOODS_LIST reply by this value, not by which request was sent.
	 */
	public static int count=1;
	public static String name2;//标题名称////二级
	/**
	 * Set from the text of the tapped level-two row; onResume shows it as the title when it
	 * returns at count 4.
	 */
	public static String name3;//标题名称////三级
	/**
	 * Cached category lists, one per level, that outlive any single activity instance. arrayList
	 * being null is the only thing that makes onResume fetch level one.
	 */
	private static ArrayList<GoodsListPo> arrayList;//商品分类一列表
	private static ArrayList<GoodsListPo> arrayList1;//商品分类二列表
	private static ArrayList<GoodsListPo> arrayList2;//商品分类三列表
	private static GoodsListAdapter2 goodsListAdapter2;
	public static int id=2000;

	/**
	 * Scratch objects for the parse loops in gHandler; each loop iteration replaces them with a
	 * new instance before adding it to a list.
	 */
	private static GoodsListPo goodsListPo;
	private static GoodsListPo goodsListPo1;
	private static GoodsListPo goodsListPo2;
	private LinearLayout shop_search_list;
	private LinearLayout llLbsSearchTitle; //标题搜索栏
	private ImageView surrounding_EditText_SearchImg;  //搜索按钮
	private Button btnCancelSearch;				//取消搜索按钮
	private EditText edtLbsSearch;		//搜索内容
	/**
	 * True while the search bar replaces the list area. onResume, the back key and the toolbar
	 * back button all check it before any level navigation.
	 */
	public static boolean searchType=false;
	/**
	 * Cleared when level two is first filled or when onResume shows the top page, and set again
	 * when backing out of level two to level one. Both branches in gHandler that read it build the
	 * same adapter.
	 */
	public static boolean pushType=true;



	@Override
	protected void onResume() {
		super.onResume();

		Util.print("**************重新启动***************"+this);
		BaseActivity.getRefresh(this);
		getRefresh(this);


		// Nothing cached yet: request the root categories with cat_id 0 and up to 500 entries. The
		// reply reaches gHandler while count is 1 and fills arrayList.
		if(arrayList == null){
			if(Util.isConnectInternet(BaseActivity.myActivity)){
				BaseActivity.showProgressDialog(myActivity, "请稍等...");
				// Here task carries the raw timestamp, while every other request in this class
				// sends its MD5.
				String[] url=new String[]{"&cat_id=0", "&page_no=1", "&page_size=500", "&task="+TimeUtil.getDateTimeYMDHMS()};
				SandService3.sendProtocol(Protocol.goods_APIName_GoodsList, url, null);

				// The listeners are wired now, and the list itself appears later when gHandler
				// receives the reply.
				businessLogic();

			}else{
				BaseActivity.showAlertDialog("请检查网络后再试", false, false);
			}

		}else{

			// Lists already cached: rewire the listeners and restore the view for the current
			// level without sending any request.
			businessLogic();

			// Level three: only the third list is shown, rebuilt from arrayList2 and titled with
			// name3.
			if (count==4) {  //从商品显示页面退出返回这里           跳商品显示

				goodslist_ListView.setVisibility(View.GONE);
				goodslist_ListView02.setVisibility(View.GONE);
				goodslist_ListView03.setVisibility(View.VISIBLE);

				goodslist_ListView03.setAdapter(new GoodsListAdapter3(BaseActivity.myActivity,arrayList2));

				toolbar.setToolbarCentreText(name3);
			}else if (count==3) {

				goodslist_ListView.setVisibility(View.VISIBLE);
				goodslist_ListView02.setVisibility(View.VISIBLE);
				goodslist_ListView03.setVisibility(View.GONE);

				goodslist_ListView.setAdapter(new GoodsListAdapter(BaseActivity.myActivity,arrayList,false));

				goodslist_ListView02.setAdapter(new GoodsListAdapter2(BaseActivity.myActivity,arrayList1));

				toolbar.setToolbarCentreText(name2);

			}else {
				goodslist_ListView.setVisibility(View.VISIBLE);
				goodslist_ListView02.setVisibility(View.GONE);
				goodslist_ListView03.setVisibility(View.GONE);

				toolbar.setToolbarCentreText("蓝橙特惠");

				goodslist_ListView.setAdapter(new GoodsListAdapter(BaseActivity.myActivity,arrayList,true));
				pushType=false;
			}
		}


	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodslist_activity);


		BaseActivity.getRefresh(this);
		getRefresh(this);
		Cache.add(this);

		// init binds the static views that onResume and gHandler use, and onCreate always runs
		// before onResume.
		init();
		toolbar=BaseActivity.getToolbar(this);
		toolbar.setToolbarCentreText("蓝橙特惠");  //首页标题
	}

	/**
	 * Runs on every onResume. It puts a search image on the right toolbar button, routes both
	 * toolbar buttons (fetched by index) to onClickListener, shows the search bar or the list area
	 * according to searchType, and sets the item listeners of the level-two and level-three lists.
	 */
	private void businessLogic() {

		toolbar.showRightButton();
		toolbar.showLeftButton();
		toolbar.setToolbarRightButtonText("");
		toolbar.setToolbarRightButtonImage(R.drawable.sand_search_bg);
		Toolbar.getToolbarButton(1).setOnClickListener(onClickListener);
		Toolbar.getToolbarButton(0).setOnClickListener(onClickListener);

		if(searchType){
			llLbsSearchTitle.setVisibility(View.VISIBLE);
			shop_search_list.setVisibility(View.GONE);
		}else{
			llLbsSearchTitle.setVisibility(View.GONE);
			shop_search_list.setVisibility(View.VISIBLE);
		}



		//二级页面点击item事件
		goodslist_ListView02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

				if(Util.isConnectInternet(myActivity)){
					TextView goodsList_Item_id=(TextView) arg1.findViewById(R.id.GoodsList_Item_id);
					TextView goodsList_Item_UrlName=(TextView) arg1.findViewById(R.id.GoodsList_Item_UrlName);
					TextView goodsName=(TextView) arg1.findViewById(R.id.GoodsList_Item_TextView);

					// The category id and UrlName come from TextViews inside the tapped row, not
					// from the list by position.
					String goodsList=goodsList_Item_id.getText().toString();

					// A non-blank UrlName means the category has children. The code requests them
					// and sets count to 3, so the count-3 branch of gHandler fills arrayList2 and
					// moves to level three. A blank UrlName opens ShopListActivity for the goods
					// of that category.
					if(!StringUtil.isBlank(goodsList_Item_UrlName.getText().toString())){
						BaseActivity.showProgressDialog(myActivity, "加载中.......");
						String[] url2=new String[]{"&cat_id="+goodsList, "&page_no=1", "&page_size=20", "&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS())};
						SandService3.sendProtocol(Protocol.goods_APIName_GoodsList, url2, null);
						count=3;
						toolbar.setToolbarCentreText(goodsName.getText().toString());
					}else{   //商品显示界面
						// count is set before leaving so that onResume restores level two on
						// return.
						count=3;
						//设置请求服务器url
						final String[] url = new String[]{"&cat_id="+arrayList1.get(arg2).getCat_id(),  "&page_no=1", "&page_size=20", "&disabled=false", "&type_name=", "&brand_name=", "&columns=goods_id,seller_id,bn,name,price,mktprice,store,small_pic", "&price_extent=0", "&order=", "&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()), "&end_time=", "&start_time=", "&goods_key="};
						Intent intent = new Intent(GoodsListActivity.this,ShopListActivity.class);

						intent.putExtra("goodsList", goodsList);
						intent.putExtra("url", url);
						startActivity(intent);
					}
					// name3 is taken from the tapped row in both branches.
					name3=goodsName.getText().toString();

				}else{
					BaseActivity.showAlertDialog("请检查网络后再试", false, false);
				}



			}
		});


		//三级页面点击item事件
		goodslist_ListView03.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				if(Util.isConnectInternet(myActivity)){
					TextView goodsList_Item_id=(TextView) arg1.findViewById(R.id.GoodsList_Item_id);
					TextView goodsList_Item_UrlName=(TextView) arg1.findViewById(R.id.GoodsList_Item_UrlName);
					TextView view =(TextView) arg1.findViewById(R.id.GoodsList_Item_TextView);

					String goodsList=goodsList_Item_id.getText().toString();


					// Same test as for level two, but it sets count to 4. A GOODS_LIST reply that
					// arrives while count is 4 matches no branch in gHandler, so gHandler only
					// dismisses the dialog.
					if(!StringUtil.isBlank(goodsList_Item_UrlName.getText().toString())){
						BaseActivity.showProgressDialog(myActivity, "加载中.......");
						String[] url2=new String[]{"&cat_id="+goodsList, "&page_no=1", "&page_size=20", "&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS())};
						SandService3.sendProtocol(Protocol.goods_APIName_GoodsList, url2, null);
						count=4;
					}else{   //商品显示界面
						// count 4 makes onResume show level three again when the user returns from
						// ShopListActivity.
						count=4;
						//设置请求服务器url
						final String[] url = new String[]{"&cat_id="+arrayList2.get(arg2).getCat_id(), "&page_no=1", "&page_size=20", "&disabled=false", "&type_name=", "&brand_name=", "&columns=goods_id,seller_id,bn,name,price,mktprice,store,small_pic", "&price_extent=0", "&order=", "&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()), "&end_time=", "&start_time=", "&goods_key="};

						Intent intent = new Intent(GoodsListActivity.this,ShopListActivity.class);

						intent.putExtra("goodsList", goodsList);
						intent.putExtra("url", url);
						startActivity(intent);
					}

				}else {
					BaseActivity.showAlertDialog("请检查网络后再试", false, false);
				}

			}
		});

	}

	//#初始化组件
	private void init(){
		// Looks the views up once per onCreate. The three ListViews go into static fields that
		// gHandler writes to.
		goodslist_ListView=(ListView) this.findViewById(R.id.Goodslist_ListView);
		goodslist_ListView02=(ListView) this.findViewById(R.id.Goodslist_ListView02);//二级列表
		goodslist_ListView03=(ListView) this.findViewById(R.id.Goodslist_ListView03);
		llLbsSearchTitle = (LinearLayout) this.findViewById(R.id.llLbsSearchTitle);
		shop_search_list=(LinearLayout) this.findViewById(R.id.shop_search_list);
		surrounding_EditText_SearchImg = (ImageView) this.findViewById(R.id.Surrounding_EditText_SearchImg);
		btnCancelSearch = (Button) this.findViewById(R.id.btnCancelSearch);
		edtLbsSearch = (EditText) this.findViewById(R.id.edtLbsSearch);

		// The cancel button and the search image share onClickListener, which dispatches on view
		// id.
		btnCancelSearch.setOnClickListener(onClickListener);
		surrounding_EditText_SearchImg.setOnClickListener(onClickListener);
		edtLbsSearch.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on the key-down half of Enter, so the matching key-up does not trigger
				// a second search; the soft keyboard is hidden first.
				if (event.getAction() == KeyEvent.ACTION_DOWN
		                && keyCode == KeyEvent.KEYCODE_ENTER) {
					(( InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)). //强制隐藏键盘
				    hideSoftInputFromWindow(GoodsListActivity.this.
				    getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					String searchStr = edtLbsSearch.getText().toString();
					// Empty input only shows the search hint toast. Otherwise the bar closes, the
					// field is cleared, and ShopListActivity receives a keyword query with no
					// cat_id.
					if(!TextUtils.isEmpty(searchStr)){
		    			llLbsSearchTitle.setVisibility(View.GONE);
		    			shop_search_list.setVisibility(View.VISIBLE);
		    			searchType=false;
		        		edtLbsSearch.setText("");
		        		//设置请求服务器url
		            	Intent intent = new Intent(GoodsListActivity.this,ShopListActivity.class);
		                final String[] url = new String[]{ "&page_no=1", "&page_size=20", "&disabled=false", "&type_name=", "&brand_name=", "&columns=goods_id,seller_id,bn,name,price,mktprice,store,small_pic", "&price_extent=0", "&order=", "&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()), "&end_time=", "&start_time=", "&goods_key="+searchStr};
		            	intent.putExtra("url", url);
		                intent.putExtra("searchStr", searchStr);
		                startActivity(intent);
					}else{
						Toast.makeText(GoodsListActivity.this,R.string.search_hint,Toast.LENGTH_LONG).show();
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still gets its
				// default handling.
				return false;
			}
		});
	}


	/**
	 * A static Handler built with the no-argument constructor, so it is tied to the looper of the
	 * thread that initialises this class. It reaches the screen only through the static view
	 * fields.
	 */
	public static Handler gHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			Bundle bundle;
			String json=null;
			String sErrorMsg;
			if(!Thread.currentThread().isInterrupted() && msg.getData()!=null){
				bundle=msg.getData();
				switch (msg.what) {

				case HanderConstant.GOODS_LIST: // 商品分类列表返回
					// First reply: parse the root categories into a fresh arrayList. count becomes
					// 2 even when the JSON is blank or malformed, and arrayList stays non-null, so
					// onResume will not fetch level one again.
					if(count==1){
						arrayList=new ArrayList<GoodsListPo>();
						json=bundle.getString("jsonList");

						// Blank payload: alert with the raw string and leave the new list empty.
						if (StringUtil.isBlank(json)) {
							BaseActivity.showAlertDialog("服务器返回数据错误:" + json, false, false);
						}else{
							try {
								// Each element must be an object with cat_id, cat_path, cat_name
								// and p_order. A missing key throws JSONException, and the alert
								// replaces the rest of the parse. For example, if the third of
								// five objects lacks p_order, the list keeps two entries and no
								// adapter is set.
								JSONArray list = new JSONArray(json);
								for (int i = 0; i < list.length(); i++) {
									JSONObject temp_data = (JSONObject) list.get(i);
									goodsListPo=new GoodsListPo();
									goodsListPo.setCat_id(temp_data.getString("cat_id"));

									goodsListPo.setCat_path(temp_data.getString("cat_path"));
									goodsListPo.setCat_name(temp_data.getString("cat_name"));
									goodsListPo.setP_order(temp_data.getString("p_order"));
									// add(i, ...) appends, because i always equals the current
									// size of the list.
									arrayList.add(i, goodsListPo);
								}
								goodslist_ListView02.setVisibility(View.GONE);
								goodslist_ListView.setAdapter(new GoodsListAdapter(BaseActivity.myActivity,arrayList,true));
							} catch (JSONException e) {
								e.printStackTrace();
								BaseActivity.showAlertDialog("服务器返回数据错误", false, false);
							}
						}
						count=2;
					}else if(count==2){
						goodslist_ListView02.setVisibility(View.GONE);
						goodslist_ListView03.setVisibility(View.GONE);
						arrayList1=new ArrayList<GoodsListPo>();
						json=bundle.getString("jsonList");

						if (StringUtil.isBlank(json)) {
							BaseActivity.showAlertDialog("服务器返回数据错误:" + json, false, false);
						}else{
							try {
								JSONArray list = new JSONArray(json);
								for (int i = 0; i < list.length(); i++) {
									JSONObject temp_data = (JSONObject) list.get(i);
									goodsListPo1=new GoodsListPo();
									goodsListPo1.setCat_id(temp_data.getString("cat_id"));
									goodsListPo1.setCat_path(temp_data.getString("cat_path"));
									goodsListPo1.setCat_name(temp_data.getString("cat_name"));
									goodsListPo1.setP_order(temp_data.getString("p_order"));
									arrayList1.add(i, goodsListPo1);
								}
								goodslist_ListView02.setVisibility(View.VISIBLE);


								if(GoodsListActivity.pushType){
									goodsListAdapter2=new GoodsListAdapter2(BaseActivity.myActivity,arrayList1);
									goodslist_ListView02.setAdapter(goodsListAdapter2);
									GoodsListActivity.pushType=false;
								}else{

									goodsListAdapter2=new GoodsListAdapter2(BaseActivity.myActivity,arrayList1);
									goodslist_ListView02.setAdapter(goodsListAdapter2);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								BaseActivity.showAlertDialog("服务器返回数据错误", false, false);
							}
						}
						// count moves to 3 whether or not the parse succeeded.
						count=3;
					}else if(count==3){
						count=4;
						goodslist_ListView.setVisibility(View.GONE);
						goodslist_ListView02.setVisibility(View.GONE);
						goodslist_ListView03.setVisibility(View.VISIBLE);
						arrayList2=new ArrayList<GoodsListPo>();
						json=bundle.getString("jsonList");

						if (StringUtil.isBlank(json)) {
							BaseActivity.showAlertDialog("服务器返回数据错误:" + json, false, false);
						}else{
							try {
								JSONArray list = new JSONArray(json);
								for (int i = 0; i < list.length(); i++) {
									JSONObject temp_data = (JSONObject) list.get(i);
									goodsListPo2=new GoodsListPo();
									goodsListPo2.setCat_id(temp_data.getString("cat_id"));
									goodsListPo2.setCat_path(temp_data.getString("cat_path"));
									goodsListPo2.setCat_name(temp_data.getString("cat_name"));
									goodsListPo2.setP_order(temp_data.getString("p_order"));
									arrayList2.add(i, goodsListPo2);
								}
								goodslist_ListView03.setAdapter(new GoodsListAdapter3(BaseActivity.myActivity,arrayList2));
							} catch (JSONException e) {
								e.printStackTrace();
								BaseActivity.showAlertDialog("服务器返回数据错误", false, false);
							}
						}
					}
					// The progress dialog is dismissed after every GOODS_LIST reply, whichever
					// branch ran.
					BaseActivity.dismissDialog();
					break;


				// Shows the message that the sender stored under SELECT_ERROR. count is left
				// unchanged, so the level does not advance.
				case HanderConstant.GOODS_LIST_ERROR: // 请求出错
					sErrorMsg = msg.getData().getString("SELECT_ERROR");
					BaseActivity.showAlertDialog(sErrorMsg, false, false);
					BaseActivity.dismissDialog();
					break;

				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};




	//back键状态
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press, with repeat count 0, is handled here; held-key repeats fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Util.print("返回键===="+searchType);
			// Back first closes an open search bar and leaves the level unchanged.
			if(searchType){
				searchType=false;
				llLbsSearchTitle.setVisibility(View.GONE);
    			shop_search_list.setVisibility(View.VISIBLE);
			}else{

				// count 4 to 3: show levels one and two titled name2, and rebuild both adapters
				// from the cached lists without sending a request.
				if (count==4) {  //从商品显示页面退出返回这里           跳商品显示

					goodslist_ListView.setVisibility(View.VISIBLE);
					goodslist_ListView02.setVisibility(View.VISIBLE);
					goodslist_ListView03.setVisibility(View.GONE);

					toolbar.setToolbarCentreText(name2);
					count=3;
					goodslist_ListView.setAdapter(new GoodsListAdapter(BaseActivity.myActivity,arrayList,false));

					goodslist_ListView02.setAdapter(new GoodsListAdapter2(BaseActivity.myActivity,arrayList1));
				}else if (count==3) {

					goodslist_ListView.setVisibility(View.VISIBLE);
					goodslist_ListView02.setVisibility(View.GONE);
					goodslist_ListView03.setVisibility(View.GONE);

					goodslist_ListView.setAdapter(new GoodsListAdapter(BaseActivity.myActivity,arrayList,true));
					toolbar.setToolbarCentreText("蓝橙特惠");
					pushType=true;
					count=2;
				}else {
					tuichu();
				}
			}
			// Returning true consumes the press, so the activity is not finished by default
			// handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}





	/**
	 * Shared by the two toolbar buttons, the search image and the cancel button, and dispatched on
	 * view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
        public void onClick(View view) {
    		switch (view.getId()) {
    		case R.id.titlebar_right_btn:
    			// 显示搜索栏
    			if(!searchType){
    				llLbsSearchTitle.setVisibility(View.VISIBLE);
        			shop_search_list.setVisibility(View.GONE);
        			searchType=true;
    			}
    			break;
    		case R.id.titlebar_back_btn:
    			// 返回
    			if(searchType){
    				searchType=false;
    				llLbsSearchTitle.setVisibility(View.GONE);
        			shop_search_list.setVisibility(View.VISIBLE);
    			}else{
    				
    				if (count==4) {  //从商品显示页面退出返回这里           跳商品显示

    					goodslist_ListView.setVisibility(View.VISIBLE);
    					goodslist_ListView02.setVisibility(View.VISIBLE);
    					goodslist_ListView03.setVisibility(View.GONE);

    					toolbar.setToolbarCentreText(name2);
    					count=3;
    					goodslist_ListView.setAdapter(new GoodsListAdapter(BaseActivity.myActivity,arrayList,false));

    					goodslist_ListView02.setAdapter(new GoodsListAdapter2(BaseActivity.myActivity,arrayList1));
    				}else if (count==3) {

    					goodslist_ListView.setVisibility(View.VISIBLE);
    					goodslist_ListView02.setVisibility(View.GONE);
    					goodslist_ListView03.setVisibility(View.GONE);

    					goodslist_ListView.setAdapter(new GoodsListAdapter(BaseActivity.myActivity,arrayList,true));
    					toolbar.setToolbarCentreText("蓝橙特惠");
    					pushType=true;
    					count=2;
    				}else {
    					Intent intent=new Intent(BaseActivity.myActivity, MenuHomeActivity.class);
    					intent.putExtra("type", 0);
    					startActivity(intent);
    				}
    			}
    			break;
    		case R.id.Surrounding_EditText_SearchImg:
    			// 搜索图标点击
    			String searchStr = edtLbsSearch.getText().toString();
    			// Same search as the Enter-key path, but the keyboard is hidden using the window
    			// token of the tapped view.
    			if(!TextUtils.isEmpty(searchStr)){
    				InputMethodManager imm = (InputMethodManager)getSystemService(
    				Context.INPUT_METHOD_SERVICE);
    				imm.hideSoftInputFromWindow(view.getWindowToken(),
    					          InputMethodManager.HIDE_NOT_ALWAYS);
    				
        			llLbsSearchTitle.setVisibility(View.GONE);
        			shop_search_list.setVisibility(View.VISIBLE);
        			searchType=false;
            		edtLbsSearch.setText("");
            		//设置请求服务器url
                	Intent intent = new Intent(GoodsListActivity.this,ShopListActivity.class);
                    final String[] url = new String[]{ "&page_no=1", "&page_size=20", "&disabled=false", "&type_name=", "&brand_name=", "&columns=goods_id,seller_id,bn,name,price,mktprice,store,small_pic", "&price_extent=0", "&order=", "&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()), "&end_time=", "&start_time=", "&goods_key="+searchStr};
                	intent.putExtra("url", url);
                    intent.putExtra("searchStr", searchStr);
                	startActivity(intent);
    			}else{
    				Toast.makeText(GoodsListActivity.this,R.string.search_hint,Toast.LENGTH_LONG).show();
    			}
    			break;
    		case R.id.btnCancelSearch:
    			// 取消搜索
    			llLbsSearchTitle.setVisibility(View.GONE);
    			shop_search_list.setVisibility(View.VISIBLE);
    			searchType=false;
    			InputMethodManager imm = (InputMethodManager)getSystemService(
        				Context.INPUT_METHOD_SERVICE);
        				imm.hideSoftInputFromWindow(view.getWindowToken(),
        					          InputMethodManager.HIDE_NOT_ALWAYS);
    			break;
    		default:
    			break;
    		}
    	}

	};

}
