/*
 * Shows the goods returned by a search and opens the detail screen for a tapped item. onCreate
 * binds the list view, sets the toolbar title to the search text, shows a progress dialog and
 * sends the url parameters it was started with as a goods request. The reply comes back later as a
 * message to the static gHandler, which turns the reply's goods array into ShopSearchInfo rows and
 * sets them on the list. The handler and the click listener share static fields, so init must have
 * run before a reply arrives, and clicks read whichever list the latest reply built.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivivan.sandlife.adapter.SearchListAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.ShopSearchInfo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索完列表
 */
public class SearchListActivity extends BaseActivity {
	/**
	 * Static so the static handler can reach it; it holds the view bound by the most recent
	 * onCreate.
	 */
	private static ListView searchlist;
	private static SearchListAdapter searchListAdapter;
	private static ShopSearchInfo shopSearchInfo;
	private static ArrayList<ShopSearchInfo> shopSearchInfos;
	String [] url;
	String searchStr;

	public static Handler gHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Any message closes the loading dialog, including kinds the switch does not handle.
			dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {// 线程未被阻塞
				if (msg.getData() != null) {
					switch (msg.what) {
					case HanderConstant.TW_GOOD_LIST:
						shopSearchInfos = new ArrayList<ShopSearchInfo>();
						
						String json = msg.getData().getString("jsonList");
						JSONObject js = null;
						// A parse failure is only logged; js stays null and the check below shows
						// the raw reply text in an alert.
						try {
							 js = new JSONObject(json);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						if (StringUtil.isBlank(json) || js == null) {
							showAlertDialog("服务器返回数据错误:" + json, false, false);
						} else {
							try {
								// A missing goods key or a value that is not an array throws
								// JSONException, which is caught below and shows the same alert.
								JSONArray arr = new JSONArray(js.getString("goods"));
								 for(int i=0;i<arr.length();i++){
									 JSONObject temp  = (JSONObject)arr.get(i);
									 shopSearchInfo=new ShopSearchInfo();
									 shopSearchInfo.setBn(temp.optString("bn"));
									 shopSearchInfo.setPrice(temp.optString("price"));
									 shopSearchInfo.setStore(temp.optString("store"));
									 shopSearchInfo.setName(temp.optString("name"));
									 shopSearchInfo.setGoods_id(temp.optString("goods_id"));
									 shopSearchInfo.setNostore_sell(temp.optString("nostore_sell"));
									 shopSearchInfo.setSeller_id(temp.optString("seller_id"));
									 shopSearchInfo.setSmall_pic(temp.optString("small_pic"));
									 shopSearchInfo.setMktprice(temp.optString("mktprice"));
									 // The list is new for each reply, so inserting at i appends:
									 // an array of 3 fills positions 0, 1 and 2, matching the row
									 // positions the click listener receives as arg2.
									 shopSearchInfos.add(i, shopSearchInfo);
								 }
								
								searchlist.setAdapter(new SearchListAdapter(myActivity, shopSearchInfos));
							} catch (JSONException e) {
								e.printStackTrace();
								showAlertDialog("服务器返回数据错误:" + json, false, false);
							}
						}
						break;
					case HanderConstant.TW_GOOD_LIST_ERROR:
						String error = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(error, false, false);
						break;
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_list);
		getRefresh(this);
		Cache.add(this);
		init();
		searchStr= getIntent().getStringExtra("searchStr");
		businesslogin();
		url =getIntent().getStringArrayExtra("url");
		// Shown before the request so that the handler's dismissDialog closes it when either the
		// reply or the error message arrives.
		showProgressDialog(myActivity, "加载中........");
		SandService3.sendProtocol(Protocol.goods_APIName_Goods, url, "Goodlist");
	}

	private void init() {
		searchlist = (ListView) findViewById(R.id.searchlist);
		searchlist.setOnItemClickListener(onItemClickListener);
	}
	private void businesslogin() {
		Toolbar toolbar = getToolbar(myActivity);
		toolbar.setToolbarCentreText(searchStr);
		toolbar.showLeftButton();
		toolbar.setToolbarLiftButtonText("后退");
		Toolbar.getToolbarButton(0).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// arg2 is the tapped row's position in shopSearchInfos. The detail request asks for
			// that goods_id, the first page of 50, with task set to the MD5 of the current time
			// string.
			String [] url ={"&goods_id="+shopSearchInfos.get(arg2).getGoods_id(),"&page_no=1","&page_size=50","&disabled=false","&type_name=","&brand_name=","&columns=","&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),"&end_time=","&start_time="};
			Intent intent = new Intent(SearchListActivity.this,
					DetailShopListActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

}
