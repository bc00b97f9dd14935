/*
 * Shows the signed-in user's favourite goods as a paged list. businessLogic sends a favourite-list
 * request through SandService3. The static Handler receives the reply, parses the JSON into
 * Shopfav items and appends them to shopfavlist1, which backs a lazily built adapter. pageReset
 * then either installs the loading footer and adapter on the first page or refreshes the adapter
 * through MyTask. A scroll listener asks for the next page when the bottom is reached. All paging
 * state and views are static, shared by the handler, the listeners and the back-key reset, and a
 * FAV_SHOP_CANCLE message restarts loading from page one.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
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

import com.brivivan.sandlife.adapter.ShopFavouiteAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Shopfav;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 购物收藏
 */
public class ShopFavoutiteActivity extends BaseActivity {

	/**
	 * Holds only the items parsed from the latest response; it is recreated for every list
	 * message.
	 */
	private static ArrayList<Shopfav> shopfavlist;
	/**
	 * Accumulates every loaded page and is the list the adapter shows, so click and long-press
	 * positions index into it.
	 */
	private static ArrayList<Shopfav> shopfavlist1;

	private static ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private static ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Paging values are kept as strings and parsed with Integer.valueOf wherever arithmetic needs
	 * them; pageLine is the page size of 20.
	 */
	private static String currentPage = "1";
	static String pageLine = "20";
	/**
	 * While true, the scroll listener sends no next-page request; it stays true once no further
	 * pages remain.
	 */
	private static boolean isLoading = false;
	/**
	 * When true, the next pageReset builds a new footer and sets the adapter on the list instead
	 * of just refreshing it.
	 */
	public static boolean initPageFoot = true;
	private static boolean isNext = true;
	/**
	 * Total number of favourites reported by the server, compared against page × page size.
	 */
	private static int count;

	private static ShopFavouiteAdapter shopFavouiteAdapter;

	private static Shopfav shopfav;
	private static ListView shopfavList;
	private static LinearLayout loadingLayout;
	private static ProgressBar progressBar;
	private static TextView shop_fav_textview;

	/**
	 * The static state outlives earlier instances, so it is reset here before the first request.
	 * init must run first because the handler uses the static views it assigns.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_favoutite);
		getRefresh(this);
		Cache.add(this);
		init();
		initPageFoot = true;
		isNext = true;
		currentPage = "1";
		shopFavouiteAdapter = null;
		businessLogic();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Resets the same paging state and clears shopfavlist so a later visit starts at page one.
		// The footer is removed only if one is attached, and the key still goes on to super after
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ShopFavoutiteActivity.initPageFoot = true;
			isNext = true;
			ShopFavoutiteActivity.currentPage = "1";
			ShopFavoutiteActivity.shopFavouiteAdapter = null;
			if (ShopFavoutiteActivity.shopfavlist != null
					&& ShopFavoutiteActivity.shopfavlist.size() > 0) {
				ShopFavoutiteActivity.shopfavlist.clear();
			}
			if (shopfavList.getFooterViewsCount() > 0) {

				shopfavList.removeFooterView(loadingLayout);

			}
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void init() {
		// Views go into static fields so the static Handler and pageReset can reach them.
		shopfavList = (ListView) findViewById(R.id.shopfavList);
		shop_fav_textview = (TextView) findViewById(R.id.shop_fav_textview);

		shopfavList.setOnItemClickListener(onItemClickListener);
		shopfavList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			// Passes the pressed row's goods_id from shopfavlist1 to Util.CreateDialog together
			// with the code "2".
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning true consumes the long press.
				Util.CreateDialog(myActivity, "提示", "您确定要取消收藏吗？", "确定",
						"取消", "2", shopfavlist1.get(position).goods_id);
				return true;
			}
		});
	}

	private void businessLogic() {

		new Toolbar(myActivity).setToolbarCentreText("收藏列表");
		// A fresh accumulator for this visit. The request is sent only when a user is signed in;
		// otherwise the list stays empty and no progress dialog appears.
		shopfavlist1 = new ArrayList<Shopfav>();
		if (getCurrentUser() != null) {
			// Each parameter is a query fragment, and task carries the current timestamp.
			String[] url = new String[] {
					"&member_id=" + getCurrentUser().getMember_id(),
					"&session_id=" + getCurrentUser().getSession_id(),
					"&task=" + TimeUtil.getDateTimeYMDHMS() };

			showProgressDialog(myActivity, "加载中..........");
			SandService3.sendProtocol(Protocol.store_open_listFavorite, url,
					null);
		}
	}

	public static Handler Handler = new Handler() {// 消息传递
		public void handleMessage(android.os.Message msg) {
			String[] url;
			// The progress dialog is dismissed for every message code, error or success.
			dismissDialog();
			if (msg.getData() != null) {
				switch (msg.what) {
				case HanderConstant.FAVOURITE_SHOP_LIST:
					shopfavlist = new ArrayList<Shopfav>();
					String json = msg.getData().getString("json");
					if (StringUtil.isBlank(json)) {
						showAlertDialog("服务器返回数据错误:" + json, false, false);
					} else {
						try {
							// A body of exactly "[]" means there are no favourites: the
							// empty-state text is shown and the list hidden.
							if (json.equals("[]")) {
								shopfavList.removeFooterView(loadingLayout);
								shop_fav_textview.setVisibility(View.VISIBLE);
								shopfavList.setVisibility(View.GONE);
								return;
							}
							JSONObject js = new JSONObject(json);
							count = Integer.valueOf(js.getString("count"));
							int bb = Integer.valueOf(pageLine);
							int aa = Integer.valueOf(currentPage);
							// Example with 20 per page on page 2: a count of 35 gives 40 ≥ 35, so
							// the footer goes and isNext becomes false; a count of 45 gives 40 <
							// 45, so more pages remain.
							if (aa * bb >= count) {
								shopfavList.removeFooterView(loadingLayout);
								isLoading = true;
								isNext = false;
							} else {
								isLoading = false;
								isNext = true;
							}
							JSONArray arr = js.getJSONArray("goods_info");
							for (int i = 0; i < arr.length(); i++) {
								JSONObject temp = (JSONObject) arr.get(i);
								shopfav = new Shopfav();
								shopfav.setBn(temp.getString("bn"));
								shopfav.setGoods_id(temp.getString("goods_id"));
								shopfav.setName(temp.getString("name"));
								shopfav.setPrice((temp.getString("price")));
								shopfav.setSmall_pic(temp
										.getString("small_pic"));
								// Inserting at index i into a fresh list is the same as appending
								// in server order.
								shopfavlist.add(i, shopfav);
							}

							// Copying into shopfavlist1 keeps earlier pages visible beneath the
							// newly loaded ones.
							for (int i = 0; i < shopfavlist.size(); i++) {
								shopfavlist1.add(shopfavlist.get(i));
							}
							shopfavList.setVisibility(View.VISIBLE);
							shop_fav_textview.setVisibility(View.GONE);
							pageReset();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;

				case HanderConstant.FAVOURITE_SHOP_LIST_ERROR:
					json = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(json, false, false);
					break;

				// Clears the accumulator and adapter and sets initPageFoot, so the reply rebuilds
				// the footer and sets a new adapter, then reloads page one.
				case HanderConstant.FAV_SHOP_CANCLE:
					msg.getData().getString("message");
					initPageFoot = true;
					shopFavouiteAdapter = null;
					isNext = true;
					currentPage = "1";
					shopfavlist1 = new ArrayList<Shopfav>();
					url = new String[] {
							"&member_id=" + getCurrentUser().getMember_id(),
							"&session_id=" + getCurrentUser().getSession_id(),
							"&task=" + TimeUtil.getDateTimeYMDHMS() };
					showProgressDialog(myActivity, "加载中..........");
					SandService3.sendProtocol(Protocol.store_open_listFavorite,
							url, null);
					break;

				case HanderConstant.FAV_SHOP_CANCLE_ERROR:
					json = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(json, false, false);
					break;
				}
			}
			super.handleMessage(msg);
		};
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Positions at or past the item count belong to the footer row and are ignored.
			if (position >= shopfavlist1.size()) {
				return;
			}
			// Opens the detail screen with these fragments under "url"; here task is an MD5 of the
			// timestamp.
			String[] url = new String[] {
					"&goods_id=" + shopfavlist1.get(position).getGoods_id(),
					"&page_no=1", "&page_size=50", "&disabled=false",
					"&type_name=", "&brand_name=", "&columns=",
					"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
					"&end_time=", "&start_time=" };
			Intent intent = new Intent(myActivity, DetailShopListActivity.class);
			intent.putExtra("url", url);
			myActivity.startActivity(intent);
		}
	};

	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	private static void pageReset() {
		// nextPage is fixed at call time and captured by the scroll listener set below, so each
		// call replaces the listener with one bound to the new page.
		final int nextPage = Integer.valueOf(currentPage) + 1;
		final int pageSize = Integer.valueOf(pageLine);
		if (initPageFoot) {
			initPageFoot = false;
			LinearLayout linearLayout = new LinearLayout(myActivity);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			ProgressBar progressBar = new ProgressBar(myActivity);
			progressBar.setPadding(0, 0, 15, 0);
			progressBar.setFocusable(false);
			linearLayout.addView(progressBar, mLayoutParams);

			TextView textView = new TextView(myActivity);
			textView.setText("请稍等");
			textView.setFocusable(false);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			linearLayout.addView(textView, FFlayoutParams);

			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setFocusable(false);
			linearLayout
					.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

			loadingLayout = new LinearLayout(myActivity);
			loadingLayout.addView(linearLayout, mLayoutParams);
			loadingLayout.setGravity(Gravity.CENTER);
			loadingLayout.setFocusable(false);

			// 首次加载
			shopfavList.addFooterView(loadingLayout);
			shopfavList.setFocusable(true);
			// The footer is added before setAdapter so the list wraps the adapter with footer
			// support.
			getAdapter().notifyDataSetChanged();
			shopfavList.setAdapter(getAdapter());
			// First-page example: nextPage 2 × 20 = 40; a count of 30 removes the footer at once.
			// This check uses > where the scroll check uses ≥.
			if (nextPage * pageSize > count) {
				shopfavList.removeFooterView(loadingLayout);
				isLoading = true;
				isNext = false;
			}
		} else {
			// Later pages only need the shared adapter refreshed; MyTask does that and then
			// restores isLoading.
			new ShopFavoutiteActivity().new MyTask().execute();
		}

		shopfavList.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fewer rows than one page means everything already fits, so the footer goes and
				// loading stops.
				if (getAdapter().getCount() < Integer.valueOf(pageLine)) {
					shopfavList.removeFooterView(loadingLayout);
					isLoading = true;
				} else {

					// True when the last row, footer included, is on screen.
					boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;
					if (loadMore) {
						if (nextPage * pageSize >= count) {
							shopfavList.removeFooterView(loadingLayout);
						} else {

							if (!isLoading) {
								// currentPage advances before the request so the handler's page
								// check uses the page just requested.
								currentPage = String.valueOf(nextPage);
								isLoading = true;
								String[] url = new String[] {
										"&member_id="
												+ getCurrentUser()
														.getMember_id(),
										"&session_id="
												+ getCurrentUser()
														.getSession_id(),
										"&task="
												+ TimeUtil
														.getDateTimeYMDHMS() };

								showProgressDialog(myActivity, "加载中..........");
								SandService3.sendProtocol(
										Protocol.store_open_listFavorite, url,
										null);

							}
						}
					}
				}
			}
		});
	}

	/**
	 * Created lazily around shopfavlist1 as it is at first use. Setting the field to null forces a
	 * rebuild.
	 */
	private static ShopFavouiteAdapter getAdapter() {
		if (null == shopFavouiteAdapter) {
			shopFavouiteAdapter = new ShopFavouiteAdapter(myActivity,
					shopfavlist1);
		}
		return shopFavouiteAdapter;
	}

	/**
	 * Does no background work; it blocks loading while it runs and, after refreshing the adapter,
	 * allows loading again only if isNext says more pages exist.
	 */
	private class MyTask extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();
			isLoading = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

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

}
