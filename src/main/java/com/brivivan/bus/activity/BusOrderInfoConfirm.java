/*
 * Shows the final summary of a bus order and submits it. onCreate fills the screen from the
 * busInfo, passenger and flight extras and computes the total. The submit button validates the
 * contact fields and opens a confirmation dialog, whose confirm button sends the order request.
 * The static handler gets the reply and, on success, passes the reply data plus the amount to the
 * payment screen. final_amount and info are static so that handler can read them, and the amount
 * is set in the confirm branch before the request goes out.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.BusInfo;
import com.brivivan.sandlife.po.FlightContacts;
import com.brivivan.sandlife.po.Passenger;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TransforWeekUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BusOrderInfoConfirm extends BaseActivity implements View.OnClickListener{
	private Button bt_submit,bt_cancel;
	private Dialog dialog;
	private static Bundle bundle;
	/**
	 * Amount sent with the order as a string, later handed to the payment screen as amount.
	 */
	private static String final_amount;
	private static BusInfo info;
	private TextView tv_title,tv_count,tv_sum,et_idCard,et_contact,et_contact_phoneNum,
			tv_subhead,tv_abordAddress,tv_originStation,tv_arriveCity,tv_departureTime;
	private View dialog_view;
	private String name,mobile;
	private FlightContacts contact;
	private Passenger passenger;
	private String card_id;
	/**
	 * Ticket count from BusInfo, used for the shown total, the order remark and ticketnums.
	 */
	private static int count;
	/**
	 * Whether insurance was chosen: it adds 3 per ticket to the total and fills the insured fields
	 * in the request.
	 */
	private Boolean isInsure;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_order_info_next);
		
		getRefresh(this);
		Cache.add(this);
		
		Toolbar toolbar = new Toolbar(this);
		toolbar.setToolbarCentreText("订单确认");
		
		Intent intent = getIntent();
		info = (BusInfo) intent.getExtras().get("busInfo");
		passenger = (Passenger) intent.getExtras().get("passenger");
		contact = (FlightContacts) intent.getSerializableExtra("flight");
		isInsure = intent.getExtras().getBoolean("isInsure");
		
		Button bt_back = Toolbar.getToolbarButton(0);
    	bt_back.setVisibility(View.VISIBLE);
    	bt_back.setOnClickListener(this);
		bt_submit = (Button) findViewById(R.id.BusOrder_bt_submit);
		bt_cancel = (Button) findViewById(R.id.BusOrder_bt_cancel);
		tv_title = (TextView) findViewById(R.id.BusOrder_tv_title);
		tv_count = (TextView) findViewById(R.id.BusOrder_tv_count);
		tv_sum = (TextView) findViewById(R.id.BusOrder_tv_sum);
		et_idCard = (TextView) findViewById(R.id.BusOrder_et_idCard);
		et_contact = (TextView) findViewById(R.id.BusOrder_et_contact);
		tv_subhead = (TextView) findViewById(R.id.BusOrder_tv_subhead);
		tv_arriveCity = (TextView) findViewById(R.id.BusOrder_tv_arriveCity);
		tv_departureTime = (TextView) findViewById(R.id.BusOrder_tv_departureTime);
		tv_abordAddress = (TextView) findViewById(R.id.BusOrder_tv_abordAddress);
		tv_originStation = (TextView) findViewById(R.id.BusOrder_tv_originStation);
		et_contact_phoneNum = (TextView) findViewById(R.id.BusOrder_et_contact_phoneNum);
		
		et_contact.setText(contact.getName());
		et_contact_phoneNum.setText(contact.getMobile());
		
		et_idCard.setText(passenger.getCard_number());
		card_id = passenger.getCard_number();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
		String date = null;
		try {
			// beginDate is read as yyyy-MM-dd and shown in year/month/day Chinese form.
			date = sdf2.format(sdf.parse(info.getBeginDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// After parse, the formatter's calendar holds the parsed date, so DAY_OF_WEEK is the
		// weekday of beginDate.
		Calendar calendar = sdf.getCalendar();
		tv_title.setText(date + " " + TransforWeekUtil.init(calendar.get(Calendar.DAY_OF_WEEK)));
		tv_subhead.setText(info.getCarId() + "次 ");
		tv_arriveCity.setText(info.getEndCity());
		tv_departureTime.setText(info.getBeginTime());
		tv_abordAddress.setText(info.getAbordAddress());
		tv_originStation.setText(info.getStartStation());
		count = info.getCount();
		tv_count.setText(" " + count + "张");
		
		// With insurance the total is count times full price plus 3 per ticket. For example, 2
		// tickets at 45 give 90 + 6 = 96; without insurance it is just 90. getFullPrice must be a
		// plain integer string for parseInt.
		if (isInsure) {
			tv_sum.setText("￥" + (count*Integer.parseInt(info.getFullPrice()) + (count*3)));
		} else {
			int sum = count*Integer.parseInt(info.getFullPrice());
			tv_sum.setText("￥" + sum);
		}
		
		
		bt_submit.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Dismisses the confirmation dialog without submitting.
		case R.id.BusOrder_bt_confirm_check:
			dialog.dismiss();
			break;
		// Reached only from the dialog opened in the BusOrder_bt_submit branch, which also filled
		// name and mobile through getData.
		case R.id.BusOrder_bt_confirm_submit://提交
			final UserLoginResultPo po = getCurrentUser();
			if (po == null) {
				Toast.makeText(this, R.string.BusOrder_string_prompt_login, Toast.LENGTH_LONG).show();
			} else {
				String session_id=po.getSession_id();
				String member_id=po.getMember_id();
				// Base amount is count times full price; the insured branch below replaces it with
				// the total including the 3-per-ticket surcharge.
				final_amount = info.getCount()*Integer.parseInt(info.getFullPrice()) + "";
				String buscode=info.getFlightOnlineDetailId();
				String payment="sandpay";
				String apptype="005";
				String mark_text = info.getStartCity() + "-" + info.getEndCity() + " (" + count + "张)," + 
						info.getBeginDate() + " " + info.getBeginTime();
				String insureName = "";
				String insuredCertTypes = "";
				String insuredCercCodes = "";
				if(isInsure){
					insureName = name;
					insuredCercCodes = card_id;
					final_amount = (info.getCount()*Integer.parseInt(info.getFullPrice()) + (info.getCount()*3)) + "";
					// The cert type code is picked by card id length: 18 characters gives one
					// code, any other length gives the other.
					if (card_id.length() == 18) {
						insuredCertTypes = "160";
					} else {
						insuredCertTypes = "161";
					}
				}
				dialog.dismiss();
				showProgressDialog(myActivity,"订单提交中,请稍候......", true);
				// insuredNames ends with a comma after the single name, and the contact name
				// doubles as the insured name.
				String[] params = new String[] {"&method=submitThirdPartyInsOrder", "&apiName=bushandler", "&session_id=" + session_id,
						"&member_id=" + member_id, "&final_amount=" + final_amount, "&ticketnums=" + count, "&buscode="+buscode, 
						"&payment="+payment, "&name="+name, "&mobile="+mobile, "&card_id="+card_id, "&mark_text="+mark_text, 
						"&apptype="+apptype, "&orderUserName=" + po.getName(),"&insuredCercCodes="+insuredCercCodes,
						"&insuredCertTypes="+insuredCertTypes,"&insuredNames="+insureName+","};
				SandService4.sendProtocol(Protocol.orderToCreate,	params, "BusOrderInfoConfirm");
			}
			break;
		case R.id.BusOrder_bt_submit:
			// getData must run first, since the checks and the later request read name and mobile.
			getData();
			if (Util.isConnectInternet(this)) {
				// Checks run in order and stop at the first failure: a count above the remaining
				// tickets, a blank contact name, the phone format, then the id card format.
				if (count > Integer.parseInt(info.getTicketNum())) {
					Toast.makeText(this, R.string.BusOrder_string_prompt_ticketCount, Toast.LENGTH_LONG).show();
				} else if(StringUtil.isBlank(name)){
					Toast.makeText(this, R.string.BusOrder_string_prompt_contact, Toast.LENGTH_LONG).show();
				} else if(!RegexPattern.isPhone(mobile)){
					Toast.makeText(this, R.string.BusOrder_string_prompt_phoneNum, Toast.LENGTH_LONG).show();
				} else if(!RegexPattern.isIdCardNo(card_id)){
					Toast.makeText(this, R.string.BusOrder_string_prompt_idCard, Toast.LENGTH_LONG).show();
				} else {
					// The confirmation dialog is built only when every check passes; both its
					// buttons come back to onClick.
					dialog = new Dialog(this, R.style.myDialog);
					dialog_view = LayoutInflater.from(this).inflate(R.layout.bus_order_dialog, null);
					Button bt_confrim_check = (Button) dialog_view.findViewById(R.id.BusOrder_bt_confirm_check);
					Button bt_confrim_submit = (Button) dialog_view.findViewById(R.id.BusOrder_bt_confirm_submit);
					TextView tv_title = (TextView) dialog_view.findViewById(R.id.titlebar_title_txt);
					TextView tv_content = (TextView) dialog_view.findViewById(R.id.BusOrder_dialog_tv_content);
					tv_title.setText(R.string.BusOrder_string_prompt);
					tv_content.setText(R.string.BusOrder_string_confirm_content);
					bt_confrim_check.setOnClickListener(this);
					bt_confrim_submit.setOnClickListener(this);
					dialog.setContentView(dialog_view);
					dialog.show();
				}
			} else {
				Toast.makeText(this, "请连接网络后再试", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.BusOrder_bt_cancel:
			BusOrderInfoConfirm.this.finish();
			break;
		case R.id.titlebar_back_btn:
			BusOrderInfoConfirm.this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the contact name and phone from the screen into the fields used by validation and the
	 * order request.
	 */
	private void getData() {
		name = et_contact.getText().toString();
		mobile = et_contact_phoneNum.getText().toString();
	}
	
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is dismissed for every message, including unknown ones.
			bundle = msg.getData();
			dismissDialog();
			switch (msg.what) {
			case HanderConstant.BUS_ORDER_SUBMIT:
				// The reply bundle is forwarded whole, with the amount added, and type names this
				// screen.
				bundle.putString("amount", final_amount);
				Intent intent = new Intent(myActivity, OrderPaymentActivity.class);
				intent.putExtra("type", "BusOrderInfoConfirm");
				intent.putExtras(bundle);
				myActivity.startActivity(intent);
				break;
			case HanderConstant.BUS_ORDER_SUBMIT_ERROR:
				// The failure text comes from jsonOfdata in the reply.
				Toast.makeText(myActivity, "订单提交失败:" + bundle.getString("jsonOfdata") +"请稍候再试。", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}
}
