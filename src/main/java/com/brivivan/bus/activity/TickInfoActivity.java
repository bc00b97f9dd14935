/*
 * Shows the details of one chosen flight and its fares, and on demand asks the server for that
 * fare's change and refund rules. onCreate binds the views in init, then businessLogic copies the
 * intent extras into fields, unwraps the fare list and lets page build one block of text rows per
 * fare. Tapping the book button opens FlightOrderActivity; tapping the endorse image sends a
 * request through SandService2 built from the stored extras. The reply arrives on the static
 * handler, which calls the static result method, so the views it fills are static fields shared
 * across instances.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.model.MobileTicketQuery.endorseResult;
import com.brivivan.model.MobileTicketQuery.flightAirFares;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;

import java.util.ArrayList;
import java.util.List;

public class TickInfoActivity extends BaseActivity {
	private Button ticket_book;
	private TextView flightdata, flightnumber, depcity, depcityName, deptime, arrivecity, 
	arrivecityName, arrivecitytime, tickfightModel, lightstops,	ticketflydata;
	/**
	 * Static so the static handler and result can write to them; they hold whichever views init
	 * bound last.
	 */
	private static TextView elseticket, endorseticker, returnticket;
	String selectedDate,flydatatime,ProviderCode,airLineCode,cabin, AdtAirport, ChdAirport,getArrTime, getDepTime,stops,planemodel,DepPortName,ArrPortName,ArrivedCity,StartCity;
	private ImageView endorsed;
	private LinearLayout ticketAdtlayout;
	private static LinearLayout endorsedAdtlayout;
	/**
	 * Fares for the chosen cabin class, unwrapped from the "lst" extra; page reads every entry.
	 */
	private static List<flightAirFares> gotoSegments;
	List<flightAirFares> gotoFlightSegments = new ArrayList<flightAirFares>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tickinfo);
		// init must run first, since businessLogic and page write into the views it looks up.
		init();
		businessLogic();
	}
/**
 * 业务逻辑的实现
 */
	private void businessLogic() {
		getToolbar(TickInfoActivity.this).setToolbarCentreText("航班详情页面");
		selectedDate = getIntent().getExtras().getString("selectedDate");
		String fightname = getIntent().getExtras().getString("fightname");
		StartCity = getIntent().getExtras().getString("StartCity");
		ArrivedCity = getIntent().getExtras().getString("ArrivedCity");
		
		ArrPortName = getIntent().getExtras().getString("ArrPortName");
		DepPortName = getIntent().getExtras().getString("DepPortName");
		
		getDepTime = getIntent().getExtras().getString("getDepTime");
		getArrTime = getIntent().getExtras().getString("getArrTime");

		ChdAirport = getIntent().getExtras().getString("ChdAirport");
		AdtAirport = getIntent().getExtras().getString("AdtAirport");
		planemodel = getIntent().getExtras().getString("planemodel");
		ProviderCode = getIntent().getExtras().getString("ProviderCode");
		stops = getIntent().getExtras().getString("stops");
		flydatatime = getIntent().getExtras().getString("flydatatime");
		airLineCode = getIntent().getExtras().getString("airLineCode");
		cabin = getIntent().getExtras().getString("cabin");
		Bundle bundle = getIntent().getExtras();
		// The "lst" extra is a list with one element, which is itself the fare list, so get(0)
		// takes the inner list; an empty outer list would throw here, outside the try.
		gotoSegments = (List) bundle.getParcelableArrayList("lst").get(0);
		page();
		try {
			// TimeExchange formats the selected date and the weekday text from the extras is
			// appended; an exception in any of these setters is only printed, leaving the
			// remaining labels unset.
			flightdata.setText(TimeExchange.getString(selectedDate)+getIntent().getExtras().getString("week"));
			flightnumber.setText(fightname);
			depcity.setText(StartCity);
			depcityName.setText(DepPortName);
			deptime.setText(getDepTime);
			arrivecity.setText(ArrivedCity);
			arrivecityName.setText(ArrPortName);
			arrivecitytime.setText(getArrTime);
			tickfightModel.setText(planemodel);
			lightstops.setText(stops);
			ticketflydata.setText(flydatatime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 动态加载页面
	 */
	private void page() {
		// Cleared first so a second call does not stack rows from earlier fares.
		ticketAdtlayout.removeAllViews();
		for (int i = 0; i < gotoSegments.size(); i++) {
			TextView txt = new TextView(this);
			TextView txt1 = new TextView(this);
			TextView txt2 = new TextView(this);
			TextView txt3 = new TextView(this);
		// Entries with paxType "ADT" get the adult label and AdtAirport; any other type is treated
		// as child and uses ChdAirport.
		if (gotoSegments.get(i).getPaxType().equals("ADT")) {
			// Total is the sale fare plus the airport and fuel sum passed in, added as doubles;
			// e.g. fare "850" and AdtAirport "170" show 1020.0. A non-numeric string throws
			// NumberFormatException.
			String aa=String.valueOf(Double.valueOf(gotoSegments.get(i).getSaleFare()).doubleValue()+Double.valueOf(AdtAirport).doubleValue());
					txt.setText("成人套餐"+"\t\t\t\t\t\t\t\t\t\t"+"合计:"+aa);
					txt1.setText("票价:" + gotoSegments.get(i).getSaleFare());
					txt2.setText("机票/燃油:" + AdtAirport);
		}else{
			String bb=String.valueOf(Double.valueOf(gotoSegments.get(i).getSaleFare()).doubleValue()+Double.valueOf(ChdAirport).doubleValue());
			// Only child blocks set the divider text, so for adult blocks txt3 is added but stays
			// empty.
			txt3.setText("\t----------------------------------");
					txt.setText("儿童套餐"+"\t\t\t\t\t\t\t\t\t\t"+"合计"+bb);
					txt1.setText("票价:" + gotoSegments.get(i).getSaleFare());
					txt2.setText("机票/燃油:" + ChdAirport);
					
		}
		txt.setTextColor(Color.BLACK);
		txt1.setTextColor(Color.BLACK);
		txt2.setTextColor(Color.BLACK);
		txt3.setTextColor(Color.BLACK);
		txt.setPadding(10, 0, 0, 0);
		txt1.setPadding(10, 0, 0, 0);
		txt2.setPadding(10, 0, 0, 0);
		// Each fare adds four rows in this order: divider, label with total, fare, airport and
		// fuel.
		ticketAdtlayout.addView(txt3);
		ticketAdtlayout.addView(txt);
		ticketAdtlayout.addView(txt1);
		ticketAdtlayout.addView(txt2);
		ticketAdtlayout.setOrientation(LinearLayout.VERTICAL);	
	}
		
	}
	/**
	 * 初始化
	 */
	private void init() {
		ticket_book = (Button) findViewById(R.id.ticket_book);
		flightdata = (TextView) findViewById(R.id.flightdata);
		flightnumber = (TextView) findViewById(R.id.flightnumber);
		depcity = (TextView) findViewById(R.id.depcity);
		depcityName = (TextView) findViewById(R.id.depcityName);
		deptime = (TextView) findViewById(R.id.deptime);
		arrivecity = (TextView) findViewById(R.id.arrivecity);
		arrivecityName = (TextView) findViewById(R.id.arrivecityName);
		arrivecitytime = (TextView) findViewById(R.id.arrivecitytime);
		tickfightModel = (TextView) findViewById(R.id.tickfightModel);
		lightstops = (TextView) findViewById(R.id.lightstops);
		ticketflydata = (TextView) findViewById(R.id.ticketflydata);
		elseticket = (TextView) findViewById(R.id.elseticket);
		endorseticker = (TextView) findViewById(R.id.endorseticker);
		returnticket = (TextView) findViewById(R.id.returnticket);
		ticketAdtlayout = (LinearLayout) findViewById(R.id.ticketAdtlayout);
		endorsedAdtlayout = (LinearLayout) findViewById(R.id.endorsedAdtlayout);
		endorsed = (ImageView) findViewById(R.id.endorsed);

		ticket_book.setOnClickListener(onClicklistener);
		endorsed.setOnClickListener(onClicklistener);

	}
/**
 * 监听
 */
	private View.OnClickListener onClicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ticket_book:
				Intent intent1 = new Intent(TickInfoActivity.this, FlightOrderActivity.class);
				startActivity(intent1);
				break;
			case R.id.endorsed:
				// The request body is a JSON object assembled by string concatenation from the
				// fields set in businessLogic.
				String EndorseinitReq = "{\"providerCode\":\"" + ProviderCode + 
				"\",\"depDate\":\"" + selectedDate + 
				"\",\"airLineCode\":\"" + airLineCode + 
				"\",\"cabinCode\":\"" + cabin + "\"}";
				String APIServiceUrl = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"=" + "\"" +
						"TickInfoActivity" + "\"&\"" + "business\"=\"0005\"";
				// The dialog stays up until the handler calls dismissDialog on a reply.
				showProgressDialog(TickInfoActivity.this, "数据加载中，请稍等...");
				SandService2.sendProtocol(Protocol.mobileAnalytical, null, EndorseinitReq, APIServiceUrl,"TickInfoActivity");
				break;

			default:
				break;

			}
		}
	};

	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every message, including error and unknown codes.
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				// 判断消息是否为空
				if (msg.getData() != null) {
					switch (msg.what) {
					case HanderConstant.TICKET_QUERY:// 改签退票返回结果
						if (msg.getData() != null) {
							// The reply arrives as a Serializable under the "queryResult" key.
							endorseResult qResult = (endorseResult) msg.getData() .getSerializable("queryResult");
							result(qResult);
						}
						break;
					case HanderConstant.SELECT_ERROR:// 返回错误
						if (msg.getData() != null) {
							String orderError = msg.getData().getString("SELECT_ERROR");
							// Error text stored under the "SELECT_ERROR" key is shown as a toast.
							Util.sendToast(myActivity, orderError);
						}
						break;
					default:
						break;
					}
				}
			}
			super.handleMessage(msg);
		}
	};
	/** 改签退票返回结果 */
	private static void result(endorseResult qResult){
			// Makes the change and refund section visible and fills its three labels from the
			// reply.
			endorsedAdtlayout.setVisibility(View.VISIBLE);
			elseticket.setText(qResult.getChange());
			endorseticker.setText(qResult.getUmbuchen());
			returnticket.setText(qResult.getRefund());
			
	}
	
	
}
