/*
 * Lets the user enter or pick a phone number and choose a top-up amount, then sends both for
 * lookup and moves on to the details screen. The click listener checks the number and the
 * connection, builds a quoted parameter string and a JSON body, shows a progress dialog and calls
 * SandService2.sendProtocol. Messages posted to the static mHandler close that dialog and then do
 * one of three things: open MobilePhoneDetailsActivity with the returned json and the stored
 * amount, show an error text, or fill the number field from a ContactBean. The handler reads the
 * static amount and EditText fields, so init must have run first.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.ContactBean;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;

public class MobilePhoneAnalyticalActivity extends BaseActivity {

	private Button mobilePhone_Button_ShouJi, mobile_Contactmobilephone_Button_Amt, mobile_Contactmobilephone_Button_MobileButton;
	/**
	 * Static so that the static mHandler, which has no enclosing instance, can write a picked
	 * contact's number into it. Each onCreate points it at that instance's view.
	 */
	private static EditText mobile_Contactmobilephone_EditText_Mobile;
	/**
	 * Choices offered by the amount dialog. Index 0 is the label businessLogic puts on the button.
	 */
	private String[] mobillistAmt = { "50元", "100元" };
	/**
	 * The last picked entry, matched by exact text against mobillistAmt to preselect the dialog
	 * item.
	 */
	private String mobilAmt = "50元";
	/**
	 * Set on each lookup click and forwarded by mHandler as the mobileAmount extra, so it has to
	 * be static to be readable there.
	 */
	private static String amount;
	
	public static Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Closes the progress dialog before any case is handled, whatever the message code.
			dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				if (msg.getData() != null) {
					String json;
					switch (msg.what) {
					case HanderConstant.MOBILE_REG_ANALYTICAL:
						json = msg.getData().getString("json");
						// A blank json leads to no navigation and nothing shown to the user.
						if (StringUtil.isNotBlank(json)) {
							try {
								System.out.println("======返回值========="+json.toString());
								intent.setClass(myActivity, MobilePhoneDetailsActivity.class);
								intent.putExtra("json", json);
								// This is the value stored by the last lookup click, not re-read
								// from the button.
								intent.putExtra("mobileAmount", amount);
								intent.putExtras(bundle);
								myActivity.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case HanderConstant.SELECT_ERROR:
						json = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(json, false, false);
						break;
					case 10086:
						// Message code 10086 carries a ContactBean under this key. A null bean
						// leaves the number field unchanged.
						ContactBean cb = (ContactBean)msg.getData().getSerializable("mobilePhoneStringJson");
						if (cb != null && !cb.equals("")) {
							mobile_Contactmobilephone_EditText_Mobile.setText(cb.getPhoneNum());
						}
						break;	
					}
				}
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onResume() {
		System.out.println("--- 循环启动刷新页面----");
		getRefresh(this);
		// Runs after onCreate's own call and on every later return, so the toolbar and amount
		// label are set again each time.
		businessLogic();
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobilephone_activity);
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();
	}
	
	private void init(){
		mobilePhone_Button_ShouJi = (Button)findViewById(R.id.MobilePhone_Button_ShouJi);
		mobile_Contactmobilephone_Button_Amt = (Button)findViewById(R.id.Mobile_Contactmobilephone_Button_Amt);
		mobile_Contactmobilephone_EditText_Mobile = (EditText)findViewById(R.id.Mobile_Contactmobilephone_EditText_Mobile);
		mobile_Contactmobilephone_Button_MobileButton = (Button)findViewById(R.id.Mobile_Contactmobilephone_Button_MobileButton);
		
		mobilePhone_Button_ShouJi.setOnClickListener(onClickListener);
		mobile_Contactmobilephone_Button_Amt.setOnClickListener(onClickListener);
		mobile_Contactmobilephone_Button_MobileButton.setOnClickListener(onClickListener);
	}
	
	private void businessLogic(){
		Toolbar toolbar = getToolbar(this);
		toolbar.setToolbarCentreText("手机充值");
		toolbar.showLeftButton();
		Toolbar.getToolbarButton(0).setOnClickListener(onClickListener);
		// Puts the first choice back on the button each time it runs, while mobilAmt keeps the
		// last pick.
		mobile_Contactmobilephone_Button_Amt.setText(mobillistAmt[0].toString());
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.titlebar_back_btn:
				myActivity.finish();
				break;
			case R.id.MobilePhone_Button_ShouJi:
				String phoneNumber = mobile_Contactmobilephone_EditText_Mobile.getText().toString();
				// Strips the 元 suffix before conversion, so "100元" is passed to StringUtil.getAmt
				// as "100".
				amount = StringUtil.getAmt(mobile_Contactmobilephone_Button_Amt.getText().toString().
						replaceAll("元", ""));
				// The checks run in order, number format first and then connectivity. Either
				// failure shows a dialog and sends nothing.
				if(RegexPattern.isPhone(phoneNumber)){
					if (Util.isConnectInternet(myActivity)) {		
						String str = Protocol.urlPinZhuang + "&\"mid\"=\""+Protocol.merId+"\"&"+ "\"apiName\"="+"\"" +
								"MobilePhoneAnalyticalActivity" + "\"&"+ "\"business\"=\"0001\"";
						
						// The body is JSON built by concatenation, for example
						// {"phoneNumber":"<number>","amount":"<amount>"}.
						String xml = "{\"phoneNumber\":\""+phoneNumber + "\"," + "\"amount\":\"" +amount + "\"}";
						Util.print("手机号码解析");
						Cache.setActivity(myActivity);
						// The dialog opened here is closed when mHandler next handles a message.
						showProgressDialog(myActivity,"请稍等...");
						SandService2.sendProtocol(Protocol.mobileAnalytical, null, xml, str, "MobilePhoneAnalyticalActivity");
					}else {	
						showAlertDialog("请检查网络后再试",false, false);
					}
				}else {
					showAlertDialog("手机号码有误", false, false);
				}
				
				break;
			case R.id.Mobile_Contactmobilephone_Button_Amt://支付金额
				// Finds the index of mobilAmt in the list to preselect. If nothing matches, the
				// first item stays selected.
				int listsubscript=0;
				for (int i = 0; i < mobillistAmt.length; i++) {
					if (mobilAmt.equals(mobillistAmt[i].toString())) {
						listsubscript = i;
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
				builder.setTitle("请选择类型!");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setSingleChoiceItems(mobillistAmt, listsubscript,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {//点击单选框后的处理
								// Stores the pick and shows it on the button before closing the
								// dialog.
								mobilAmt = mobillistAmt[which].toString();
								mobile_Contactmobilephone_Button_Amt.setText(mobillistAmt[which].toString());;
								dialog.dismiss();
							}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				break;
				
			case R.id.Mobile_Contactmobilephone_Button_MobileButton://点击通讯录
				Intent intent = new Intent(myActivity, HomeContactActivity.class);
				// The type extra names this screen as the caller.
				intent.putExtra("type", "MobilePhoneAnalyticalActivity");
				startActivity(intent);
				break;
			default:
				break;
			}
		
		}
	};
}
