/*
 * Shows the signed-in user's movie ticket orders as a paged list. onCreate resets the shared
 * static paging state and calls businessLogic, which either sends the page-one request through
 * SandService3 or sends the user to the login screen. The static Handler parses each response,
 * appends the orders to arrayList1 and calls pageReset. On the first response pageReset adds a
 * loading footer and sets the adapter; on later responses it runs MyTask to refresh the list. A
 * scroll listener installed by pageReset asks for the next page when the end of the list shows,
 * using static flags shared with the handler and task.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.adapter.MoviesOrderAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.MoviesOrder;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMovieOrderActivity extends BaseActivity {
	/**
	 * Created lazily by getAdapter and set back to null in onCreate, so each new screen builds a
	 * fresh adapter.
	 */
	private static MoviesOrderAdapter moviesOrderAdapter;
	/**
	 * Holds the orders from every page received so far, in arrival order; item clicks index
	 * straight into it.
	 */
	private static ArrayList<MoviesOrder> arrayList1 = new ArrayList<MoviesOrder>();
	/**
	 * Holds only the rows parsed from the latest response before they are appended to arrayList1.
	 */
	private static ArrayList<MoviesOrder> list;
	private static ListView my_phone_List;
	private static TextView my_phone_TextView;
	private static ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private static ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * Kept as a string but parsed with Integer.valueOf in pageReset and the handler, so it must
	 * always hold a number.
	 */
	private static String currentPage = "1";
	static String pageLine = "20";// 每页显示多少条

	private static LinearLayout loadingLayout;
	private static ProgressBar progressBar;
	/**
	 * While true the scroll listener sends no request. It is set when a request goes out or the
	 * last page is reached, and cleared when more pages remain.
	 */
	private static boolean isLoading = false;
	/**
	 * When true, the next pageReset builds the footer and attaches the adapter instead of only
	 * refreshing.
	 */
	public static boolean initPageFoot = true;
	private static MoviesOrder moviesorder;
	/**
	 * Total number of orders reported by the server, compared with page number times page size to
	 * detect the last page.
	 */
	private static int count;
	/**
	 * Whether more pages remain after the latest response; MyTask uses it to decide whether
	 * loading may resume.
	 */
	private static boolean isNext = true;
	/**
	 * A blank origin means the screen was opened on its own; otherwise it runs inside
	 * Movie_orderGroupActivity and navigation goes through that group.
	 */
	private String origin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_phone_order);

		getRefresh(this);
		BaseActivity.getRefresh(this);
		Cache.add(this);
		origin = getIntent().getStringExtra("origin");
		// Must run before businessLogic, which sets the click listener on my_phone_List, and
		// before any response reaches the handler, which uses both views.
		init();
		// These flags are reset so the first response builds the footer again, and the rows and
		// page start afresh, because static values carry over from an earlier instance.
		initPageFoot = true;
		isNext = true;
		currentPage = "1";
		arrayList1.clear();
		moviesOrderAdapter = null;
		businessLogic();
	}

	/**
	 * 初始化
	 */
	private void init() {
		my_phone_List = (ListView) findViewById(R.id.my_phone_List);
		my_phone_TextView = (TextView) findViewById(R.id.mobile_TextView);
	}

	/**
	 * 业务逻辑
	 */
	private void businessLogic() {
		new Toolbar(myActivity).setToolbarCentreText("电影票");// 标题

		if (getCurrentUser() != null) {// 判断当前登录用户是否为空
			// Each of the seven fragments starts with "&" and names one request field; the task
			// field carries the current timestamp from TimeUtil.
			String param[] = new String[7];
			param[0] = "&member_id=" + getCurrentUser().getMember_id();
			param[1] = "&session_id=" + getCurrentUser().getSession_id();
			param[2] = "&task=" + TimeUtil.getDateTimeYMDHMS();
			param[3] = "&code=movieOrders";
			param[4] = "&function=" + "getOrders";
			param[5] = "&page=" + currentPage;// 当前第几页
			param[6] = "&Size=" + pageLine;// 每页显示多少条
			// The handler dismisses this dialog first thing for every message it receives.
			showProgressDialog(myActivity, "加载中........");
			SandService3.sendProtocol(Protocol.store_order_pay, param, "movie");
		} else {
			if (StringUtil.isBlank(origin)) {
				Intent intent = new Intent(myActivity, UserLoginActivity.class);
				myActivity.startActivity(intent);
				myActivity.finish();
			} else {
				// Inside the group, login is opened through Movie_orderGroupActivity with the
				// parent as context and origin set, instead of starting a separate activity.
				Intent intent = new Intent(myActivity.getParent(),
						UserLoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("origin", "UserLoginActivity");
				Movie_orderGroupActivity.skipForActivity("UserLoginActivity",
						intent);

			}
		}
		// Set on both branches, including the one that redirects to login.
		my_phone_List.setOnItemClickListener(onItemClickListener);
	}

	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// A position at or past the number of orders belongs to the footer row, so such clicks
			// are ignored.
			if (position >= arrayList1.size()) {
				return;
			}
			Intent intent = new Intent(MyMovieOrderActivity.this,
					DuePaymentActicity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "0013");
			bundle.putString("businessType", "03");
			// The cast throws ClassCastException unless MoviesOrder implements Serializable.
			bundle.putSerializable("Serializable", (Serializable) arrayList1.get(position));
			intent.putExtras(bundle);
			startActivity(intent);
		}

	};

	/**
	 * 分页数据处理adapter
	 * */
	private static void pageReset() {
		// aa is the next page number and bb the page size. With currentPage "1", pageLine "20" and
		// count 35, (aa - 1) * bb is 20, which is less than 35, so the branch below keeps the
		// footer and isNext stays true.
		final int aa = Integer.valueOf(currentPage).intValue() + 1;
		final int bb = Integer.valueOf(pageLine).intValue();
		// Adds the footer before setAdapter, which ListView on older Android versions requires for
		// a footer to appear.
		if (initPageFoot) {
			initPageFoot = false;
			LinearLayout moreButton = new LinearLayout(myActivity);
			moreButton.setOrientation(LinearLayout.HORIZONTAL);

			ProgressBar progressBar = new ProgressBar(myActivity);
			progressBar.setPadding(0, 0, 15, 0);
			progressBar.setFocusable(false);
			moreButton.addView(progressBar, mLayoutParams);

			TextView textView = new TextView(myActivity);
			textView.setText("请稍等");
			textView.setFocusable(false);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			moreButton.addView(textView, FFlayoutParams);
			moreButton.setGravity(Gravity.CENTER);
			moreButton.setFocusable(false);
			moreButton
					.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			loadingLayout = new LinearLayout(myActivity);
			loadingLayout.addView(moreButton, mLayoutParams);
			loadingLayout.setGravity(Gravity.CENTER);
			loadingLayout.setFocusable(false);
			my_phone_List.addFooterView(loadingLayout);
			my_phone_List.setFocusable(true);
			getAdapter().notifyDataSetChanged();
			my_phone_List.setAdapter(getAdapter());
			// The first page may already hold everything: with count 15, aa is 2 and (2 - 1) * 20
			// = 20 ≥ 15, so the footer is removed and loading stops.
			if ((aa - 1) * bb >= count) {
				my_phone_List.removeFooterView(loadingLayout);
				isLoading = true;
				isNext = false;
			}
		} else {
			// Later pages have already been appended by the handler; MyTask only refreshes the
			// adapter and resets isLoading.
			new MyMovieOrderActivity().new MyTask().execute();
		}
		// Each call replaces the earlier listener, so aa and bb captured here always match the
		// latest page.
		my_phone_List.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fewer rows than one page size means a single short page, for example 12 rows
				// against 20, so the footer is dropped and loading stops.
				if (getAdapter().getCount() < Integer.valueOf(pageLine)) {
					my_phone_List.removeFooterView(loadingLayout);
					isLoading = true;
				} else {
					// True once the last row, which may be the footer, is on screen.
					if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
						// After page 2 with count 35, aa is 3 and (3 - 1) * 20 = 40 ≥ 35, so the
						// footer is removed and no request is sent.
						if ((aa - 1) * bb >= count) {
							my_phone_List.removeFooterView(loadingLayout);
						} else if (isLoading == false) {
							// currentPage advances before the request so the handler checks the
							// last page with the new number; isLoading blocks repeat requests
							// until the response arrives.
							currentPage = String.valueOf(aa);
							isLoading = true;
							Toast.makeText(myActivity,
									"第" + currentPage + "页", 1).show();
							String param[] = new String[7];
							param[0] = "&member_id="
									+ getCurrentUser().getMember_id();
							param[1] = "&session_id="
									+ getCurrentUser().getSession_id();
							param[2] = "&task=" + TimeUtil.getDateTimeYMDHMS();
							param[3] = "&code=movieOrders";
							param[4] = "&function=" + "getOrders";
							param[5] = "&page=" + currentPage;// 当前第几页
							param[6] = "&Size=" + pageLine;// 每页显示多少条

							SandService3.sendProtocol(Protocol.store_order_pay,
									param, "movie");
						}
					}
				}
			}
		});
	}

	public static Handler Handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs for every message, including those with no data.
			MyMovieOrderActivity.dismissDialog();
			if (msg.getData() == null) {
				super.handleMessage(msg);
				return;
			}
			switch (msg.what) {
			case HanderConstant.MOVIE_TICKET_ORDER:
				String json = msg.getData().getString("json");
				Util.print("===---" + json);
				if (!StringUtil.isBlank(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						String dataJson = jsonObject.getString("data");
						// count is the total number of orders across all pages. If "count" is
						// missing or not numeric, the catch below shows an error and the list
						// stays as it was.
						count = Integer.valueOf(jsonObject.getString("count"));
						// With no orders the empty text replaces the list, and the early return
						// skips pageReset, so no footer or scroll listener is installed.
						if (count == 0) {
							my_phone_TextView.setVisibility(View.VISIBLE);
							my_phone_List.setVisibility(View.GONE);
							return;
						} else {
							my_phone_TextView.setVisibility(View.GONE);
							my_phone_List.setVisibility(View.VISIBLE);
							int bb = Integer.valueOf(pageLine).intValue();
							int aa = Integer.valueOf(currentPage).intValue();
							// With currentPage 2, pageLine 20 and count 35, 2 * 20 = 40 ≥ 35 marks
							// the last page; with count 50 it is 40 < 50, so loading may resume.
							if (aa * bb >= count) {
								my_phone_List.removeFooterView(loadingLayout);
								isLoading = true;
								isNext = false;
							} else {
								isLoading = false;
								isNext = true;
							}
							// optString turns missing keys into empty strings, so absent fields do
							// not throw; an array element that is not a JSON object fails the cast
							// and is handled by the catch.
							list = new ArrayList<MoviesOrder>();
							JSONArray arr = new JSONArray(dataJson);
							JSONObject temp;
							for (int i = 0; i < arr.length(); i++) {
								temp = (JSONObject) arr.get(i);
								moviesorder = new MoviesOrder();
								moviesorder.setMo_show_time(temp
										.optString("mo_show_time"));
								moviesorder.setMo_benefit_money(temp
										.optString("mo_benefit_money"));
								moviesorder.setMo_phone(temp
										.optString("mo_phone"));
								moviesorder.setMo_hall_name(temp
										.optString("mo_hall_name"));
								moviesorder.setMo_price(temp
										.optString("mo_price"));
								moviesorder.setMo_language(temp
										.optString("mo_language"));
								moviesorder.setMo_contact(temp
										.optString("mo_contact"));
								moviesorder.setMo_selectSeats(temp
										.optString("mo_selectSeats"));
								moviesorder.setMo_update_time(temp
										.optString("mo_update_time"));
								moviesorder.setMo_ticket_stauts(temp
										.optString("mo_ticket_stauts"));
								moviesorder.setMo_num(temp.optString("mo_num"));
								moviesorder.setMo_version(temp
										.optString("mo_version"));
								moviesorder.setMo_source_device(temp
										.optString("mo_source_device"));
								moviesorder.setMo_price(temp
										.optString("mo_price"));
								moviesorder.setMo_cin_name(temp
										.optString("mo_cin_name"));
								moviesorder.setMo_sdorder_id(temp
										.optString("mo_sdorder_id"));
								moviesorder.setMo_order_id(temp
										.optString("mo_order_id"));
								moviesorder.setMo_member_name(temp
										.optString("mo_member_name"));
								moviesorder.setMo_mov_name(temp
										.optString("mo_mov_name"));
								moviesorder.setMo_create_time(temp
										.optString("mo_create_time"));
								moviesorder.setMo_total_money(temp
										.optString("mo_total_money"));
								moviesorder.setMo_play_time(temp
										.optString("mo_play_time"));
								moviesorder
										.setMo_logo(temp.optString("mo_logo"));
								moviesorder.setMo_member_id(temp
										.optString("mo_member_id"));
								moviesorder.setMo_status(temp
										.optString("mo_status"));
								moviesorder.setDisabled(temp
										.optString("disabled"));
								moviesorder.setMo_pay_status(temp
										.optString("mo_pay_status"));
								moviesorder.setMo_remark(temp
										.optString("mo_remark"));
								list.add(i, moviesorder);

							}
							// Appending keeps earlier pages, so the adapter over arrayList1 grows
							// with each page.
							for (int i = 0; i < list.size(); i++) {
								arrayList1.add(list.get(i));
							}
							pageReset();
						}
					} catch (Exception e) {
						e.printStackTrace();
						showAlertDialog("服务器返回数据错误:" + json, false, false);
					}
				} else {
					// A blank body is reported with the same message as a parse failure.
					showAlertDialog("服务器返回数据错误:" + json, false, false);
				}
				break;

			case HanderConstant.MOVIE_TICKET_ORDER_ERROR:

				// The service's error text under "SELECT_ERROR" is shown unchanged.
				String sp = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(sp, false, false);

				break;

			}
			// Reached for both cases, but not after the early return for zero orders.
			super.handleMessage(msg);
		};
	};

	/**
	 * The adapter is created once per instance and wraps arrayList1 itself, not a copy, so changes
	 * to that list show after notifyDataSetChanged.
	 */
	private static MoviesOrderAdapter getAdapter() {
		if (moviesOrderAdapter == null) {
			moviesOrderAdapter = new MoviesOrderAdapter(myActivity, arrayList1);
		}
		return moviesOrderAdapter;
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back resets to page 1 and empties the orders. If rows were shown, the footer is added
		// again and the adapter reattached over the now empty list.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			currentPage = "1";
			if (arrayList1 != null && arrayList1.size() > 0) {
				arrayList1.clear();
				if (my_phone_List.getFooterViewsCount() > 0) {
					my_phone_List.removeFooterView(loadingLayout);
				}
				my_phone_List.addFooterView(loadingLayout);
				my_phone_List.setAdapter(moviesOrderAdapter);
			}

			System.out.println("myActivity" + myActivity);
			System.out.println("myActivity.getParent()"
					+ myActivity.getParent());

			// Inside a group the parent activity is finished, which closes this screen with it;
			// otherwise only this activity finishes.
			if ((myActivity.getParent() != null)
					&& !(myActivity.getParent().equals(""))) {
				myActivity.getParent().finish();
			} else {
				myActivity.finish();
			}

		}
		// The key event still goes to the superclass after the cleanup above.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Its background step is empty; it only sets isLoading before running and then refreshes the
	 * adapter on the UI thread in onPostExecute.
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
			super.onPostExecute(result);
			getAdapter().notifyDataSetChanged();
			// isNext was set by the handler before pageReset ran, so loading resumes only when
			// more pages remain.
			if (isNext == true) {
				isLoading = false;
			} else {
				isLoading = true;
			}

		}
	}
}
