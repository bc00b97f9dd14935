/*
 * Lists the signed-in user's shop orders, loading them a page at a time. businessLogic sends a
 * goodsOrders/getOrders request for currentPage, or opens the login screen and finishes if no user
 * is signed in. The static Handler parses SHOP_ORDER_SERARCH replies, stores the total count, sets
 * isLoading and isNext, fills list1 and calls pageReset. On the first reply pageReset adds a
 * loading footer and sets the adapter; on later replies it runs MyTask to refresh the adapter. A
 * scroll listener requests the next page once the last row is visible and rows remain, and tapping
 * an order opens its details and finishes this screen.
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
import android.widget.Toast;

import com.brivivan.sandlife.JsonParse.GsonParse;
import com.brivivan.sandlife.adapter.ShopBusOrderAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.ShopBusOrderSearch;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商城订单
 * 
 */
public class MyShopOrderActivity extends BaseActivity {
	/**
	 * All list and paging state is static, so it outlives one instance. onCreate resets
	 * initPageFoot, isNext and currentPage, so a new screen starts again from page 1.
	 */
	private static ListView my_shop_List;

	/**
	 * list holds only the page just parsed, while list1 accumulates every loaded page and is what
	 * the adapter shows and item clicks index into.
	 */
	private static List<ShopBusOrderSearch.Data> list = new ArrayList<ShopBusOrderSearch.Data>();
	private static List<ShopBusOrderSearch.Data> list1 = new ArrayList<ShopBusOrderSearch.Data>();
	/**
	 * Both values go straight into the request strings and are parsed with Integer.valueOf for the
	 * paging arithmetic, so they must stay numeric.
	 */
	private static String currentPage = "1";
	static String pageLine = "20";

	public int index;
	private static ShopBusOrderAdapter shopBusOrderAdapter;

	/**
	 * While true, the scroll listener sends no request; it is set when a load starts or when no
	 * pages remain, and cleared once a reply shows more rows exist.
	 */
	private static boolean isLoading = false;
	private static LinearLayout loadingLayout;
	/**
	 * True until the footer has been added; pageReset uses it to choose first-time setup or a
	 * plain refresh.
	 */
	public static boolean initPageFoot = true;
	private static boolean isNext = true;
	/**
	 * Total number of orders, taken from the "count" field of the latest reply.
	 */
	private static int count;
	private static TextView shop_TextView;// 提示信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shop_order);
		getRefresh(this);
		Cache.add(MyShopOrderActivity.this);
		init();
		// These resets sit before businessLogic, so the first request asks for page 1 and its
		// reply takes the first-time branch of pageReset; clearing the adapter makes getAdapter
		// build a new one.
		initPageFoot = true;
		isNext = true;
		currentPage = "1";
		shopBusOrderAdapter = null;
		businessLogic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}
	private void init() {
		my_shop_List = (ListView) findViewById(R.id.my_shop_List);
		shop_TextView = (TextView) findViewById(R.id.shop_TextView);
	}

	private void businessLogic() {
		new Toolbar(myActivity)
				.setToolbarCentreText("实物订单");
		// Without a signed-in user, no request is sent and the screen finishes after opening
		// login; the item listener below is still attached.
		if (getCurrentUser() != null) {
			// Each parameter is a ready-made "&key=value" fragment, and task carries the current
			// date-time from TimeUtil.
			String code[] = { "&member_id=" + getCurrentUser().getMember_id(),
					"&session_id=" + getCurrentUser().getSession_id(),
					"&task=" + TimeUtil.getDateTimeYMDHMS(),
					"&code=goodsOrders",
					"&function=getOrders",
					"&page=" + currentPage, "&Size=" + pageLine };
			showProgressDialog(myActivity, "加载中..........");
			SandService3.sendProtocol(Protocol.store_order_pay, code,
					"shoporder");
		} else {
			Intent intent = new Intent(myActivity, UserLoginActivity.class);
			myActivity.startActivity(intent);
			myActivity.finish();
		}
		my_shop_List.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * 首次加载时添加列表底部的加载视图，之后刷新列表；并在滚动到底部时请求下一页
	 */
	private static void pageReset() {
		// aa is the next page number and bb the page size. With "1" and "20", (aa-1)*bb is 20, the
		// rows loaded so far, which is compared with the server's count.
		final int aa = Integer.valueOf(currentPage) + 1;
		final int bb = Integer.valueOf(pageLine);
		if (initPageFoot) {
			initPageFoot = false;

			LinearLayout layout = new LinearLayout(myActivity);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			ProgressBar progressBar = new ProgressBar(myActivity);
			progressBar.setPadding(0, 0, 15, 0);
			progressBar.setFocusable(false);
			layout.addView(progressBar, mLayoutParams);

			TextView textView = new TextView(myActivity);
			textView.setText("请稍等");
			textView.setFocusable(false);
			textView.setGravity(Gravity.CENTER_VERTICAL);

			layout.addView(textView, FFlayoutParams);
			layout.setGravity(Gravity.CENTER);
			layout.setFocusable(false);
			layout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			loadingLayout = new LinearLayout(myActivity);
			loadingLayout.addView(layout, mLayoutParams);
			loadingLayout.setGravity(Gravity.CENTER);
			loadingLayout.setFocusable(false);
			my_shop_List.addFooterView(loadingLayout);
			my_shop_List.setFocusable(true);

			// The footer is added before setAdapter because ListView on older Android versions
			// accepts footer views only before an adapter is set.
			getAdapter().notifyDataSetChanged();
			my_shop_List.setAdapter(getAdapter());

			// For example, count 15 on page 1 of size 20 gives (2-1)*20 = 20 >= 15, so the footer
			// is removed and paging stops at once.
			if ((aa - 1) * bb >= count) {
				my_shop_List.removeFooterView(loadingLayout);
				isLoading = true;
				isNext = false;
			}

		} else {
			// On later replies the list is already attached, so the only work left is the adapter
			// refresh done in MyTask.
			new MyShopOrderActivity().new MyTask().execute();
		}
		// A new listener is set on every call, so the aa and bb it captures always reflect the
		// latest reply.
		my_shop_List.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// If the adapter holds fewer rows than one page, there is no next page, so the
				// footer goes and loads are blocked.
				if (getAdapter().getCount() < Integer.valueOf(pageLine)) {
					my_shop_List.removeFooterView(loadingLayout);
					isLoading = true;
				} else {

					if (firstVisibleItem + visibleItemCount == totalItemCount) {
						// With count 45: after page 1, 20 < 45, so page 2 is requested; after page
						// 2, 40 < 45, so page 3 is requested; after page 3, 60 >= 45, so loading
						// stops.
						if ((aa - 1) * bb >= count) {
							my_shop_List.removeFooterView(loadingLayout);
						} else {

							// onScroll fires repeatedly while the bottom stays visible, and this
							// flag keeps that to a single request until the reply arrives.
							if (!isLoading) {
								// currentPage advances before sending, so the reply's last-page
								// check and the append-or-restart choice use the new page.
								currentPage = String.valueOf(aa);
								isLoading = true;
								Toast.makeText(myActivity, "第" + currentPage + "页",
										Toast.LENGTH_LONG).show();
								String code[] = {
										"&member_id="
												+ getCurrentUser()
														.getMember_id(),
										"&session_id="
												+ getCurrentUser()
														.getSession_id(),
										"&task=" + TimeUtil.getDateTimeYMDHMS(),
										"&code=goodsOrders",
										"&function=getOrders",
										"&page=" + currentPage,
										"&Size=" + pageLine };

								showProgressDialog(myActivity, "加载中..........");
								SandService3.sendProtocol(
										Protocol.store_order_pay, code,
										"shoporder");
							}

						}
					}
				}
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
		});
	}

	// 详情
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Positions at or past list1.size() belong to the footer row, which has no order
			// behind it.
			if (arg2 >= list1.size()) {
				return;
			}
			Intent intent = new Intent(MyShopOrderActivity.this,
					MyShopOrderItemActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("shop", (Serializable) list1.get(arg2));
			// If both statuses are "0", the second check runs last and pay ends up 1; ship status
			// "0" alone gives 0; if neither is "0", no pay key is set.
			if (list1.get(arg2).getShip_status().equals("0")) {
				bundle.putInt("pay", 0);
			}
			if (list1.get(arg2).getPay_status().equals("0")) {
				bundle.putInt("pay", 1);
			}
			intent.putExtras(bundle);
			MyShopOrderActivity.this.startActivity(intent);
			MyShopOrderActivity.this.finish();
		}

	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			v.getId();
		}
	};

	/**
	 * 实物订单
	 */
	public static Handler Handler = new Handler() {
		public void handleMessage(Message msg) {
			// 进度条取消
			dismissDialog();
			// The progress dialog is dismissed first, so it closes for error replies too.
			if (msg.getData() != null) {
				switch (msg.what) {
				// 实物订单商城
				case HanderConstant.SHOP_ORDER_SERARCH:
					// 获取json字符串
					String json = msg.getData().getString("json");
					if (StringUtil.isBlank(json)) {
						showAlertDialog("服务器返回数据错误:" + json, false, false);
						break;
					}

					try {
						// 解析json字符串
						JSONObject js = new JSONObject(json);
						// A missing or non-numeric count throws into the catch below, which shows
						// the error alert.
						count = Integer.valueOf(js.getString("count"));
						if (count == 0) {
							shop_TextView.setVisibility(View.VISIBLE);
						}
						int bb = Integer.valueOf(pageLine);
						int aa = Integer.valueOf(currentPage);
						// For example, page 2 of size 20 with count 35 gives 40 >= 35, so this is
						// the last page; otherwise isLoading is cleared so scrolling can fetch
						// more.
						if (aa * bb >= count) {
							my_shop_List.removeFooterView(loadingLayout);
							MyShopOrderActivity.isLoading = true;
							isNext = false;
						}else {
							MyShopOrderActivity.isLoading = false;
							isNext = true;
						}
						// The adapter holds list1, so list1 is filled in place rather than
						// reassigned. Page 1 starts it afresh; later pages are appended.
						if (list != null && list.size() > 0) {
							list.clear();
						}
						if (list1 != null && list1.size() > 0 && aa == 1) {
							list1.clear();
						}
						list = GsonParse.getDatas(js);
						for (int i = 0; i < list.size(); i++) {
							list1.add(list.get(i));
						}
						my_shop_List.setVisibility(View.VISIBLE);
						// pageReset runs only after list1 holds the new rows, so its refresh shows
						// them.
						pageReset();
					} catch (Exception e) {
						e.printStackTrace();
						showAlertDialog("服务器返回数据错误:" + json, false, false);
					}

					break;
				// 其他错误
				case HanderConstant.SHOP_ORDER_SERARCH_ERROR:
					// 取出数据
					String data = msg.getData().getString("SELECT_ERROR");
					// The error text comes from the message's SELECT_ERROR entry.
					showAlertDialog(data, true, true);
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Built lazily around list1. onCreate and the back-key handler null it so each instance builds
	 * a new one.
	 */
	private static ShopBusOrderAdapter getAdapter() {
		if (shopBusOrderAdapter == null) {
			shopBusOrderAdapter = new ShopBusOrderAdapter(myActivity, list1);
		}
		return shopBusOrderAdapter;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回键
		{
			// The back key resets all static paging state and empties list1, so the next visit
			// starts again at page 1 with no stale rows.
			currentPage = "1";
			initPageFoot = true;
			isNext = true;
			shopBusOrderAdapter = null;
			if (list1 != null && list1.size() > 0) {
				list1.clear();
			}
			if (my_shop_List.getFooterViewsCount() > 0) {
				my_shop_List.removeFooterView(loadingLayout);
				// shopBusOrderAdapter was just set to null, so this detaches the list from its
				// adapter.
				my_shop_List.setAdapter(shopBusOrderAdapter);
			}
			myActivity.finish();
		}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared by the footer: wrap_content for the progress bar and the inner row, fill_parent for
	 * the waiting text.
	 */
	private static ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private static ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	/**
	 * doInBackground returns null at once, so the task only runs onPreExecute and then
	 * onPostExecute in turn on the main thread.
	 */
	private class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isLoading = true;

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			getAdapter().notifyDataSetChanged();
			// isNext was set by the Handler from the latest reply, so loading reopens only when
			// more pages remain.
			if(isNext ){
				isLoading = false;
			}else {
				isLoading = true;
			}
		}
	}
}
