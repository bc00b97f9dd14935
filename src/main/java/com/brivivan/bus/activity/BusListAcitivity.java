/*
 * Shows the buses from Shanghai to one chosen city for a single date, lets the user step the date
 * back or forward, and starts an order for a picked bus. onResume reads the station, city and
 * date, rebuilds the adapter and calls initBusInfo, which sends the query. The static handler
 * fills the shared ticket list from the JSON array in the reply. That handler reaches the list,
 * adapter, date and previous-day button only through static fields, so it relies on onResume
 * having set them first.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.adapter.ListAdapterForBus;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.BusInfo;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusListAcitivity extends BaseActivity implements  View.OnClickListener{
	private TextView tv_topDate,tv_currentDate;
	private Button bt_next;
	private static Button bt_previous;
	private ListView lv_ticketes;
	private Dialog dialog;
	/**
	 * Date used for both labels and as the query's takeDate; static so the handler can compare it
	 * with the earliest allowed date.
	 */
	private static String currentDate;
	private static ListAdapterForBus adapter;
	/**
	 * Holds the JSONObject rows of the last reply; cleared before each query and on resume, and
	 * read by position on item click.
	 */
	private static List<Object> list_ticketes = new ArrayList<Object>();
	private static Bundle bundle;
	private static JSONArray jsonArray;
	private String params;
	private LinearLayout daylayout;
	private String arriveCity;
	private String stationId;
	private String address;
	/**
	 * Prefs file where the date is saved on item click and read back in onResume.
	 */
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketlist_activity);
		
		getRefresh(this);
		Cache.add(this);
		tv_currentDate = (TextView) findViewById(R.id.TicketList_TextView_Data);
		bt_previous = (Button) findViewById(R.id.TicketList_TextView_pre);
		bt_next = (Button) findViewById(R.id.TicketList_TextView_next);
		tv_topDate = (TextView) findViewById(R.id.TicketList_tv_topDate);
		daylayout = (LinearLayout) findViewById(R.id.daylayout);
		LinearLayout layout = (LinearLayout) findViewById(R.id.TicketList_layout_topDate);
		layout.setVisibility(View.VISIBLE);
		
		bt_previous.setOnClickListener(this);
		bt_next.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
		Cache.add(this);
		
		Intent intent = getIntent();
		// Station, city and origin come from the starting intent; origin decides where the date is
		// taken from.
		stationId = intent.getStringExtra("stationId");
		arriveCity = intent.getStringExtra("arriveCity");
		sharedPreferences = getSharedPreferences("lastChoiceOfTerminalStation", Context.MODE_PRIVATE);
		
		// From the search screen the intent's date is used as is. Coming back from the order
		// screen or through login, the date saved on item click wins, with the intent's date as
		// fallback. Any other origin keeps the previous static value.
		if (intent.getStringExtra("origin").equals("BusSerachActivity1")) {
			currentDate = intent.getStringExtra("currentDate");
		} else if(intent.getStringExtra("origin").equals("BusOrderInfoPreviousActivity")) {
			currentDate = sharedPreferences.getString("currentDate", intent.getStringExtra("currentDate"));
		} else if(intent.getStringExtra("origin").equals("BusListAcitivity")) {
			currentDate = sharedPreferences.getString("currentDate", intent.getStringExtra("currentDate"));
		}
		
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("上海-" + arriveCity);
    	Button bt_back = Toolbar.getToolbarButton(0);
    	bt_back.setVisibility(View.VISIBLE);
    	bt_back.setOnClickListener(this);
	    
		tv_currentDate.setText(currentDate);
		tv_topDate.setText(currentDate);
		tv_currentDate.setClickable(false);
		// On the date TimeUtil derives from today with argument 1, the previous-day button is
		// disabled so the user cannot step before it.
		if (currentDate.equals(TimeUtil.getDateConversion(1, TimeUtil.getDateTimeYMD()))) {
			bt_previous.setClickable(false);
		}else {
			bt_previous.setClickable(true);
		}

		// The list is emptied and a new adapter bound on every resume, so rows for another date or
		// station are not shown while the new query runs.
		list_ticketes.clear();
		lv_ticketes = (ListView) findViewById(R.id.TicketList_ListView_TicketList);
    	adapter = new ListAdapterForBus(list_ticketes, this, R.layout.bus_list_item);
    	lv_ticketes.setAdapter(adapter);
    	
		lv_ticketes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//保存bus列表的日期
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Saving the date lets onResume restore it when the user returns here from the
				// order or login flow.
				editor.putString("currentDate", currentDate);
				editor.commit();
				
				// getTicketNum is parsed as an int, and a count of zero blocks the order with a
				// toast.
				if (Integer.parseInt(new BusInfo((JSONObject)list_ticketes.get(arg2)).getTicketNum()) == 0) {
	            	Toast.makeText(myActivity, "当前车次余票为零，请选择其他车次", Toast.LENGTH_LONG).show();
	            } else {
	            	// Without a logged-in user a prompt opens whose two buttons are handled in
	            	// onClick: one leads to login, the other just closes it.
	            	if (getCurrentUser() == null) {
	    				dialog = new Dialog(BusListAcitivity.this, R.style.myDialog);
	    				View dialog_view = LayoutInflater.from(BusListAcitivity.this).inflate(R.layout.bus_order_dialog, null);
	    				Button bt_confrim_check = (Button) dialog_view.findViewById(R.id.BusOrder_bt_confirm_check);
	    				Button bt_confrim_submit = (Button) dialog_view.findViewById(R.id.BusOrder_bt_confirm_submit);
	    				TextView tv_title = (TextView) dialog_view.findViewById(R.id.titlebar_title_txt);
	    				TextView tv_content = (TextView) dialog_view.findViewById(R.id.BusOrder_dialog_tv_content);
	    				tv_title.setText(R.string.BusOrder_string_prompt);
	    				tv_content.setText(R.string.BusOrder_string_login_content);
	    				bt_confrim_check.setText(R.string.BusOrder_string_login_login);
	    				bt_confrim_submit.setText(R.string.BusOrder_string_login_cancel);
	    				bt_confrim_check.setOnClickListener(BusListAcitivity.this);
	    				bt_confrim_submit.setOnClickListener(BusListAcitivity.this);
	    				dialog.setContentView(dialog_view);
	    				dialog.show();
	    			} else {
						Intent intent = new Intent(myActivity, BusOrderInfoPreviousActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The picked JSON row is wrapped in a BusInfo, tagged with the station id
						// and passed as the busInfo extra.
						JSONObject json = (JSONObject)list_ticketes.get(arg2);
						BusInfo info = new BusInfo(json);
						info.setStationId(stationId);
						intent.putExtra("busInfo", info);
						startActivity(intent);
	    			}
	            }
			}
		});
		
		lv_ticketes.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The day bar is hidden while the list moves and shown again once scrolling stops.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					daylayout.setVisibility(View.VISIBLE);
				}else {
					daylayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		initBusInfo();
	}

	/**
	 * Holds no activity instance, so it works only through static fields and myActivity.
	 */
	public static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			bundle = msg.getData();
			switch (msg.what) {
			case HanderConstant.BUS_SERACHE:
				try {
					list_ticketes.clear();
					String bundleJson = bundle.getString("jsonOfBus");
					// An empty array string is handled without parsing: the list stays empty, the
					// previous button is reset for the date, and a no-tickets toast is shown.
					if ("[]".equals(bundleJson)) {
						dismissDialog();
						bt_previous.setClickable(!currentDate.equals(TimeUtil.getDateConversion(1, TimeUtil.getDateTimeYMD())));
						adapter.setList(list_ticketes);
						adapter.notifyDataSetChanged();
						Toast.makeText(myActivity, R.string.BusSerach_string_prompt_notickets, Toast.LENGTH_LONG).show();
					} else {
						// Each array element is copied into the shared list so item clicks can
						// index it by position.
						jsonArray = new JSONArray(bundle.getString("jsonOfBus"));
						for(int i = 0; i < jsonArray.length(); i++){
							list_ticketes.add(jsonArray.get(i));
						}
						
						dismissDialog();
						adapter.setList(list_ticketes);
						adapter.notifyDataSetChanged();
						
						// On the earliest date a notice says earlier tickets can't be bought, and
						// the previous button stays off.
						if (currentDate.equals(TimeUtil.getDateConversion(1, TimeUtil.getDateTimeYMD()))) {
							Toast.makeText(myActivity, "温馨提示：本日之前车票已无法购买", Toast.LENGTH_LONG).show();
							bt_previous.setClickable(false);
						} else {
							bt_previous.setClickable(true);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
					adapter.setList(list_ticketes);
					adapter.notifyDataSetChanged();
				}
				break;
			case HanderConstant.BUS_SERACHE_ERROR:
				dismissDialog();
				Toast.makeText(myActivity, "获取客车信息失败,请稍候再试", Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Login choice: this screen finishes and login opens with origin, station and city, the
		// same extras onResume reads.
		case R.id.BusOrder_bt_confirm_check: //登陆
			dialog.dismiss();
			BusListAcitivity.this.finish();
			Intent intent = new Intent(myActivity, UserLoginActivity.class);
			intent.putExtra("origin", "BusListAcitivity");
			System.out.println("[--------------------BusList-----------]" + stationId + "/" + arriveCity);
			intent.putExtra("stationId", stationId);
			intent.putExtra("arriveCity", arriveCity);
			startActivity(intent);
			break;
		case R.id.BusOrder_bt_confirm_submit://取消
			dialog.dismiss();
			break;
		case R.id.titlebar_back_btn:
			BusListAcitivity.this.finish();
			break;
		// Previous and next shift currentDate by one day through TimeExchange, update both labels
		// and query again. The previous button's clickability is recomputed when the reply
		// arrives.
		case R.id.TicketList_TextView_pre:
			currentDate = TimeExchange.getSpecifiedDayBefore(currentDate);
			tv_currentDate.setText(currentDate);
			tv_topDate.setText(currentDate);
			initBusInfo();
			break;
		case R.id.TicketList_TextView_next:
			currentDate = TimeExchange.getSpecifiedDayAfter(currentDate);
			tv_currentDate.setText(currentDate);
			tv_topDate.setText(currentDate);
			initBusInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears the old rows first so the list is empty while loading. It then shows a progress
	 * dialog on the parent activity when there is one; the handler dismisses it in each result
	 * branch.
	 */
	private void initBusInfo() {
		list_ticketes.clear();
		adapter.notifyDataSetChanged();
		showProgressDialog(myActivity.getParent() == null ? myActivity : myActivity.getParent(), "正在努力加载中......", true);
		// The query carries station id, destination city and date as URL-style parameters.
		String[] params = new String[] {"&method=queryVBusList", "&apiName=bushandler", "&stationId=" + stationId,
				"&arriveReionName=" + arriveCity, "&takeDate="+currentDate};
		SandService4.sendProtocol(Protocol.aipBussQuery,	params, "BusListAcitivity");
	}
}
