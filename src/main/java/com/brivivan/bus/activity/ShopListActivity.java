/*
 * Shows a paged, sortable list of goods. Every list request goes through RequestParams, which
 * builds query fragments from the static page number, category, keyword and sort arguments and
 * sends them with SandService3. landingHandler takes each SHOP_LIST reply, appends its goods to
 * list1, refreshes the shared adapter and calls pageReset. pageReset builds the loading footer on
 * the first page, or refreshes through MyTask on later pages, and installs a scroll listener that
 * asks for the next page in the sort mode stored in clicktwice. The paging state is static and
 * shared by the handler and the listeners, so every exit path and every sort change resets it
 * before a new first-page request.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivan.sandlife.adapter.ShopListAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Good;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

public class ShopListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		 getRefresh(this);
		 // These fields are static and outlive a finished instance, so they are reset before any
		 // request to start again at page one in the default sort.
		 shopListAdapter = null;
		 arrayList = null;
		 initPageFoot = true;
		 isNext = true;
		 currentPage = 1;
		 clicktwice=0;
		 goodsList = "";
		 searchStr = "";
		 //添加到Activity管理器中
		 Cache.add(this);
		 init();
		 // Stored before the sort buttons can be clicked, since their listener passes activity to
		 // showProgressDialog.
		 activity = this;
		 Toolbar toolbar = getToolbar(this);
		 toolbar.setToolbarCentreText("商品列表");
		 toolbar.showLeftButton();
		 // The left toolbar button clears the same static state as the back key before finishing,
		 // so a later visit does not show stale goods or a wrong page.
		 Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shopListAdapter = null;
					arrayList = null;
					initPageFoot = true;
					isNext = true;
					currentPage = 1;
					clicktwice=0;
					goodsList = "";
					searchStr = "";
					if (list1 != null && list1.size() > 0) {
						list1.clear();
					}
					if (ListView.getFooterViewsCount() > 0) {
						ListView.removeFooterView(loadingLayout);
						ListView.setAdapter(shopListAdapter);
					}
					myActivity.finish();
				}
			});
				initPageFoot = true;//页码
				isNext = true;//是否加载后面页面
				ListView.removeFooterView(loadingLayout);
				// A caller may pass a ready query as a string array under "url", which is sent
				// unchanged; otherwise the first page is requested from the category and keyword
				// extras with the default buy_count-0 order, which matches clicktwice 0.
				if(getIntent().getStringArrayExtra("url") != null && !getIntent().getStringArrayExtra("url").equals("")){
					url = getIntent().getStringArrayExtra("url");
					 showProgressDialog(myActivity, "加载中.......");
					 SandService3.sendProtocol(Protocol.goods_APIName_Goods, url,"shop");
				}else{
					 if (getIntent().getStringExtra("goodsList") != null) {
						 goodsList = getIntent().getStringExtra("goodsList");
					 }
					 if (getIntent().getStringExtra("searchStr") != null) {
						 searchStr = getIntent().getStringExtra("searchStr");
					 }
					 showProgressDialog(myActivity, "加载中.......");
					 RequestParams("","buy_count-0",searchStr);
				}		
				// Read again so that, on the "url" path too, later page and sort requests built by
				// RequestParams carry the category and keyword.
				if (getIntent().getStringExtra("goodsList") != null && !getIntent().getStringExtra("goodsList").equals("")) {
					goodsList = getIntent().getStringExtra("goodsList");
				}
				if (getIntent().getStringExtra("searchStr") != null && !getIntent().getStringExtra("searchStr").equals("")) {
					searchStr = getIntent().getStringExtra("searchStr");
				}
				ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		            	// Positions at or past list1.size() belong to the loading footer, which
		            	// sits after the goods, so a tap on it opens nothing.
		            	if(arg2 < list1.size()){
		            		// Asks for the details of one good by its goods_id, with task set to
		            		// the MD5 of the current timestamp string like the list requests.
		            		String[] url = new String[]{
				    				"&goods_id="+list1.get(arg2).getGoods_id(),
				    				"&page_no=1",
				    				"&page_size=50",
				    				"&disabled=false",
				    				"&type_name=",
				    				"&brand_name=",
				    				"&columns=",
				    				"&task="+ MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
				    				"&end_time=",
				    				"&start_time="};
				    		Intent intent = new Intent(ShopListActivity.this,DetailShopListActivity.class);
	            			intent.putExtra("url",url);
							startActivity(intent);
		            	}
		            }
		        });
				// Replies append to list1, so goods left in the static list by an earlier instance
				// are dropped before the first page arrives.
				if (list1 != null && list1.size() > 0) {
					list1.clear();
				}
				if (ListView.getFooterViewsCount() > 0) {
					ListView.removeFooterView(loadingLayout);
				}
	}
	private static ShopListAdapter shopListAdapter;
	@SuppressWarnings("rawtypes")
	private static ArrayList<Good> list1 = new ArrayList<Good>();
	private static ListView ListView;
	@SuppressWarnings("rawtypes")
	private static ArrayList<Good> arrayList = null;
	private static ShopListActivity activity;//当前
	/**
	 * Page size as a string: sent as page_size and parsed in onScroll, where fewer adapter rows
	 * than this means there is no further page.
	 */
	private static String pageLine = "20";//每页条数
	/**
	 * True while a request is pending or no pages remain; onScroll only asks for more when it is
	 * false.
	 */
	private static boolean isLoading = false;//是否在加载中
	/**
	 * True means the next pageReset must build the footer and reattach the adapter, as after any
	 * reset.
	 */
	public static boolean initPageFoot = true;//页码
	private static boolean isNext = true;//是否加载后面页面
	/**
	 * Total page count from the last reply, compared with currentPage and with the next page
	 * number.
	 */
	private static int count;
	private static int currentPage = 1;//当前页码
	private static LinearLayout loadingLayout;// 新页面
	private static ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private static ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
			android.view.ViewGroup.LayoutParams.FILL_PARENT);
	private static String goodsList = "";//当前
	private static String searchStr = "";//当前
	/**
	 * Sort mode used for paging: 0 is buy_count-0, 1 is price_extent 1, 2 is price_extent 0, 3 is
	 * buy_count-1; onScroll repeats the request that matches it.
	 */
	private static int clicktwice = 0;//当前
	/////导航栏
	private TextView price;
	private TextView order;
	/**
	 * Toggles for the price and order buttons: each click flips the flag and requests the other
	 * direction.
	 */
	private boolean isflag = true;
	private boolean isorder = true;
	String[] url;
	//初始化
	private void init() {
		ListView = (ListView)findViewById(R.id.list);

		price = (TextView) findViewById(R.id.price);
		order = (TextView) findViewById(R.id.order);
		price.setOnClickListener(onClickListener);
		order.setOnClickListener(onClickListener);
	}
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each branch resets page, list, adapter and footer before requesting page one,
			// because goods in a new sort must not be appended to goods of the old one.
			switch (v.getId()) {
			case R.id.price:
				// The first click asks with price_extent 1 and mode 1, the next with price_extent
				// 0 and mode 2; the icon switches between button_20 and button_21.
				if (isflag == true) {
					shopListAdapter = null;
					arrayList = null;
					initPageFoot = true;
					isNext = true;
					currentPage = 1;
					if (list1 != null && list1.size() > 0) {
						list1.clear();
					}
					if (ListView.getFooterViewsCount() > 0) {
						ListView.removeFooterView(loadingLayout);
					}
					ListView.setAdapter(shopListAdapter);
					showProgressDialog(activity, "加载中.......");
					RequestParams("1","",searchStr);
					isflag = false;
					clicktwice=1;
					Drawable top = getResources().getDrawable(R.drawable.button_20);
					// setCompoundDrawables draws the drawable only within bounds already set on
					// it, hence setBounds first.
					top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
					price.setCompoundDrawables(top, null, null, null);
				} else {
					isflag = true;
					if (list1 != null && list1.size() > 0) {
						list1.clear();
					}
					arrayList = null;
					if (ListView.getFooterViewsCount() > 0) {
						ListView.removeFooterView(loadingLayout);
					}
					ListView.setAdapter(shopListAdapter);
					Drawable top = getResources().getDrawable(R.drawable.button_21);
					top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
					shopListAdapter = null;
					initPageFoot = true;
					isNext = true;
					currentPage = 1;
					showProgressDialog(activity, "加载中.......");
					RequestParams("0","",searchStr);
					clicktwice=2;
					price.setCompoundDrawables(top, null, null, null);
				}
				break;
			case R.id.order:
				// Order toggles between buy_count-1 (mode 3) and buy_count-0 (mode 0), the latter
				// being the same order as the default first request.
				if (isorder == true) {
					initPageFoot = true;
					isNext = true;
					shopListAdapter = null;
					currentPage = 1;
					arrayList = null;
					if (list1 != null && list1.size() > 0) {
						list1.clear();
					}
					if (ListView.getFooterViewsCount() > 0) {
						ListView.removeFooterView(loadingLayout);
					}
					ListView.setAdapter(shopListAdapter);
					showProgressDialog(activity, "加载中.......");
					RequestParams("","buy_count-1",searchStr);
					isorder=false;
					clicktwice=3;
					Drawable top = getResources().getDrawable(R.drawable.button_20);
					top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
					order.setCompoundDrawables(top, null, null, null);
				} else {
					isorder = true;
					shopListAdapter = null;
					initPageFoot = true;
					isNext = true;
					currentPage = 1;
					if (list1 != null && list1.size() > 0) {
						list1.clear();
					}
					if (ListView.getFooterViewsCount() > 0) {
						ListView.removeFooterView(loadingLayout);
					}
					ListView.setAdapter(shopListAdapter);
					Drawable top = getResources().getDrawable(R.drawable.button_21);
					top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
					order.setCompoundDrawables(top, null, null, null);
					showProgressDialog(activity, "加载中.......");
					RequestParams("","buy_count-0",searchStr);
					clicktwice=0;
				}
				break;
			}}};
			/**
			 * 初始化新页面
			 */
			@SuppressWarnings("rawtypes")
			private static void pageReset() {// 跟新数据

				// Next page number, captured by the scroll listener below; with currentPage 1 and
				// count 1 it is 2, greater than count, so the footer is removed at once and paging
				// stops.
				final int aa = Integer.valueOf(currentPage) + 1;// 得到下一页页码

				// Runs for the first page after a reset: builds a progress bar and text row as the
				// footer and reattaches the adapter so the ListView shows the footer.
				if (initPageFoot) {
					initPageFoot = false;
					LinearLayout horizontalLayout = new LinearLayout(myActivity);
					horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);// 水平显示
					final ProgressBar bar = new ProgressBar(myActivity);
					bar.setPadding(0, 0, 15, 0);
					bar.setFocusable(false);
					horizontalLayout.addView(bar, mLayoutParams);

					final TextView textView = new TextView(myActivity);
					textView.setText("请稍等");
					textView.setFocusable(false);
					textView.setGravity(Gravity.CENTER_VERTICAL);
					horizontalLayout.addView(textView, FFlayoutParams);
					horizontalLayout.setGravity(Gravity.CENTER);
					horizontalLayout.setFocusable(false);
					horizontalLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
					loadingLayout = new LinearLayout(myActivity);
					loadingLayout.addView(horizontalLayout, mLayoutParams);
					loadingLayout.setGravity(Gravity.CENTER);
					loadingLayout.setFocusable(false);
					ListView.addFooterView(loadingLayout);// 添加底部加载视图
					ListView.setFocusable(true);
					getAdapter().notifyDataSetChanged();// 更新内容
					ListView.setAdapter(getAdapter());
					if (aa > count) {// 如果已加载页码大于页总数,取消fooView,以后OnScroll不会触发
						ListView.removeFooterView(loadingLayout);
						isLoading = true;
						isNext = false;
					}
				} else {
					// Later pages need no new footer; MyTask refreshes the adapter and clears
					// isLoading when isNext says more pages exist.
					new ShopListActivity().new MyTask().execute();
				}

				// Replaced after every reply, so the listener always holds the aa of the latest
				// page.
				ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}
							@Override
							public void onScroll(AbsListView view, int firstVisibleItem,
									int visibleItemCount, int totalItemCount) {
								// A first page shorter than pageLine, such as 12 goods against 20,
								// means no more pages, so the footer goes and isLoading stays
								// true.
								if (getAdapter().getCount() < Integer.valueOf(pageLine)) {
									ListView.removeFooterView(loadingLayout);
									isLoading = true;
								} 
								else if ((firstVisibleItem + visibleItemCount == totalItemCount) && (isLoading == false)) {
									currentPage = Integer.valueOf(aa);		
									isLoading = true;
									System.out.println("访问第"+currentPage+"页");
									// The sort arguments must match the mode that loaded page one,
									// or the new page would come from a different order.
									if(clicktwice==0){
										RequestParams("","buy_count-0",searchStr);
		                            }else if(clicktwice==1){
		                            	RequestParams("1","",searchStr);
		                            }else if(clicktwice==2){
		                            	RequestParams("0","",searchStr);
		                            }else if(clicktwice==3){
		                            	RequestParams("","buy_count-1",searchStr);
		                            }else{
		                            	RequestParams("","buy_count-0",searchStr);
		                            }
								}}});
			}
			/**
			 * 获得Adapter
			 */
			private static ShopListAdapter getAdapter() {
				// Created lazily over list1, so setting shopListAdapter to null during a reset
				// makes the next call build a fresh adapter.
				if (shopListAdapter == null) {
					shopListAdapter = new ShopListAdapter(myActivity, list1);
				}
				return shopListAdapter;
			}
			
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Only the first back press event, with repeat count 0, resets the state; the
				// event still goes on to the superclass.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					shopListAdapter = null;
					arrayList = null;
					initPageFoot = true;
					isNext = true;
					currentPage = 1;
					clicktwice=0;
					goodsList = "";
					searchStr = "";
					if (list1 != null && list1.size() > 0) {
						list1.clear();
					}
					if (ListView.getFooterViewsCount() > 0) {
						ListView.removeFooterView(loadingLayout);
					}
					ListView.setAdapter(shopListAdapter);
					myActivity.finish();
				}
				return super.onKeyDown(keyCode, event);
			}
			/**
			 * 更换排序方式,需初始化一些数据
			 */
			public static void RequestParams(String price_extent,String order,String goods_key) {
				// Reads goodsList and currentPage from the static fields, so callers set the page
				// before calling; task is the MD5 of the current timestamp string, and columns
				// limits the fields returned.
				String[] url = new String[] {//加载显示页面
						"&cat_id="+goodsList,
						"&page_no="+currentPage,
						"&page_size="+pageLine,
						"&disabled=false",
						"&type_name=",
						"&brand_name=",
						"&columns=goods_id,seller_id,bn,name,price,mktprice,store,small_pic",
						"&price_extent="+price_extent,
						"&order="+order,
						"&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
						"&end_time=",
						"&start_time=",
						"&goods_key="+goods_key};
					SandService3.sendProtocol(Protocol.goods_APIName_Goods, url,"shop");
			}
		/**
		 * 刷新列表并更新加载状态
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
				// 通知程序,数据有所变化
				super.onPostExecute(result);
				// Re-enables loading on scroll only while isNext holds, which the SHOP_LIST branch
				// set from currentPage and count.
				getAdapter().notifyDataSetChanged();
				if (isNext) {// 条件可替换判断是否又新数据需加载
					isLoading = false;
				}
				else{
					isLoading = true;
				}
			}}
		
		/**
		 * 处理Handler特性
		 */
		public static Handler landingHandler = new Handler() {

			public void handleMessage(Message msg) {
				// Messages on an interrupted thread or without a data bundle are ignored, but the
				// progress dialog is still dismissed below.
				if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
					ArrayList lst = null;

					switch (msg.what) {
					case HanderConstant.SELECT_ERROR:// 查询出错
						if (msg.getData() != null) {
							String obj = msg.getData().getString("SELECT_ERROR");
							showAlertDialog(obj, true, true);
						}
						break;
					case HanderConstant.SHOP_LIST:// 商品列表返回
						lst = msg.getData().getParcelableArrayList("lst");
						// The page's goods are the first entry of the parcelable list "lst"; count
						// arrives as a string and is parsed as the total page count.
						arrayList = (ArrayList)lst.get(0);
						count = Integer.valueOf(msg.getData().getString("count"));
						// For example, page 3 of count 3 removes the footer and stops paging,
						// while page 2 of 3 allows another load.
						if(currentPage >= count){
							ListView.removeFooterView(loadingLayout);
							isLoading = true;
							isNext = false;
						}
						else{
							isLoading = false;
							isNext = true;
						}
						for (int i = 0; i < arrayList.size(); i++) {
							Good good = arrayList.get(i);
							list1.add(good);
						}
						ListView.setVisibility(View.VISIBLE);
						getAdapter().notifyDataSetChanged();
						// 加载下页的数据
						pageReset();
						break;
					}
				}
				// 去除进度条
				dismissDialog();

				super.handleMessage(msg);
			}
		};
		@Override
		protected void onResume() {
			// Refreshes the toolbar setup and the static activity reference each time the screen
			// returns, so the listeners work with this instance.
			getRefresh(this);
			 activity = this;//当前
			 Toolbar toolbar = getToolbar(this);
			 toolbar.setToolbarCentreText("商品列表");
			 toolbar.showLeftButton();
			 Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						shopListAdapter = null;
						arrayList = null;
						initPageFoot = true;
						isNext = true;
						currentPage = 1;
						clicktwice=0;
						goodsList = "";
						searchStr = "";
						if (list1 != null && list1.size() > 0) {
							list1.clear();
						}
						if (ListView.getFooterViewsCount() > 0) {
							ListView.removeFooterView(loadingLayout);
						}
						ListView.setAdapter(shopListAdapter);
						myActivity.finish();
					}
				});
			super.onResume();
		}}
