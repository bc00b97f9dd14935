/*
 * Lists the cabin fares of one flight and forwards the picked cabin's fares to TickInfoActivity.
 * businessLogic reads the route extras, sends the s1 request to the s2 address via SandService2
 * and fills the header labels. The static handler receives the reply, stores the fees and flight
 * data in static fields, sorts all fares into three cabin classes with message, drops child fares
 * from the displayed list and installs the adapter. A tap uses the tapped row's cabin code to pick
 * one class list and passes it on with the stored data, so the reply must arrive before any row
 * can be tapped.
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
import android.widget.TextView;

import com.brivivan.model.MobileTicketQuery.checkqueryResult;
import com.brivivan.model.MobileTicketQuery.flightAirFares;
import com.brivivan.sandlife.adapter.TicketCheckAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班舱位选择界面
 */
public class TicketCheckActivity extends BaseActivity {

	private static ListView ticketList_ListView_TicketList;
	private static TextView checkaddress, checkfightname, checkdata, checktime;
	/**
	 * Both are set to the fare list from the reply; gotoFlightSegments1 is what the adapter shows
	 * and what click positions index.
	 */
	private static List<flightAirFares> gotoFlightSegments;
	private static List<flightAirFares> gotoFlightSegments1;
	/**
	 * Fares grouped by cabin in message: A or F here, C, D or J in businessSegments, and every
	 * other code in economySegments.
	 */
	private static List<flightAirFares> bestSegments = new ArrayList<flightAirFares>();
	private static List<flightAirFares> businessSegments = new ArrayList<flightAirFares>();
	private static List<flightAirFares> economySegments = new ArrayList<flightAirFares>();
	String selectedDate, fightname, week, StartCity, ArrivedCity,
			ArrPortName, DepPortName, getDepTime, getArrTime;
	/**
	 * Static because the static handler sets them and the click listener reads them when building
	 * the intent.
	 */
	static String AdtAirport,
			ChdAirport,planemodel,stops,flydatatime,ProviderCode,airLineCode;
	private static List<String> Adt = new ArrayList<String>();
	private static List<String> Chd = new ArrayList<String>();
	private static TicketCheckAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_check);
		init();
		businessLogic();
	}
	/**
	 * 业务逻辑的实现
	 */
	private void businessLogic() {
		getToolbar(TicketCheckActivity.this).setToolbarCentreText("请选择舱位");

		String s1 = getIntent().getExtras().getString("s1");
		String s2 = getIntent().getExtras().getString("s2");
		String titleName = getIntent().getExtras().getString("titleName");
		fightname = getIntent().getExtras().getString("fightname");
		week = getIntent().getExtras().getString("week");
		selectedDate = getIntent().getExtras().getString("selectedDate");
		String flightdata = getIntent().getExtras().getString("flightdata");

		StartCity = getIntent().getExtras().getString("StartCity");
		ArrivedCity = getIntent().getExtras().getString("ArrivedCity");

		ArrPortName = getIntent().getExtras().getString("ArrPortName");
		DepPortName = getIntent().getExtras().getString("DepPortName");

		getDepTime = getIntent().getExtras().getString("getDepTime");
		getArrTime = getIntent().getExtras().getString("getArrTime");

		// The dialog is closed by handler when any message arrives.
		showProgressDialog(this, "数据加载中，请稍等...");
		SandService2.sendProtocol(Protocol.mobileAnalytical, null, s1, s2,"TicketCheckActivity");
		checkaddress.setText(titleName);
		checkfightname.setText(fightname);
		checkdata.setText(selectedDate);
		checktime.setText(flightdata);
		ticketList_ListView_TicketList.setOnItemClickListener(onItemClickListener);

		}

	/**
	 * 初始化
	 */
	private void init() {
		ticketList_ListView_TicketList = (ListView) findViewById(R.id.checklistview);
		checkaddress = (TextView) findViewById(R.id.checkaddress);
		checkfightname = (TextView) findViewById(R.id.checkfightname);
		checkdata = (TextView) findViewById(R.id.checkdata);
		checktime = (TextView) findViewById(R.id.checktime);
	}

/**
 * 监听
 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

			Intent intent = new Intent(TicketCheckActivity.this,TickInfoActivity.class);
			intent.putExtra("selectedDate", selectedDate);
			intent.putExtra("week", week);
			intent.putExtra("fightname", fightname);
			intent.putExtra("StartCity", StartCity);
			intent.putExtra("ArrivedCity", ArrivedCity);
			intent.putExtra("ArrPortName", ArrPortName);
			intent.putExtra("DepPortName", DepPortName);
			intent.putExtra("getDepTime", getDepTime);
			intent.putExtra("getArrTime", getArrTime);
			// position indexes the list the adapter shows, from which child fares were removed.
			String cabinCode=gotoFlightSegments1.get(position).getCabin();
			// Same cabin rule as message, so the tapped cabin's whole class is sent, child fares
			// included; e.g. cabin "D" sends businessSegments.
			if(cabinCode.equals("F")||cabinCode.equals("A")){
				intent.putExtras(Segment(bestSegments));	
			}else if(cabinCode.equals("C")||cabinCode.equals("D")||cabinCode.equals("J")){
				intent.putExtras(Segment(businessSegments));
			}else{
				intent.putExtras(Segment(economySegments));
			}
			intent.putExtra("AdtAirport", AdtAirport);
			intent.putExtra("ChdAirport", ChdAirport);

			intent.putExtra("planemodel", planemodel);
			intent.putExtra("stops", stops);
			intent.putExtra("ProviderCode", ProviderCode);
			intent.putExtra("flydatatime", flydatatime);
			intent.putExtra("airLineCode", airLineCode);
			// The tapped row's own cabin code goes along as "cabin", which TickInfoActivity puts
			// in its change-rule request.
			intent.putExtra("cabin", gotoFlightSegments1.get(position).getCabin());
			startActivity(intent);
		}
		// Wraps the list as the single element of the "lst" ArrayList; TickInfoActivity takes it
		// back out with get(0).
		private Bundle Segment(List<flightAirFares> flightAirFares1){
			Bundle bundle = new Bundle();
			ArrayList nnn = new ArrayList();
			nnn.add(flightAirFares1);
			bundle.putParcelableArrayList("lst", nnn);
			
			return bundle;
		}
	};
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				// 判断消息是否为空
				if (msg.getData() != null) {
					switch (msg.what) {
					case HanderConstant.TICKET_INFO:// 舱位返回结果成功
						if (msg.getData() != null) {
							checkqueryResult qResult = (checkqueryResult) msg.getData().getSerializable("queryResult");
							// Adult airport fee plus fuel fee are added as integers and kept as a
							// string; e.g. "50" and "120" give "170". Non-integer text throws
							// NumberFormatException.
							AdtAirport = String.valueOf(Integer.valueOf(qResult.getAdtAirportFee()).intValue()+Integer.valueOf(qResult.getAdtFuelFee()).intValue());
							ChdAirport =String.valueOf(Integer.valueOf(qResult.getChdAirportFee()).intValue()+Integer.valueOf(qResult.getChdFuelFee()).intValue());
							Adt.add(AdtAirport);
							Chd.add(ChdAirport);
							planemodel=qResult.getPlaneModel();
							stops=qResult.getStops();
							flydatatime=qResult.getFlyDateTime();
							ProviderCode=qResult.getProviderCode();
							airLineCode=qResult.getAirlineCode();
							gotoFlightSegments = qResult.getFlightAirFares();
							gotoFlightSegments1 = qResult.getFlightAirFares();
							// Run before the child filter below so the class lists still hold
							// child fares for TickInfoActivity.
							message();
							for(int i=0;i<gotoFlightSegments1.size();i++){
								// After a removal the next entry shifts into index i, so i-- makes
								// the loop test it too; e.g. [ADT, CHD, CHD] removes index 1 twice
								// and leaves [ADT].
								if(gotoFlightSegments1.get(i).getPaxType().contains("CHD")){
									gotoFlightSegments1.remove(i);
									i--;
								}
							}
							// A new adapter is built on each reply from the filtered list.
							adapter = new TicketCheckAdapter(myActivity,gotoFlightSegments1);
							ticketList_ListView_TicketList.setAdapter(adapter);
						}
						break;
					case HanderConstant.TICKET_INFO_ERROR:// 错误
						if (msg.getData() != null) {
							String orderError = msg.getData().getString("SELECT_ERROR");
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
	/**
	 * 此方法作用是将高端公务经济分好
	 */
	private static void message() {
		// Cleared first because the lists are static and each reply re-sorts the full fare list.
		bestSegments.clear();
		businessSegments.clear();
		economySegments.clear();
		for (int i = 0; i < gotoFlightSegments.size(); i++) {
			if (gotoFlightSegments.get(i).getCabin().equals("A")||gotoFlightSegments.get(i).getCabin().equals("F")) {
				bestSegments.add(gotoFlightSegments.get(i));
				System.out.println("bestSegments===" + bestSegments.size());
			} else if (gotoFlightSegments.get(i).getCabin().equals("C")||gotoFlightSegments.get(i).getCabin().equals("D")||gotoFlightSegments.get(i).getCabin().equals("J")) {
				businessSegments.add(gotoFlightSegments.get(i));
				System.out.println("businessSegments===" + businessSegments.size());
			} else {
				economySegments.add(gotoFlightSegments.get(i));
				System.out.println("economySegments===" + economySegments.size());
			}

		}

	}

}
