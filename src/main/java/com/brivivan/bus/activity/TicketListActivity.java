/*
 * Shows the flights found for one route and departure date, with the route and the request JSON
 * passed in as intent extras. On create it binds the views and then sends a "0003" query through
 * SandService2. The static handler receives the reply, builds a TicketListAdapter and attaches it
 * to the static list view. The previous and next buttons move the shared selectedDate by one day
 * and send the query again. Tapping a row builds a "0004" request and opens TicketCheckActivity.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.model.MobileTicketQuery.gotoFlightSegments;
import com.brivivan.model.MobileTicketQuery.queryResult;
import com.brivivan.sandlife.adapter.TicketListAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.TransforWeekUtil;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketListActivity extends BaseActivity {
	private Button ticketList_Button_Screening, ticketList_Button_TheDirec,
			ticketList_Button_Sorting, TicketList_TextView_next,
			TicketList_TextView_pre;
	private TextView TicketList_TextView_Data;
	/**
	 * Static so the static handler can reach it; init sets it and onDestroy may clear it.
	 */
	private static ListView ticketList_ListView_TicketList;
	private String specifiedDay, week, StartCity, ArrivedCity, titleName,
			ticketAddress_airport_wanfan, ticketAddress_airport,WangFanSZM,DanSanZiMa;
	/**
	 * Current query date as text, shared by the day buttons, the request JSON and the row click
	 * extras.
	 */
	private static String selectedDate;
	/**
	 * Filled only by the handler, and row positions index it directly, so rows must match this
	 * list one to one.
	 */
	private static List<gotoFlightSegments> gotoFlightSegments;
	/**
	 * Both lists get one entry per segment, so a row position is a valid index into them too.
	 */
	private static List<String> ArrPortName, DepPortName;
	private static TicketListAdapter adapter;
	private boolean isRefreshFoot, loadBool;
	private LinearLayout daylayout;
	String s1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketlist_activity);
		getRefresh(TicketListActivity.this);
		Cache.add(TicketListActivity.this);
		// init must come first because businessLogic writes into TicketList_TextView_Data.
		init();
		businessLogic();
	}

	@Override
	protected void onDestroy() {
		// The statics are cleared only if they still hold this activity's own list view; a newer
		// instance's init overwrites them, and clearing them here would detach that instance's
		// list.
		if (ticketList_ListView_TicketList != null
				&& ticketList_ListView_TicketList == this
						.findViewById(R.id.TicketList_ListView_TicketList)) {
			ticketList_ListView_TicketList = null;
			adapter = null;
		}
		super.onDestroy();
	}

	private void businessLogic() {
		String businessString = "0003";
		final String apiName = "TicketListActivity";
		// With business "0003" the head ends up as urlPinZhuang followed by
		// &"mid"="<merId>"&"apiName"="TicketListActivity"&"business"="0003".
		String Head = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId;
		String API_NAME = "\"&\"" + "apiName" + "\"=";
		Head += API_NAME + "\"" + apiName + "\"";
		String apiNameSting = "&\"" + "business" + "\"=\""
				+ businessString + "\"";
		Head += apiNameSting;
		// The request JSON from the previous screen is sent unchanged; only the day buttons build
		// a new one.
		s1 = getIntent().getExtras().getString("s1");
		try {
			selectedDate = getIntent().getExtras().getString("selectedDate");
			// Parsing and re-formatting pads the date to yyyy-MM-dd; on a ParseException
			// specifiedDay stays unset, but selectedDate keeps the raw text.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			Date d = sf.parse(selectedDate);
			specifiedDay = sf.format(d);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		titleName = this.getIntent().getExtras().getString("titleName");
		week = this.getIntent().getExtras().getString("week");
		StartCity = this.getIntent().getExtras().getString("StartCity");
		ArrivedCity = this.getIntent().getExtras().getString("ArrivedCity");
		DanSanZiMa=this.getIntent().getExtras().getString("depPostCode");
		ticketAddress_airport = this.getIntent().getExtras()
				.getString("depPostName");
		WangFanSZM=this.getIntent().getExtras().getString("arrPostCode");
		ticketAddress_airport_wanfan = this.getIntent().getExtras()
				.getString("arrPostName");
		Toolbar toolbar = this.getToolbar(TicketListActivity.this);
		toolbar.setToolbarCentreText(titleName);
		// The handler dismisses this dialog when any message arrives.
		showProgressDialog(myActivity, "数据加载中，请稍等...");
		SandService2.sendProtocol(Protocol.mobileAnalytical, null, s1, Head,
				"TicketListActivity");
		try {
			// The date label comes from the depDate field of s1; if that key is missing, the
			// JSONException is printed and the label is left as it was.
			JSONObject jsonObject = new JSONObject(s1);
			TicketList_TextView_Data.setText(jsonObject.getString("depDate"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void init() {
		TicketList_TextView_Data = (TextView) this
				.findViewById(R.id.TicketList_TextView_Data);
		TicketList_TextView_pre = (Button) this
				.findViewById(R.id.TicketList_TextView_pre);
		TicketList_TextView_next = (Button) this
				.findViewById(R.id.TicketList_TextView_next);
		TicketList_TextView_pre.setOnClickListener(onClickListener);
		TicketList_TextView_next.setOnClickListener(onClickListener);
		ticketList_ListView_TicketList = (ListView) this
				.findViewById(R.id.TicketList_ListView_TicketList);
		daylayout = (LinearLayout) this.findViewById(R.id.daylayout);
		ticketList_ListView_TicketList.setOnScrollListener(onScrollListener);
		ticketList_ListView_TicketList.setOnItemClickListener(onitemClickListener);
	}

	protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 静止时显示日期栏，滑动时隐藏
			if (scrollState==0) {
				daylayout.setVisibility(View.VISIBLE);
			}else {
				daylayout.setVisibility(View.GONE);
			}
		}
	};

	protected AdapterView.OnItemClickListener onitemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The detail request joins the tapped segment's provider, flight and airline codes
			// with the stored port codes and the current selectedDate, and leaves returnDate
			// empty.
			String s1 = "{\"providerCode\":\"" 
					+ gotoFlightSegments.get(position).getProviderCode()
					+ "\",\"flightNo\":\"" 
					+ gotoFlightSegments.get(position).getFlightNumber()
					+ "\",\"depDate\":\"" + selectedDate
					+ "\",\"depPostCode\":\"" + DanSanZiMa
					+ "\",\"arrPostCode\":\"" + WangFanSZM
					+ "\",\"airLineCode\":\"" 
					+ gotoFlightSegments.get(position).getAirlineCode()
					+ "\",\"returnDate\":\"\"}";
			// Same head layout as the list query but with business "0004"; it is passed on as s2
			// and not sent from here.
			String businessString = "0004";
			final String apiName = "TicketListActivity";
			String Head = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId;
			String API_NAME = "\"&\"" + "apiName" + "\"=";
			Head += API_NAME + "\"" + apiName + "\"";
			String apiNameSting = "&\"" + "business" + "\"=\""
					+ businessString + "\"";
			Head += apiNameSting;
			Intent intent = new Intent(TicketListActivity.this,
					TicketCheckActivity.class);
			intent.putExtra("s1", s1);
			intent.putExtra("s2", Head);
			intent.putExtra("titleName", titleName);
			// Airline name and flight number are joined with no separator.
			intent.putExtra(
					"fightname",
					gotoFlightSegments.get(position).getAirlineName()
							+ gotoFlightSegments.get(position)
									.getFlightNumber());
			intent.putExtra("selectedDate", selectedDate);
			// Departure and arrival times are joined as "dep-arr".
			intent.putExtra("flightdata",
					gotoFlightSegments.get(position).getDepTime() + "-"
							+ gotoFlightSegments.get(position).getArrTime());
			intent.putExtra("week", week);
			intent.putExtra("StartCity", StartCity);
			intent.putExtra("ArrivedCity", ArrivedCity);
			intent.putExtra("ArrPortName", ArrPortName.get(position));
			intent.putExtra("DepPortName", DepPortName.get(position));
			intent.putExtra("getDepTime", gotoFlightSegments.get(position)
					.getDepTime());
			intent.putExtra("getArrTime", gotoFlightSegments.get(position)
					.getArrTime());
			startActivity(intent);
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.TicketList_TextView_pre:// 向前一天查询
				try {
					// If TimeExchange throws, preDay and the week update are skipped, and
					// selectedDate keeps its old value.
					selectedDate = TimeExchange
							.getSpecifiedDayBefore(selectedDate);
					preDay(selectedDate);
					// week is recomputed after the query is sent; it is only read later, when a
					// row opens the detail screen.
					week = TransforWeekUtil.select(TimeExchange.dayForWeek(selectedDate));
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case R.id.TicketList_TextView_next:// 向后一天查询
				try {
					selectedDate = TimeExchange
							.getSpecifiedDayAfter(selectedDate);
					preDay(selectedDate);
					week = TransforWeekUtil.select(TimeExchange.dayForWeek(selectedDate));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		private void preDay(String selectedDate) {
			showProgressDialog(TicketListActivity.this, "数据加载中，请稍等...");
			// Detaching the adapter empties the list, so old flights can't be tapped while the new
			// query is pending.
			ticketList_ListView_TicketList.setAdapter(null);
			// Unlike the first query, which reuses s1 from the intent, this one is rebuilt with
			// routeType 1 and empty cabin, airline and return fields.
			String s1 = "{\"routeType\":\"1\",\"cabinCode\":\"\",\"depDate\":\""
					+ selectedDate
					+ "\",\"depPostCode\":\""
					+ DanSanZiMa
					+ "\",\"depPostName\":\""
					+ ticketAddress_airport
					+ "\",\"arrPostCode\":\""
					+ WangFanSZM
					+ "\",\"arrPostName\":\""
					+ ticketAddress_airport_wanfan
					+ "\",\"airLineCode\":\"\",\"returnDate\":\"\"}";
			String businessString = "0003";
			final String apiName = "TicketListActivity";
			String Head = Protocol.urlPinZhuang + "&\"mid\"=\""
					+ Protocol.merId;
			String API_NAME = "\"&\"" + "apiName" + "\"=";
			Head += API_NAME + "\"" + apiName + "\"";
			String apiNameSting = "&\"" + "business" + "\"=\""
					+ businessString + "\"";
			Head += apiNameSting;
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, s1,
					Head, "TicketListActivity");
			// The label shows the new date at once, before any reply arrives.
			TicketList_TextView_Data.setText(selectedDate);
		}

	};
	/**
	 * Static and shared by all instances, so results always go into the static fields and reach
	 * only the list view that init set last.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed for every message, including ones whose what matches neither case.
			dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
				switch (msg.what) {
				case HanderConstant.TICKET_QUERY:
					if (msg.getData() != null) {
						ArrPortName = new ArrayList<String>();
						DepPortName = new ArrayList<String>();
						queryResult qResult = (queryResult) msg.getData()
								.getSerializable("queryResult");
						gotoFlightSegments = qResult.getGotoFlightSegments();
						// The query result holds a single arrival name and a single departure
						// name, repeated once per segment; for example, three segments give three
						// copies of each, so the adapter can index all three lists by row.
						for (int i = 0; i < gotoFlightSegments.size(); i++) {
							ArrPortName.add(qResult.getArrPortName());
						}
						for (int j = 0; j < gotoFlightSegments.size(); j++) {
							DepPortName.add(qResult.getDepPortName());
						}
						adapter = new TicketListAdapter(myActivity,
								gotoFlightSegments, ArrPortName, DepPortName);
						// The activity may have been destroyed and the field cleared; the adapter
						// is still built, but nothing shows it.
						if (ticketList_ListView_TicketList != null) {
							ticketList_ListView_TicketList.setAdapter(adapter);
						}
					}
					break;
				case HanderConstant.SELECT_ERROR:
					if (msg.getData() != null) {
						// The error text is read from the "SELECT_ERROR" key of the message
						// bundle.
						String orderError = msg.getData().getString(
								"SELECT_ERROR");
						showAlertDialog(orderError, true, true);
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
}
