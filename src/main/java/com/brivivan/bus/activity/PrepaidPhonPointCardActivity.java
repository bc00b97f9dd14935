/*
 * Lets a logged-in user choose a card type, region, server and amount from chained single-choice
 * dialogs, checks the typed account (and also a pass when the type index is 0), and then drives a
 * staged order exchange with back-end services. The type dialog rewrites the shared static option
 * arrays in TypeChoose and the row visibility, and the region dialog rewrites the server list, so
 * each later dialog offers what the earlier picks chose. The submit click stores accountNo, amount
 * and productCata in static fields and sends a query. The static pHandler then handles messages in
 * stages: it places the order, registers it with the platform, and finally opens
 * OrderPaymentActivity with the saved order fields. onResume reports any payment result left in
 * paySPS.json.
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
import android.widget.TableRow;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.TypeChoose;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;
import com.brivivan.servers.SandService3;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handling for the prepaid game point card screen: opens the selection dialogs for card
 * type, product category, server and amount, and validates and submits the order.
 */
public class PrepaidPhonPointCardActivity extends BaseActivity {
	/**
	 * Shows the chosen card type. Its text is read back as the input to getkey, as productName and
	 * company_name in the requests, and is compared against literal labels in the type dialog. A
	 * label that differs by even one character from those literals matches no branch there and no
	 * code in getkey.
	 */
	private static Button pPpointcard_Button_Type;
	/**
	 * Shows the chosen region. For the indexes that use a region, placeOrderArray sends its text
	 * as areaCode, and the region dialog compares it against literal labels to pick the matching
	 * server list.
	 */
	private static Button pPpointcard_Button_Type2;
	/**
	 * Shows the chosen server. placeOrderArray sends its text as serviceCode. Some region picks
	 * set it to an empty string, and then an empty serviceCode is sent.
	 */
	private static Button pPpointcard_Button_Type3;
	/**
	 * Shows an amount label such as 15元. On submit the 元 is stripped and the rest goes through
	 * StringUtil.getAmt to give the static amount; placeOrderArray converts the same text again
	 * for rechargeAmt.
	 */
	private static Button pPpointcard_Button_Type4;

	/**
	 * The first entry of the recharge account. placeOrderArray reads this field, not the
	 * confirmation copy, when it builds the order's accountNo, so the two must still match when
	 * the order stage runs.
	 */
	private static EditText pPpointcard_EditText_Account;// 充值帐号
	/**
	 * The confirmation entry of the account. On submit its text is copied into the static
	 * accountNo, which the platform registration stage sends, and the checks require it to equal
	 * the first entry.
	 */
	private static EditText pPpointcard_EditText_OKAccount;// 确认帐号

	/**
	 * The first entry of the pass. Submit checks it only when arrayInt is 0; for every other index
	 * its text is ignored.
	 */
	private static EditText pPpointcard_EditText_Diabloiii;
	/**
	 * The confirmation entry of the pass. Submit copies it into tongxingzheng, and for index 0
	 * placeOrderArray sends its text as chargeExt.
	 */
	private static EditText pPpointcard_EditText_OkDiabloiii;

	/**
	 * These are instance fields, set in init and used only from this activity's own listener. The
	 * type dialog sets every row's visibility per type, businessLogic hides rows 02 and 03 for the
	 * default type, and a region pick without servers hides row 03.
	 */
	private TableRow tableRow03;
	private TableRow tableRow01;
	private TableRow tableRow04;
	private TableRow tableRow02;

	/**
	 * Of the type-dialog branches, only the default-type branch makes rows 07 and 08 visible.
	 * Every other branch of that dialog sets both to GONE.
	 */
	private TableRow tableRow05;
	private TableRow tableRow07;
	private TableRow tableRow06;
	private TableRow tableRow08;

	/**
	 * The submit button. Its click runs the login, payment-component, network and account checks.
	 * When all of them pass, it sends the query that the order stages in pHandler continue from.
	 */
	private static Button pPpointcard_OK;// 提交按钮

	// 成员变量
	private static String accountNo; // 充值账号
	/**
	 * The product category code from getkey. It is set when a type is picked and again on submit,
	 * and the registration stage sends it as productCata in its JSON body.
	 */
	private static String productCata; // 产品分类
	/**
	 * The amount from StringUtil.getAmt, set on submit and sent in the query body. The order stage
	 * divides it by 100 for total_amount. The registration stage's JSON body takes its rechargeAmt
	 * from the response's total_amount instead.
	 */
	private static String amount; // 金额
	/**
	 * Holds the pass confirmation text, overwritten on every submit click before the checks run.
	 */
	private static String tongxingzheng; // 战网通行证

	/** 订单编号 */
	private static String orderId;
	/** 订单保存时间 */
	private static String orderTime;
	/**
	 * The id field of the registration response, kept apart from order_id. The last stage passes
	 * it to the payment screen under the extra named orderId.
	 */
	private static String id;

	/**
	 * Index into TypeChoose.dianKatypeList of the last type picked. businessLogic resets it to
	 * the default label's index each time the screen opens.
	 */
	private static int arrayInt = 0;

	// 总订单额
	private static String total_amount;

	/**
	 * Static and public, so it can be reached without an instance of this activity. A Handler
	 * built without a Looper argument binds to the Looper of the thread that runs this initializer
	 * and handles messages on that thread. Its cases read static views and fields that the submit
	 * click and the earlier cases fill, so they depend on that order.
	 */
	public static Handler pHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Runs for every message, before the interrupted check and before any case. The
			// registration case calls showProgressDialog, and the next message that arrives runs
			// this call again before it is handled.
			dismissDialog();
			// msg.what selects the stage. A what value with no case does nothing here and only
			// reaches the super call at the end.
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {

				switch (msg.what) {
				// Reports a service error. The text is read from the bundle key SELECT_ERROR, and
				// Bundle.getString returns null when that key is absent, so the alert is then
				// given a null message.
				case HanderConstant.SELECT_ERROR: {
					String error = msg.getData().getString(
							"SELECT_ERROR");
					showAlertDialog(error, false, false);
					break;
				}
				// 下单
				case HanderConstant.PointCard_BUSY_SELECT: {
					// This is the first order stage. It needs amount, accountNo and arrayInt from
					// the submit click and a logged-in user, because getCurrentUser() is
					// dereferenced below without a null check.
					if (msg.getData() != null) {
						// The amount is held in cents. For example, "1050" becomes "10.50".
						String orderAmt = new DecimalFormat("####0.00")
								.format(Double.valueOf(amount).doubleValue() / 100.0);
						// The member and session ids come from the current user. The submit click
						// refused to go on when getCurrentUser() returned null, so a user existed
						// at that moment.
						String userID = getCurrentUser().getMember_id();
						String session_id = getCurrentUser().getSession_id();
						String account_basis = accountNo;
						// placeOrderArray reads the widgets as they are when this message arrives,
						// not as they were at submit. Any text changed in between is what goes
						// into mark_text.
						String mark_text = placeOrderArray(arrayInt);
						// company_name is the visible type label, the same string that getkey
						// turns into productCata.
						String company_name = pPpointcard_Button_Type.getText()
								.toString();
						// Eleven query fragments, each beginning with &, are passed as an array.
						// Values are appended as they are, with no encoding done here, and
						// account_date, account_name and region_name are sent empty.
						String[] url = new String[11];
						url[0] = "&account_basis=" + account_basis;
						url[1] = "&account_date=";
						url[2] = "&account_name=";
						url[3] = "&company_name=" + company_name;
						url[4] = "&mark_text=" + mark_text;
						url[5] = "&member_id=" + userID;
						url[6] = "&order_type=game";
						url[7] = "&region_name=";
						url[8] = "&session_id=" + session_id;
						url[9] = "&total_amount=" + orderAmt;
						url[10] = "&payment_type=barcode";
						// The order is sent through SandService3 with this activity's name as its
						// tag. The next case expects the order JSON as a string under the bundle
						// key PointCard_REG_ORDER.
						SandService3.sendProtocol(Protocol.bill_xiadan, url,
								"PrepaidPhonPointCardActivity");
					}
					break;
				}
				// 提交平台
				case HanderConstant.PointCard_REG_ORDER: {
					// This is the second stage. The bundle string must be a JSON object holding
					// last_modify, order_id, id, total_amount and order_notify. A missing key or
					// malformed text throws JSONException, and the catch below shows an alert.
					String PointCard_REG_ORDER = msg.getData().getString(
							"PointCard_REG_ORDER");
					try {
						String name = pPpointcard_Button_Type.getText()
								.toString();
						String a = amount;
						String url = "";
						JSONObject json = new JSONObject(PointCard_REG_ORDER);
						// The four static fields are assigned one after another, so a
						// JSONException on a later key leaves the earlier ones already updated
						// with this response's values.
						orderTime = json.getString("last_modify");
						orderId = json.getString("order_id");
						id = json.getString("id");
						total_amount = json.getString("total_amount");
						// rechargeAmt in the body is the response's total_amount passed through
						// StringUtil.getAmt. The static amount field set on submit is not used for
						// it.
						String old = StringUtil.getAmt(json
								.getString("total_amount"));
						// Double quotes are removed because the value is placed between quotes in
						// the parameter string below, where a quote inside it would end the value
						// early.
						String notifyUrl = json.getString("order_notify")
								.replace("\"", "");

						// The parameter string is Protocol.urlPinZhuang followed by quoted name
						// and quoted value pairs joined by &. apiName here is the same tag later
						// passed to sendProtocol, and orderDate is last_modify converted by
						// TimeUtil.getDateConvert with the argument 12.
						url = Protocol.urlPinZhuang
								+ "&" + "\"mid\"=\"" + Protocol.merId + "\""
								+ "&" + "\"apiName\"=" + "\""
								+ "PrepaidPhonPointCardActivity2" + "\"" + "&"
								+ "\"orderId\"=\"" + orderId + "\"" + "&"
								+ "\"orderDate\"=\""
								+ TimeUtil.getDateConvert(orderTime, 12) + "\"" + "&"
								+ "\"notifyFlag\"=\"" + "1" + "\"" + "&"
								+ "\"notifyUrl\"=\"" + notifyUrl + "\"" + "&"
								+ "\"" + "business\"=\"0008\"";

						// A JSON body built by hand for registration. accountNo is the
						// confirmation copy saved on submit, productCata the code saved on submit,
						// productName the current type label, and rechargeAmt the converted
						// total_amount. areaCode, chargeExt and serviceCode are empty here,
						// whatever placeOrderArray put into mark_text.
						String xml = "{\"accountNo\":" + "\"" + accountNo
								+ "\"" + "," + "\"areaCode\":" + "\"" + "\""
								+ "," + "\"chargeExt\":" + "\"" + "\"" + ","
								+ "\"productCata\":" + "\"" + productCata + "\""
								+ "," + "\"productName\":" + "\"" + name + "\""
								+ "," + "\"rechargeAmt\":" + "\"" + old + "\""
								+ "," + "\"serviceCode\":" + "\"" + "\"" + ""
								+ "}";

						Util.print("游戏点卡开始注册");
						// The progress dialog is shown only after every key has been read, so the
						// JSONException path never opens it. dismissDialog runs again at the start
						// of the next message.
						showProgressDialog(myActivity,"正在加载，请稍等...");
						// The third request carries the tag PrepaidPhonPointCardActivity2,
						// matching the apiName in the parameter string. The last case expects the
						// outcome as PointCard_REG_REGISTER.
						SandService2.sendProtocol(Protocol.mobileRegRecharge,
								null, xml, url, "PrepaidPhonPointCardActivity2");
					} catch (JSONException e3) {
						// Both a malformed response and a missing key end here. The user sees a
						// generic failure alert, and no registration request is sent.
						e3.printStackTrace();
						showAlertDialog("订单提交失败，请稍后再试", false, false);
					}
					break;
				}
				case HanderConstant.PointCard_REG_REGISTER: {
					// 跳转到确认界面
					Util.print("*********跳转确认页面**********");
					// This is the last stage. It opens the payment screen with the values the
					// registration case stored, so it must come after that case. On its own it
					// would pass the values of an earlier order, or nulls.
					Intent intent = new Intent(myActivity,
							OrderPaymentActivity.class);
					intent.putExtra("type", "PrepaidPhonPointCardActivity");
					// The extra named order_id carries the response's order_id, and the extra
					// named orderId carries the response's id field. The names cross in this way.
					intent.putExtra("order_id", orderId);
					intent.putExtra("orderId", id);
					// price is the total_amount string exactly as the registration response
					// returned it, with no getAmt conversion. date is the raw last_modify value.
					intent.putExtra("price", total_amount);
					intent.putExtra("date", orderTime);
					// The activity is started through myActivity, because this static handler has
					// no activity instance of its own to call startActivity on.
					myActivity.startActivity(intent);
					break;
				
				}
				}
			}
			// Every message ends in Handler's default handling, whether a case matched or not.
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Refreshes the page on every resume and, when paySPS.json holds a payment result, shows that
	 * result in a dialog. super.onResume is called last, after that work.
	 */
	@Override
	protected void onResume(){
		System.out.println("--- 循环启动刷新页面----");
		// getRefresh also runs in onCreate, so the first launch refreshes twice: once in onCreate
		// and once here, since onResume follows onCreate.
		getRefresh(this);
		
		// paySPS.json is a static field of paySPS. A blank value means no payment result is
		// waiting, and nothing else in this method runs.
		if (StringUtil.isNotBlank(paySPS.json)) {
			try {
				JSONObject jsonObject = new JSONObject(paySPS.json);
				boolean falg = false;
				// Only the exact string 100000 sets falg true. Any other responseCode leaves it
				// false, and that flag is handed on with the message below.
				if (jsonObject.getString("responseCode").equals("100000")) {
					falg = true;
				}
				// Builds a four-line message from oder_id, oder_time, oder_amt and rspMsg, using
				// those key names exactly. For oder_amt "1050", Double.valueOf gives 1050.0,
				// dividing by 100 gives 10.5, and the string "10.5" is passed to
				// MoneyUtil.getCurrency.
				String msg = "订单号：" + jsonObject.getString("oder_id") + "\n订单时间:" + TimeUtil.getDateConversion(0, jsonObject.getString("oder_time")) + "\n订单金额:" + MoneyUtil.getCurrency("" + Double.valueOf(jsonObject.getString("oder_amt")) / 100) + "\n支付状态:" + jsonObject.getString("rspMsg");
				// Hands the text, the flag, the MyBaseOrderActivity class and the tag game to
				// paySPS to show the dialog.
				paySPS.showAlertDialog(msg,  MyBaseOrderActivity.class, falg, "game");
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}
	
	
	/**
	 * The order of the calls matters: init fills the static view fields that businessLogic writes
	 * to, and businessLogic sets the default label and hides rows only after those fields exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before init, because findViewById looks up views in the layout
		// set here.
		setContentView(R.layout.prepaidphonpointcard_activity);
		Cache.add(this);
		init();
		getRefresh(this);
		businessLogic();
	}
	
	/**
	 * Sets up the toolbar and resets the type state to the default: the default label, arrayInt 0,
	 * and rows 02 and 03 hidden. Each new screen therefore starts with the default type, whatever
	 * the static fields held from an earlier screen.
	 */
	private void businessLogic() {
		final Toolbar toolbar = BaseActivity.getToolbar(this);
		toolbar.setToolbarCentreText("点卡充值");
		toolbar.showLeftButton();
		// Button 0 of the toolbar gets the shared listener, whose titlebar_back_btn case finishes
		// the activity.
		Toolbar.getToolbarButton(0).setOnClickListener(onClickListener);
		// This label must equal the first branch's label in the type dialog and a key in getkey.
		// arrayInt is set to the index of this label, because the submit checks and
		// placeOrderArray both switch on arrayInt.
		pPpointcard_Button_Type.setText("Z-战网一卡通(魔兽世界)");
		arrayInt = 0; // the index of that label in TypeChoose.dianKatypeList
		// The amount button's text is not set here, so a submit before any type pick takes its
		// amount from the button's layout text. productCata is also left as it was; submit
		// recomputes it.
		tableRow02.setVisibility(View.GONE);
		tableRow03.setVisibility(View.GONE);
	}
	
	/**
	 * Looks up every view into the fields and attaches one shared listener. The static view fields
	 * are overwritten by each new instance, so pHandler works on the views of the screen created
	 * most recently.
	 */
	private void init() {
		
		// The four choice buttons and the submit button are kept in static fields so that pHandler
		// and placeOrderArray, which have no instance, can read their text.
		pPpointcard_Button_Type= (Button) findViewById(R.id.PPpointcard_Button_Type);
		pPpointcard_Button_Type2= (Button) findViewById(R.id.PPpointcard_Button_Type2);
		pPpointcard_Button_Type3= (Button) findViewById(R.id.PPpointcard_Button_Type3);
		pPpointcard_Button_Type4= (Button) findViewById(R.id.PPpointcard_Button_Type4);
		pPpointcard_OK = (Button) findViewById(R.id.PPpointcard_OK);
		
		pPpointcard_EditText_Account = (EditText) findViewById(R.id.PPpointcard_EditText_Account);
		pPpointcard_EditText_OKAccount =(EditText) findViewById(R.id.PPpointcard_EditText_OKAccount);
		pPpointcard_EditText_Diabloiii =(EditText) findViewById(R.id.PPpointcard_EditText_Diabloiii);
		pPpointcard_EditText_OkDiabloiii =(EditText) findViewById(R.id.PPpointcard_EditText_OkDiabloiii);
		
		tableRow01=(TableRow) findViewById(R.id.TableRow01);
		tableRow02=(TableRow) findViewById(R.id.TableRow02);
		tableRow03=(TableRow) findViewById(R.id.TableRow03);
		tableRow04=(TableRow) findViewById(R.id.TableRow04);
		tableRow05=(TableRow) findViewById(R.id.TableRow05);
		tableRow06=(TableRow) findViewById(R.id.TableRow06);
		tableRow07=(TableRow) findViewById(R.id.TableRow07);
		tableRow08=(TableRow) findViewById(R.id.TableRow08);
		
		// All five buttons share onClickListener, which tells them apart by view id.
		pPpointcard_Button_Type.setOnClickListener(onClickListener);
		pPpointcard_Button_Type2.setOnClickListener(onClickListener);
		pPpointcard_Button_Type3.setOnClickListener(onClickListener);
		pPpointcard_Button_Type4.setOnClickListener(onClickListener);
		pPpointcard_OK.setOnClickListener(onClickListener);
	}

	/**
	 * Maps a type label to its product category code by exact string match. A label with no match
	 * comes back unchanged, so for an unknown label X the category sent is X itself. Characters
	 * such as the full-width letter in one label must match exactly.
	 */
	private static String getkey(String s){
		if(s.equals("W-完美一卡通")){
			s="AAWMSKWYYJ";
		}else if(s.equals("Z-战网一卡通(魔兽世界)")){
			s="AASWZYMSSJ";
		}else if(s.equals("Z-中广网")){
			s="AAZGWVWVWV";
		}else if(s.equals("Z-中国游戏中心")){
			s="AAZGYXCQGD";
		}else if(s.equals("L-鹿鼎记")){
			s="AABJSHLDJV";
		}else if(s.equals("T-天龙八部2")){
			s="AABJSHTLBB";
		}else if(s.equals("M-魔域270点魔石")){
			s="AAFZWLMSKV";
		}else if(s.equals("M-魔域掉钱版")){
			s="AAFZWLMYDQ";
		}else if(s.equals("J-91币卡")){
			s="AAFZWLWLWL";
		}else if(s.equals("G-光宇一卡通")){
			s="AAGYHXGYYX";
		}else if(s.equals("M-猫扑卡")){
			s="AAQXHLMPKA";
		}else if(s.equals("N-诺亚传说")){
			s="AASZSYNYCS";
		}else if(s.equals("W-网易充值一卡通")){
			s="AAWYVVWYKV";
		}else if(s.equals("D-地下城与勇士")){
			s="AATXVVDXCV";
		}else if(s.equals("D-地下城与勇士(黑钻包月)")){
			s="AATXVVDXCW";
		}else if(s.equals("T-腾讯Ｑ点")){
			s="AATXVVQQHX";
		}
		// Because the input is returned when nothing matches, a non-null label never yields null.
		// A null label throws on s.equals, before any comparison is made.
		return s;
	}
	
	/**
	 * 根据选择的选项 拼装订单JSON字符串
	 * @param array 选项序号
	 */
	private static String placeOrderArray(int array) {
		// Reads the first account entry, not the confirmation copy held in the static accountNo;
		// submit checked that the two were equal. The locals accountNo and productCata shadow the
		// static fields of the same names, so this method never changes those fields.
		String accountNo = pPpointcard_EditText_Account.getText().toString();
		String areaCode = "";//充值区服
		String chargeExt = "";//游戏账号
		String productCata = "";//产品大类
		// productName is the visible type label, the same text passed to getkey.
		String productName = pPpointcard_Button_Type.getText().toString();//产品类型
		// The amount is derived the same way as on submit: for the label 30元 the 元 is removed to
		// give 30, and that passes through StringUtil.getAmt. A label already without 元 passes
		// through unchanged before getAmt.
		String rechargeAmt = StringUtil.getAmt(pPpointcard_Button_Type4.getText().toString().replaceAll("元", ""));
		String serviceCode = "";//充值服务
		
		
		// The code is computed again from the current label, not read from the static productCata,
		// so it matches the type shown at the time of the call.
		productCata = getkey(productName);
		
		// The index decides which of areaCode, chargeExt and serviceCode are filled. Indexes 3, 4,
		// 8 and 12, or any index outside 0 to 14, leave all three empty. Indexes 10 and 13 send only
		// serviceCode.
		switch (array) {
		// Index 0 is the only index that sends the pass. chargeExt takes the confirmation pass
		// text, and region and server stay empty even if their buttons hold text from an earlier
		// type.
		case 0:
			 areaCode = "";//充值区服
			 chargeExt = pPpointcard_EditText_OkDiabloiii.getText().toString();//游戏账号  	
			 serviceCode = "";//充值服务
				break;
		// Indexes 1, 2, 5, 6, 7, 9, 11 and 14 all send both the region and the server text. After
		// a region pick that blanked the server, serviceCode here is an empty string.
		case 1: 	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服														  
			 chargeExt = "";//游戏账号  														  
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务	
			 break; 
		case 2: 	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = "";//游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break; 
		case 3:	  
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = "";//充值服务	
			 break;
		case 4:	
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = "";//充值服务	
			 break;
		case 5:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务	
			 break;
		case 6:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务	
			 break;
		case 7:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 8:	
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = "";//充值服务		
			 break;
		case 9:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 10:	
			 areaCode = "";//充值区服 (row 02 is hidden for this type)
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 11:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 12:	
			 areaCode = ""; //充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = "";//充值服务 (row 03 is hidden for this type)	
			 break;
		case 13:	
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 14:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		}

		
		
	    // Each value goes through JSONObject.quote, which adds the enclosing quotes and escapes
	    // quotes, backslashes and control characters, so a quote typed in the account field stays
	    // inside its string value. The key order is fixed by this concatenation.
	    String mark_text = "{\"accountNo\":"+JSONObject.quote(accountNo)+",\"areaCode\":"+JSONObject.quote(areaCode)+",\"chargeExt\":"+
	    					JSONObject.quote(chargeExt)+",\"productCata\":"+JSONObject.quote(productCata)+",\"productName\":"+JSONObject.quote(productName)+
	    					",\"rechargeAmt\":"+JSONObject.quote(rechargeAmt)+",\"serviceCode\":"+JSONObject.quote(serviceCode)+"}";

		// Logs the assembled text, then returns it for use as mark_text in the order request.
		Util.print("组成数据===" + mark_text);
		return mark_text;
	}

    /**
     * One listener handles the back button, the four choice buttons and submit. The choice dialogs
     * write to TypeChoose's static arrays, which later dialogs read, so the type is picked before
     * the region and the region before the server for the lists to agree.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Finishing does not clear any static field. The next screen still sees them, and
                // its businessLogic resets only the type label, arrayInt and two rows.
                case R.id.titlebar_back_btn:
                    myActivity.finish();
                    break;

                case R.id.PPpointcard_Button_Type: // 类型
                    // Opening the type dialog clears all four entry fields at once, before any
                    // choice is made, so the typed text is lost even if the dialog is cancelled.
                    pPpointcard_EditText_Diabloiii.setText("");
                    pPpointcard_EditText_Account.setText("");
                    pPpointcard_EditText_OkDiabloiii.setText("");
                    pPpointcard_EditText_OKAccount.setText("");
                    // Finds the current label's position so it can be preselected. If no entry
                    // matches, item 0 is preselected. If there are duplicates, the last match
                    // wins, because the loop does not stop early.
                    int listsubscript = 0;
                    for (int i = 0; i < TypeChoose.dianKatypeList.length; i++) {
                        if (pPpointcard_Button_Type.getText().equals(TypeChoose.dianKatypeList[i].toString())) {
                            listsubscript = i;
                        }
                    }

                    // A single-choice dialog over TypeChoose.dianKatypeList. A tap fires the
                    // callback immediately, and the callback dismisses the dialog itself once
                    // every field is set.
                    AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
                    //设置标题
                    builder.setTitle("请选择类型!");
                    //设置图标
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    //设置一个单选的列表项
                    builder.setSingleChoiceItems(TypeChoose.dianKatypeList, listsubscript,
                            new DialogInterface.OnClickListener() {

                                // which is the index of the tapped row. It is stored in arrayInt,
                                // which placeOrderArray switches on and the submit checks compare
                                // with 0, so their behaviour follows the order of that list.
                                public void onClick(DialogInterface dialog, int which) {
                                    pPpointcard_Button_Type.setText(TypeChoose.dianKatypeList[which].toString());
                                    arrayInt = which;
                                    // Each branch matches the new label and sets the default
                                    // amount and the amount list, then, where the type uses them,
                                    // the region and server lists with their defaults, plus the
                                    // visibility of the rows. A label that matches no branch
                                    // leaves all of these as the previous type set them.
                                    if (pPpointcard_Button_Type.getText().equals("Z-战网一卡通(魔兽世界)")) {
                                        // No region or server list is set in this branch, because
                                        // rows 02 and 03 are hidden for this type. The region and
                                        // server buttons keep their earlier text.
                                        pPpointcard_Button_Type4.setText("15元");
                                        TypeChoose.amtTypeList = new String[]{"15元", "30元"};
                                        tableRow02.setVisibility(View.GONE);
                                        tableRow03.setVisibility(View.GONE);
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.VISIBLE);
                                        tableRow08.setVisibility(View.VISIBLE);
                                    } else if (pPpointcard_Button_Type.getText().equals("Z-中广网")) {
                                        pPpointcard_Button_Type4.setText("10元");
                                        TypeChoose.amtTypeList = new String[]{"10元", "15元", "30元", "50元", "100元"};
                                        // The button text is set together with its list, and the
                                        // text equals the first entry, so the region dialog's
                                        // preselect loop finds it at index 0.
                                        pPpointcard_Button_Type2.setText("破天一剑一区");
                                        TypeChoose.productCategory = new String[]{"破天一剑一区", "破天一剑二区", "破天一剑三区"};
                                        pPpointcard_Button_Type3.setText("所有服务器");
                                        TypeChoose.gameServer = new String[]{"所有服务器"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("Z-中国游戏中心")) {
                                        pPpointcard_Button_Type4.setText("10元");
                                        TypeChoose.amtTypeList = new String[]{"10元", "50元",
                                                "100元"};
                                        pPpointcard_Button_Type2.setText("中国游戏中心传奇国度");
                                        TypeChoose.productCategory = new String[]{"中国游戏中心传奇国度"};
                                        pPpointcard_Button_Type3.setText("1服：傲然祈雪");
                                        TypeChoose.gameServer = new String[]{"1服：傲然祈雪", "2服：决战沙城",
                                                "3服：倚天屠龙", "4服：铁岭地宫", "5服：魔狼神殿", "6服：能源环境",
                                                "7服：泽月通道", "8服：红龙巢穴", "9服：蚩尤古冢", "10服：六日海盗"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("L-鹿鼎记")) {
                                        // This branch and the next set only the amount, and hide
                                        // rows 02 and 03. TypeChoose.productCategory and
                                        // gameServer keep whatever an earlier type stored.
                                        pPpointcard_Button_Type4.setText("5元");
                                        TypeChoose.amtTypeList = new String[]{"5元", "10元", "15", "30元"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.GONE);
                                        tableRow03.setVisibility(View.GONE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("T-天龙八部2")) {
                                        pPpointcard_Button_Type4.setText("5元");
                                        TypeChoose.amtTypeList = new String[]{"5元", "10元", "15", "30元"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.GONE);
                                        tableRow03.setVisibility(View.GONE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("M-魔域270点魔石")) {
                                        // The region list set here is long. The region dialog
                                        // matches each chosen label against its own chain of
                                        // branches to decide the server list and its default.
                                        pPpointcard_Button_Type4.setText("15元");
                                        TypeChoose.amtTypeList = new String[]{"15元", "60元"};
                                        pPpointcard_Button_Type2.setText("第一大区（福建电信）");
                                        TypeChoose.productCategory = new String[]{"第一大区（福建电信）", "第十大区（湖北电信新）", "第十一大区（江西电信新）", "第十二大区（广西电信新）", "第十三大区（安徽电信新）", "第十四大区（北京网通）", "第十五大区（云南电信新）", "第十六大区（河北网通新）", "第十七大区（福建电信新）", "第十九大区（黑龙江网通）", "第二大区（山东网通新）", "第二十大区（广东电信2）", "第二十二大区（四川电信新）", "第二十三大区（浙江电信2）", "第二十四大区（江苏电信新）", "第三大区（东北网通）", "第三十大区（新疆电信）", "第三十四大区（河南网通新）", "第三十六大区(广东电信3)", "第三十七大区（山西网通）", "第三十九大区（天津网通）", "第四大区（广东电信）", "第四十一大区（重庆电信）", "第四十二大区（贵州电信新）", "第四十四大区（陕西电信）", "第四十五大区（甘肃青海电信）", "第四十六大区（海南电信）", "第四十七大区（特别行政区）", "第四十八大区(香港电信)", "第四十九大区(王者之翼电信)", "第五大区（上海电信新）", "第五十大区(王者之翼网通)", "第五十一大区(天使之翼电信)", "第五十二大区(天使之翼网通)", "第五十三大区（高校电信）", "第五十四大区（高校网通）", "第五十五大区（众神归来电信）", "第五十六大区（众神归来网通）", "第五十七大区(众神归来电信新)", "第六大区（四川电信）", "第六十大区（亚特王朝）", "第六十一大区（沉沦之都）", "第六十三大区（吸血圣战电信）", "第六十五大区（吸血圣战网通）", "QQ魔域第一大区（华南电信）", "第六十六大区（血月传说电信）", "QQ魔域第二大区（华东电信）", "第六十八大区（百战雄狮电信）", "第六十七大区（血月传说网通）", "QQ魔域第三大区（华北网通）", "第六十九大区（百战雄狮网通）", "QQ魔域第四大区（西南电信）", "QQ魔域第五大区（华中电信）", "QQ魔域第六大区（特别行政区）", "第七大区（浙江电信）", "第六十二大区（灭世魔劫电信）", "QQ魔域第七大区（东北网通）", "怀旧版第一大区（经典重现）", "QQ魔域第八大区（西北电信）", "QQ魔域第九大区(大中华区)", "怀旧版第二大区（经典重现）", "QQ魔域第十大区（众神归来）", "怀旧版第三大区（王者重生）", "QQ魔域怀旧大区", "BOSS版第一大区", "BOSS版第二大区", "第八大区（江苏电信）", "第九大区（湖南电信新）"};
                                        pPpointcard_Button_Type3.setText("福建一区");
                                        TypeChoose.gameServer = new String[]{"福建一区", "福建二区", "福建三区", "福建五区", "福建六区", "福建十区", "福建九区", "福建二十二区", "福建二十三区", "福建三十八区", "福建三十二区", "福建三十六区", "福建三十七区", "福建三十五区"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("M-魔域掉钱版")) {
                                        pPpointcard_Button_Type4.setText("15元");
                                        TypeChoose.amtTypeList = new String[]{"15元", "60元"};
                                        // The region text set here and the first entry of the new
                                        // list are separate strings. The region dialog's preselect
                                        // loop compares the button text with each entry and falls
                                        // back to index 0 when none is equal.
                                        pPpointcard_Button_Type2.setText("掉钱版第一大区");
                                        TypeChoose.productCategory = new String[]{"第一大区（福建电信）", "掉钱版第二大区", "掉钱版第三大区"};
                                        pPpointcard_Button_Type3.setText("掉钱一区电信");
                                        TypeChoose.gameServer = new String[]{"掉钱一区电信", "掉钱二区电信", "掉钱五区电信", "掉钱七区电信",
                                                "掉钱九区电信", "掉钱十区电信"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("J-91币卡")) {
                                        // The region list here holds labels with two different
                                        // prefixes. In the region dialog some of these labels get
                                        // a server list, while others blank the server text and
                                        // hide row 03.
                                        pPpointcard_Button_Type4.setText("10元");
                                        TypeChoose.amtTypeList = new String[]{"10元", "15元", "30元", "50元", "100元"};
                                        pPpointcard_Button_Type2.setText("魔域－第一大区（福建电信）");
                                        TypeChoose.productCategory = new String[]{"魔域－第一大区（福建电信）", "魔域－第十大区（湖北电信）", "魔域－第十一大区（江西电信）", "魔域－第十二大区（广西电信）", "魔域－第十三大区（安徽电信）", "魔域－第十四大区（北京网通）", "魔域－第十五大区（云南电信）", "魔域－第十六大区（河北网通）", "魔域－第十七大区（福建电信2）", "魔域－第十八大区（山东网通2）", "魔域－第十九大区（黑龙江网通）", "魔域－第二大区（山东网通）", "魔域－第二十大区（广东电信2）", "魔域－第二十一大区（上海电信2）", "魔域－第二十二大区（四川电信2）", "魔域－第二十三大区（浙江电信2）", "魔域－第二十四大区（江苏电信2）", "魔域－第二十五大区（湖南电信2）", "魔域－第二十六大区（湖北电信2）", "魔域－第二十七大区(江西电信2)", "魔域－第二十八大区(广西电信2)", "魔域－第二十九大区(安徽电信2)", "魔域－第三大区（东北网通）", "魔域－第三十大区（新疆电信）", "魔域－第三十一大区(云南电信2)", "魔域－第三十二大区（河北网通2)", "魔域－第三十三大区(福建电信3)", "魔域－第三十四大区（河南网通）", "魔域－第三十五大区(河南网通2)", "魔域－第三十六大区(广东电信3)", "魔域－第三十七大区（山西网通）", "魔域－第三十八大区(四川电信3)", "魔域－第三十九大区（天津网通）", "魔域－第四大区（广东电信）", "魔域－第四十大区(江苏电信3)", "魔域－第四十一大区（重庆电信）", "魔域－第四十二大区（贵州电信1）", "魔域－第四十三大区(贵州电信2)", "魔域－第四十四大区（陕西电信）", "魔域－第四十五大区（甘肃青海电信）", "魔域－第四十六大区（海南电信）", "魔域－第四十七大区（特别行政区）", "魔域－第四十八大区(香港电信)", "魔域－第四十九大区(王者之翼电信)", "魔域－第五大区（上海电信）", "魔域－第五十大区(王者之翼网通)", "魔域－第五十一大区(天使之翼电信)", "魔域－第五十二大区(天使之翼网通)", "魔域－第五十三大区（高校电信）", "魔域－第五十四大区（高校网通）", "魔域－第五十五大区（众神归来电信）", "魔域－第五十六大区（众神归来网通）", "魔域- 第五十七大区(众神归来电信2)", "魔域－第五十九大区（众神归来电信3）", "魔域－第六大区（四川电信）", "魔域－第六十大区（亚特王朝）", "征服－一区1服－碧海情天", "征服－一区2服－傲视天下", "征服－一区4服－江湖霸业", "征服－一区5服－白山黑水", "魔域－第六十一大区（沉沦之都）", "征服－六区1服－万里山河", "征服－六区2服－乘风破浪", "征服－六区3服－风起云涌", "征服－七区1服－剑指江山", "魔域- 第六十二大区（灭世魔劫电信）", "征服－七区2服－苍穹霸业", "征服－七区3服－傲气中华", "征服－八区－笑傲江湖", "征服－九区－乱世豪情", "征服－九区－王者无敌", "征服－八区－剑胆琴心", "征服－九区－怒海狂涛", "征服－十区－剑傲群雄", "征服－十区－情义江湖", "征服－十一区－天下一统", "征服－十一区－龙刃傲天", "征服－十一区－血战八方", "征服－十一区－铁马冰河", "征服－十一区－林海雪原", "征服－十一区－大浪淘沙", "征服－十一区－九州同庆", "征服- 十一区－沙场点兵", "征服- 十一区-龙盘虎踞", "征服－十一区－侠骨柔情", "征服－十一区－战无不胜", "征服－十二区－龙城岁月", "征服- 十二区－一骑当千", "征服－十二区－马到成功", "征服－十二区－豪气冲天", "征服- 十二区－追风逐日", "征服- 十二区－人在江湖", "征服- 十二区－胜者为王", "征服- 十二区－桃李天下", "征服- 十二区-建国大业", "魔域－第七大区（浙江电信）", "投名状-华东大区（福建电信）", "投名状-华东大区（山东网通）", "投名状-华南大区（广东电信）"};
                                        pPpointcard_Button_Type3.setText("福建一区");
                                        TypeChoose.gameServer = new String[]{"福建一区", "福建二十五区", "福建二区", "福建十二区", "福建十五区", "福建三区", "福建五区", "福建六区", "福建十八区", "福建十九区", "福建十区", "福建九区", "福建二十一区", "福建二十二区", "福建二十三区"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("G-光宇一卡通")) {
                                        pPpointcard_Button_Type4.setText("10元");
                                        TypeChoose.amtTypeList = new String[]{"10元", "20元", "30元", "40元", "50元", "70元",
                                                "100元", "200元"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.GONE);
                                        tableRow03.setVisibility(View.GONE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("M-猫扑卡")) {
                                        pPpointcard_Button_Type4.setText("10元");
                                        TypeChoose.amtTypeList = new String[]{"10元", "15元", "30元", "50元", "100元"};
                                        // The server list has a single entry, so the server dialog
                                        // can only reselect it.
                                        pPpointcard_Button_Type2.setText("猫游记直冲");
                                        TypeChoose.productCategory = new String[]{"猫游记直冲", "蜀山直冲", "战争之王", "商战传奇", "天书", "航海传奇", "雄霸三国", "帝国争霸", "山海英雄", "龙之刃"};
                                        pPpointcard_Button_Type3.setText("所有区域");
                                        TypeChoose.gameServer = new String[]{"所有区域"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("N-诺亚传说")) {
                                        pPpointcard_Button_Type4.setText("10元");
                                        TypeChoose.amtTypeList = new String[]{"10元", "15元", "30元", "50元", "100元"};
                                        // The server text set here is not one of the entries in
                                        // the new server list, so the server dialog's preselect
                                        // loop finds no match and falls back to index 0.
                                        pPpointcard_Button_Type3.setText("诺亚传说");
                                        TypeChoose.gameServer = new String[]{"迷雾", "冰封码头", "月亮湾", "自由港", "星耀湖",
                                                "风之谷", "天启神迹", "极北天穹", "天空之城", "黎明峡谷", "皓月峡谷", "众神之域", "星海湾",
                                                "极天城", "浩瀚苍穹", "烈日幻岛", "双子圣殿", "八门星域", "雷鸣岩", "远古战场", "银河渡口",
                                                "曙光", "空中花园", "炽焰森林", "星际之门", "天际云海", "星火岭", "神佑岛", "天生门",
                                                "时空战线", "一线天", "水云间", "寂灭领域", "异度空间", "拓荒血原", "星陨大陆", "风暴城", "王者大陆"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.GONE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("W-网易充值一卡通")) {
                                        pPpointcard_Button_Type4.setText("10元");
                                        TypeChoose.amtTypeList = new String[]{"10元","15元","20元","40元", "50元"};
                                        pPpointcard_Button_Type2.setText("网易产品充值服务器");
                                        TypeChoose.productCategory = new String[]{"网易产品充值服务器"};
                                        pPpointcard_Button_Type3.setText("直接充值到指定通行证账号" );
                                        TypeChoose.gameServer = new String[]{ "直接充值到指定通行证账号", "寄售点数，玩家可以到游戏中拆分寄售"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("D-地下城与勇士")) {
                                        // This branch sets no amount and no list. It shows an
                                        // alert and hides every row except row 01, so the amount
                                        // button keeps the previous type's text.
                                        showAlertDialog("暂时没有找到你要充值的产品明细", false, false);
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.GONE);
                                        tableRow03.setVisibility(View.GONE);
                                        tableRow04.setVisibility(View.GONE);
                                        tableRow05.setVisibility(View.GONE);
                                        tableRow06.setVisibility(View.GONE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("D-地下城与勇士(黑钻包月)")) {
                                        // A single fixed amount, region and server. Row 02 is
                                        // hidden while row 03 shows the single server.
                                        pPpointcard_Button_Type4.setText("20元");
                                        TypeChoose.amtTypeList = new String[]{"20元"};
                                        pPpointcard_Button_Type2.setText("网易产品充值服务器");
                                        TypeChoose.productCategory = new String[]{"网易产品充值服务器"};
                                        pPpointcard_Button_Type3.setText("地下城与勇士DNF黑钻包月");
                                        TypeChoose.gameServer = new String[]{"地下城与勇士DNF黑钻包月"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.GONE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type.getText().equals("T-腾讯Ｑ点")) {
                                        pPpointcard_Button_Type4.setText("5元");
                                        TypeChoose.amtTypeList = new String[]{"5元", "10元","15元","30元", "50元"};
                                        pPpointcard_Button_Type2.setText("Q点充值服务器");
                                        TypeChoose.productCategory = new String[]{"Q点充值服务器"};
                                        pPpointcard_Button_Type3.setText("Q点充值" );
                                        TypeChoose.gameServer =  new String[]{"Q点充值"};
                                        tableRow01.setVisibility(View.VISIBLE);
                                        tableRow02.setVisibility(View.VISIBLE);
                                        tableRow03.setVisibility(View.VISIBLE);
                                        tableRow04.setVisibility(View.VISIBLE);
                                        tableRow05.setVisibility(View.VISIBLE);
                                        tableRow06.setVisibility(View.VISIBLE);
                                        tableRow07.setVisibility(View.GONE);
                                        tableRow08.setVisibility(View.GONE);
                                    }
                                    // productCata is updated for the new label here. Submit
                                    // computes it again from the label, so both give the same code
                                    // for the same label.
                                    productCata = getkey(pPpointcard_Button_Type.getText().toString());
                                    // The dialog is dismissed only after every field is set, so
                                    // the next dialog the user opens reads the new lists.
                                    dialog.dismiss();
                                }
                            });
                    //创建一个单选列表项对话框并显示出来
                    builder.create().show();
                    break;
                case R.id.PPpointcard_Button_Type2: // 充值区服
                    // Preselects the current region within TypeChoose.productCategory, falling
                    // back to 0 when the button text is not in the list.
                    int listsubscript_2 = 0;
                    for (int i = 0; i < TypeChoose.productCategory.length; i++) {
                        if (pPpointcard_Button_Type2.getText().equals(
                                TypeChoose.productCategory[i].toString())) {
                            listsubscript_2 = i;
                        }
                    }
                    // The region dialog. Its callback replaces TypeChoose.gameServer and the
                    // server text according to the chosen label.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(myActivity);
                    //设置标题
                    builder2.setTitle("请选择产品类别!");
                    //设置图标
                    builder2.setIcon(android.R.drawable.ic_dialog_info);
                    //设置一个单选的列表项
                    builder2.setSingleChoiceItems(TypeChoose.productCategory, listsubscript_2,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chosen label is written to the button first, and every
                                    // branch below compares the button text rather than the list
                                    // entry.
                                    pPpointcard_Button_Type2
                                            .setText(TypeChoose.productCategory[which].toString());
                                    // A long chain of exact label matches. A matching branch
                                    // either sets the default server text together with a new
                                    // TypeChoose.gameServer, or blanks the server. A label that
                                    // matches nothing leaves the server text and list from before,
                                    // which may belong to another region.
                                    if (pPpointcard_Button_Type2.getText().equals("第一大区（福建电信）")) {
                                        // The default server text equals the first entry of the
                                        // new list. The server dialog therefore preselects index
                                        // 0, and a submit made without opening that dialog sends
                                        // this text.
                                        pPpointcard_Button_Type3.setText("福建一区");
                                        TypeChoose.gameServer = new String[]{"福建一区", "福建二区",
                                                "福建三区", "福建五区", "福建六区", "福建十区", "福建九区",
                                                "福建二十二区", "福建二十三区", "福建三十八区", "福建三十二区",
                                                "福建三十六区", "福建三十七区", "福建三十五区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十大区（湖北电信新）")) {
                                        pPpointcard_Button_Type3.setText("荆楚一区");
                                        TypeChoose.gameServer = new String[]{"荆楚一区", "荆楚二区",
                                                "湖北新一区",
                                                "湖北一区", "湖北二区", "湖北新十八区",
                                                "湖北二十二区", "湖北二十八区",
                                                "湖北三十二区",
                                                "湖北三十六区", "湖北三十七区",
                                                "湖北三十八区",
                                                "湖北三十九区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十一大区（江西电信新）")) {
                                        pPpointcard_Button_Type3.setText("江西一区");
                                        TypeChoose.gameServer = new String[]{"江西一区", "江西三区",
                                                "江西七区",
                                                "江西十七区",
                                                "江西二十二区", "江西二十六区",
                                                "江西二十九区", "江西三十区",
                                                "江西三十一区",
                                                "江西三十二区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十二大区（广西电信新）")) {
                                        pPpointcard_Button_Type3.setText("广西新一区");
                                        TypeChoose.gameServer = new String[]{"广西新一区",
                                                "广西一区", "广西二区", "广西三区", "广西新十区", "广西十一区",
                                                "广西二十一区",
                                                "广西二十五区",
                                                "广西三十区",
                                                "广西三十一区",
                                                "广西三十二区",
                                                "广西三十三区",
                                                "广西三十五区",
                                                "广西三十六区",
                                                "广西三十七区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十三大区（安徽电信新）")) {
                                        pPpointcard_Button_Type3.setText("安徽三十一区");
                                        TypeChoose.gameServer = new String[]{"安徽三十一区",
                                                "江淮十区",
                                                "江淮九区",
                                                "江淮八区",
                                                "江淮六区",
                                                "江淮一区",
                                                "安徽九区",
                                                "安徽新一区",
                                                "安徽十八区",
                                                "安徽一区",
                                                "安徽二区",
                                                "安徽三区",
                                                "安徽二十七区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十四大区（北京网通）")) {
                                        pPpointcard_Button_Type3.setText("北京三十七区");
                                        TypeChoose.gameServer = new String[]{"北京三十七区",
                                                "北京二十八区",
                                                "北京七区",
                                                "北京十六区",
                                                "北京一区",
                                                "北京二区",
                                                "北京三区",
                                                "北京二十七区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十五大区（云南电信新）")) {
                                        pPpointcard_Button_Type3.setText("云南三十八区");
                                        TypeChoose.gameServer = new String[]{"云南三十八区",
                                                "云南三十七区", "云南三十区",
                                                "玉龙三区",
                                                "玉龙二区", "玉龙一区",
                                                "玉龙五区", "玉龙五区",
                                                "云南一区", "云南二区", "云南三区",
                                                "云南二十一区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十六大区（河北网通新）")) {
                                        pPpointcard_Button_Type3.setText("河北三十九区");
                                        TypeChoose.gameServer = new String[]{"河北三十九区",
                                                "华夏一区", "河北三十八区", "河北三区", "河北三十五区",
                                                "河北十二区", "河北新一区",
                                                "河北一区", "河北二区",
                                                "河北二十二区",
                                                "河北二十五区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十七大区（福建电信新）")) {
                                        pPpointcard_Button_Type3.setText("福建特六区");
                                        TypeChoose.gameServer = new String[]{"福建特六区",
                                                "福建特一区", "福建新三十区",
                                                "福建新三十二区",
                                                "福建新一区", "福建新二十二区",
                                                "福建新二区", "福建新三十五区",
                                                "福建新二十八区", "福建新三十三区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第十九大区（黑龙江网通）")) {
                                        pPpointcard_Button_Type3.setText("黑龙江二区");
                                        TypeChoose.gameServer = new String[]{"黑龙江二区",
                                                "黑龙江三区", "黑龙江二十三区",
                                                "黑龙江十三区", "黑龙江二十七区", "黑龙江一区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第二大区（山东网通新）")) {
                                        pPpointcard_Button_Type3.setText("山东三十二区");
                                        TypeChoose.gameServer = new String[]{"山东三十二区",
                                                "山东新二十五区", "山东新二十三区",
                                                "山东新二十一区",
                                                "山东新二十六区", "山东新二十七区",
                                                "山东九区", "山东一区",
                                                "山东二区", "山东五区",
                                                "山东新一区", "山东新三区",
                                                "山东二十一区",
                                                "山东二十七区", "山东七区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第二十大区（广东电信2）")) {
                                        pPpointcard_Button_Type3.setText("广东新二十六区");
                                        TypeChoose.gameServer = new String[]{"广东新二十六区",
                                                "广东新三十八区",
                                                "广东新二十五区",
                                                "广东新八区",
                                                "广东新十八区",
                                                "广东新三十三区",
                                                "广东新三十五区",
                                                "广东新三十六区", "广东新三十七区",
                                                "广东新一区",
                                                "广东新二区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第二十二大区（四川电信新）")) {
                                        pPpointcard_Button_Type3.setText("四川新一区");
                                        TypeChoose.gameServer = new String[]{"四川新一区",
                                                "四川新二区", "四川新五区",
                                                "四川特一区", "四川特十三区",
                                                "四川新二十二区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第二十三大区（浙江电信2）")) {
                                        pPpointcard_Button_Type3.setText("浙江新一区");
                                        TypeChoose.gameServer = new String[]{"浙江新一区",
                                                "浙江新二区", "浙江新九区",
                                                "浙江新二十七区", "浙江新三十区",
                                                "浙江新二十九区",
                                                "浙江新二十区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第二十四大区（江苏电信新）")) {
                                        pPpointcard_Button_Type3.setText("江苏新一区");
                                        TypeChoose.gameServer = new String[]{"江苏新一区",
                                                "江苏新二区", "江苏新三区",
                                                "江苏新十七区", "金陵无双一区", "江苏特八区", "江苏新二十六区",
                                                "江苏新二十八区", "江苏新二十七区",
                                                "江苏新二十九区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第三大区（东北网通）")) {
                                        pPpointcard_Button_Type3.setText("吉林十五区");
                                        TypeChoose.gameServer = new String[]{"吉林十五区", "沈阳十区",
                                                "沈阳九区",
                                                "沈阳十三区",
                                                "沈阳十二区",
                                                "沈阳十一区", "沈阳五区", "辽宁一区", "辽宁二区", "辽宁七区",
                                                "辽宁三区",
                                                "吉林一区",
                                                "吉林十一区"
                                        };
                                    } else if (pPpointcard_Button_Type2.getText().equals("第三十大区（新疆电信）")) {
                                        pPpointcard_Button_Type3.setText("新疆一区");
                                        TypeChoose.gameServer = new String[]{"新疆一区",
                                                "新疆十七区", "新疆二十一区",
                                                "新疆二十六区",
                                                "新疆二十三区", "新疆十区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第三十四大区（河南网通新）")) {
                                        pPpointcard_Button_Type3.setText("河南三十七区");
                                        TypeChoose.gameServer = new String[]{"河南三十七区",
                                                "河南二十七区", "河南一区", "河南二区", "河南三十五区",
                                                "河南三区", "河南六区",
                                                "河南十八区", "河南三十八区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第三十六大区(广东电信3)")) {
                                        pPpointcard_Button_Type3.setText("广东特一区");
                                        TypeChoose.gameServer = new String[]{"广东特一区",
                                                "广东特三区",
                                                "广东特二十二区",
                                                "广东特二十五区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第三十七大区（山西网通）")) {
                                        pPpointcard_Button_Type3.setText("山西十二区");
                                        TypeChoose.gameServer = new String[]{"山西十二区",
                                                "山西一区", "山西九区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第三十九大区（天津网通）")) {
                                        pPpointcard_Button_Type3.setText("天津一区");
                                        TypeChoose.gameServer = new String[]{"天津一区",
                                                "天津十五区", "天津六区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四大区（广东电信）")) {
                                        pPpointcard_Button_Type3.setText("广东二十三区");
                                        TypeChoose.gameServer = new String[]{"广东二十三区",
                                                "广东十一区", "广东一区",
                                                "广东二十六区",
                                                "广东二十九区", "广东二区",
                                                "广东二十八区",
                                                "广东二十七区", "广东三区",
                                                "广东五区", "广东六区",
                                                "广东八区", "广东十二区",
                                                "广东十区", "广东二十区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十一大区（重庆电信）")) {
                                        pPpointcard_Button_Type3.setText("重庆一区");
                                        TypeChoose.gameServer = new String[]{"重庆一区",
                                                "重庆十区", "重庆二十八区",
                                                "重庆三十区", "重庆二十九区",
                                                "重庆二十一区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十二大区（贵州电信新）")) {
                                        pPpointcard_Button_Type3.setText("贵州三十五区");
                                        TypeChoose.gameServer = new String[]{"贵州三十五区",
                                                "贵州三十九区",
                                                "贵州三十七区", "贵州三区",
                                                "夜郎一区", "贵州三十八区",
                                                "夜郎二区", "贵州新一区",
                                                "贵州一区", "贵州二区",
                                                "贵州三十二区",
                                                "贵州二十一区",
                                                "贵州二十五区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十四大区（陕西电信）")) {
                                        pPpointcard_Button_Type3.setText("陕西三十七区");
                                        TypeChoose.gameServer = new String[]{"陕西三十七区",
                                                "陕西三十八区",
                                                "陕西三十一区", "陕西五区",
                                                "陕西二十区", "陕西一区",
                                                "陕西三十六区",
                                                "陕西三十九区",
                                                "陕西二十九区", "陕西二区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十五大区（甘肃青海电信）")) {
                                        pPpointcard_Button_Type3.setText("青海一区");
                                        TypeChoose.gameServer = new String[]{"青海一区",
                                                "甘肃一区", "宁夏一区",
                                                "西北六区", "西北十区",
                                                "西北九区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十六大区（海南电信）")) {
                                        pPpointcard_Button_Type3.setText("海南十八区");
                                        TypeChoose.gameServer = new String[]{"海南十八区",
                                                "海南一区", "海南三区",
                                                "海南二十六区",
                                                "海南二十一区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十七大区（特别行政区）")) {
                                        pPpointcard_Button_Type3.setText("台澳一区");
                                        TypeChoose.gameServer = new String[]{"台澳一区",
                                                "澳门七区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十八大区(香港电信)")) {
                                        pPpointcard_Button_Type3.setText("香港一区");
                                        TypeChoose.gameServer = new String[]{"香港一区", "香港三区",
                                                "香港十八区",
                                                "香港三十一区",
                                                "香港三十三区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第四十九大区(王者之翼电信)")) {
                                        pPpointcard_Button_Type3.setText("王者一区(电信)");
                                        TypeChoose.gameServer = new String[]{"王者一区(电信)",
                                                "王者二区(电信)" };
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五大区（上海电信新）")) {
                                        pPpointcard_Button_Type3.setText("上海三十区");
                                        TypeChoose.gameServer = new String[]{"上海三十区",
                                                "上海三十八区",
                                                "上海三十九区",
                                                "淞沪二区",
                                                "淞沪六区",
                                                "淞沪七区",
                                                "淞沪五区",
                                                "淞沪八区",
                                                "上海一区",
                                                "上海二区", "上海三区",
                                                "上海新一区", "上海八区",
                                                "上海二十七区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十大区(王者之翼网通)")) {
                                        pPpointcard_Button_Type3.setText("王者一区(网通)");
                                        TypeChoose.gameServer = new String[]{"王者一区(网通)",
                                                "王者十区(网通)"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十一大区(天使之翼电信)")) {
                                        pPpointcard_Button_Type3.setText("天使一区电信");
                                        TypeChoose.gameServer = new String[]{"天使一区电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十二大区(天使之翼网通)")) {
                                        pPpointcard_Button_Type3.setText("天使一区网通");
                                        TypeChoose.gameServer = new String[]{"天使一区网通"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十三大区（高校电信）")) {
                                        pPpointcard_Button_Type3.setText("高校一区电信");
                                        TypeChoose.gameServer = new String[]{"高校一区电信",
                                                "高校六区电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十四大区（高校网通）")) {
                                        pPpointcard_Button_Type3.setText("高校一区网通");
                                        TypeChoose.gameServer = new String[]{"高校一区网通"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十五大区（众神归来电信）")) {
                                        pPpointcard_Button_Type3.setText("众神一区电信");
                                        TypeChoose.gameServer = new String[]{"众神一区电信",
                                                "众神二区电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十六大区（众神归来网通）")) {
                                        pPpointcard_Button_Type3.setText("众神一区网通");
                                        TypeChoose.gameServer = new String[]{"众神一区网通",
                                                "众神三区网通"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第五十七大区(众神归来电信新)")) {
                                        pPpointcard_Button_Type3.setText("众神新一区电信");
                                        TypeChoose.gameServer = new String[]{"众神新一区电信",
                                                "众神新三区电信",
                                                "众神新五区电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六大区（四川电信）")) {
                                        pPpointcard_Button_Type3.setText("四川二十八区");
                                        TypeChoose.gameServer = new String[]{"四川二十八区",
                                                "天府五区",
                                                "四川三十二区", "天府八区",
                                                "天府七区", "天府十一区",
                                                "天府十区", "天府九区",
                                                "天府十二区", "四川十二区",
                                                "四川一区", "四川二区",
                                                "四川六区", "四川七区",
                                                "四川二十三区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十大区（亚特王朝）")) {
                                        pPpointcard_Button_Type3.setText("冰原戈壁电信");
                                        TypeChoose.gameServer = new String[]{"冰原戈壁电信",
                                                "女神之怒",
                                                "雷鸣隐雾电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十一大区（沉沦之都）")) {
                                        pPpointcard_Button_Type3.setText("末日迷城电信");
                                        TypeChoose.gameServer = new String[]{"末日迷城电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十三大区（吸血圣战电信）")) {
                                        pPpointcard_Button_Type3.setText("圣战二区电信");
                                        TypeChoose.gameServer = new String[]{"圣战二区电信",
                                                "圣战一区电信",
                                                "圣战三区电信",
                                                "圣战十二电信",
                                                "圣战十六区电信",
                                                "圣战十三区电信",
                                                "圣战五区电信",
                                                "圣战六区电信",
                                                "圣战八区电信",
                                                "圣战十区电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十五大区（吸血圣战网通）")) {
                                        pPpointcard_Button_Type3.setText("圣战一区网通");
                                        TypeChoose.gameServer = new String[]{"圣战一区网通",
                                                "圣战三区网通",
                                                "圣战五区网通",
                                                "圣战六区网通",
                                                "圣战七区网通"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第一大区（华南电信）")) {
                                        // Labels are compared by their full text. A region label
                                        // that appears in the lists of two different types is
                                        // handled by one shared branch and gets the same servers
                                        // for both.
                                        pPpointcard_Button_Type3.setText("华南一区");
                                        TypeChoose.gameServer = new String[]{"华南一区", "华南二区",
                                                "华南三区",
                                                "华南五区",
                                                "华南十九区",
                                                "华南十七区",
                                                "华南二十区"};
                                    }
                                    else if (pPpointcard_Button_Type2.getText().equals("第六十六大区（血月传说电信）")) {
                                        pPpointcard_Button_Type3.setText("血月一区电信");
                                        TypeChoose.gameServer = new String[]{"血月一区电信",
                                                "血月二区电信",
                                                "血月十一区电信",
                                                "血月十三区电信",
                                                "血月十二区电信",
                                                "血月三区电信",
                                                "血月五区电信",
                                                "血月六区电信",
                                                "血月七区电信",
                                                "血月九区电信",
                                                "血月十区电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第二大区（华东电信）")) {
                                        pPpointcard_Button_Type3.setText("华东一区");
                                        TypeChoose.gameServer = new String[]{"华东一区", "华东二区",
                                                "华东三区",
                                                "华东十二区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十八大区（百战雄狮电信）")) {
                                        pPpointcard_Button_Type3.setText("百战一区电信");
                                        TypeChoose.gameServer = new String[]{"百战一区电信",
                                                "百战二区电信",
                                                "百战十二区电信",
                                                "百战三区电信",
                                                "百战五区电信",
                                                "百战六区电信",
                                                "百战七区电信",
                                                "百战八区电信",
                                                "百战九区电信",
                                                "百战十区电信",
                                                "百战十一区电信"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十七大区（血月传说网通）")) {
                                        pPpointcard_Button_Type3.setText("血月一区网通");
                                        TypeChoose.gameServer = new String[]{"血月一区网通",
                                                "血月二区网通",
                                                "血月三区网通",
                                                "血月五区网通",
                                                "血月六区网通",
                                                "血月七区网通",
                                                "血月八区网通"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第三大区（华北网通）")) {
                                        pPpointcard_Button_Type3.setText("华北一区");
                                        TypeChoose.gameServer = new String[]{"华北一区",
                                                "华北二区", "华北十区",
                                                "华北十一区", "华北九区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十九大区（百战雄狮网通）")) {
                                        pPpointcard_Button_Type3.setText("百战一区网通");
                                        TypeChoose.gameServer = new String[]{"百战一区网通",
                                                "百战二区网通",
                                                "百战三区网通",
                                                "百战五区网通"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第四大区（西南电信）")) {
                                        pPpointcard_Button_Type3.setText("西南一区");
                                        TypeChoose.gameServer = new String[]{"西南一区", "西南七区",
                                                "西南六区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第五大区（华中电信）")) {
                                        pPpointcard_Button_Type3.setText("华中一区");
                                        TypeChoose.gameServer = new String[]{"华中一区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第六大区（特别行政区）")) {
                                        pPpointcard_Button_Type3.setText("QQ香港一区");
                                        TypeChoose.gameServer = new String[]{"QQ香港一区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第七大区（浙江电信）")) {
                                        pPpointcard_Button_Type3.setText("浙江二区");
                                        TypeChoose.gameServer = new String[]{"浙江二区",
                                                "钱塘七区",
                                                "浙江三区",
                                                "浙江三十七区",
                                                "浙江五区",
                                                "钱塘八区",
                                                "钱塘五区",
                                                "钱塘六区",
                                                "浙江十五区",
                                                "浙江二十五区",
                                                "浙江一区",
                                                "浙江二十九区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第六十二大区（灭世魔劫电信）")) {
                                        pPpointcard_Button_Type3.setText("魔王归来");
                                        TypeChoose.gameServer = new String[]{"魔王归来",
                                                "不朽之墓",
                                                "夜狼星崖",
                                                "夜访吸血鬼",
                                                "恶魔研究所",
                                                "千年圣战",
                                                "血色迷城",
                                                "月夜之殇"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第七大区（东北网通）")) {
                                        pPpointcard_Button_Type3.setText("东北一区");
                                        TypeChoose.gameServer = new String[]{"东北一区",
                                                "东北八区", "东北七区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("怀旧版第一大区（经典重现）")) {
                                        pPpointcard_Button_Type3.setText("怀旧十八区电信");
                                        TypeChoose.gameServer = new String[]{"怀旧十八区电信",
                                                "怀旧十九区电信",
                                                "怀旧一区电信",
                                                "怀旧二区电信",
                                                "怀旧三区电信",
                                                "怀旧十区电信",
                                                "怀旧二十一电信",
                                                "怀旧二十二电信",
                                                "怀旧二十七电信",
                                                "怀旧二十九电信",
                                                "怀旧三十电信",
                                                "怀旧二十六电信",
                                                "怀旧二十八电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第八大区（西北电信）")) {
                                        pPpointcard_Button_Type3.setText("QQ西北一区");
                                        TypeChoose.gameServer = new String[]{"QQ西北一区",
                                                "QQ西北三区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第九大区(大中华区)")) {
                                        pPpointcard_Button_Type3.setText("大中华一区");
                                        TypeChoose.gameServer = new String[]{"大中华一区",
                                                "神霆之怒"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("怀旧版第二大区（经典重现）")) {
                                        pPpointcard_Button_Type3.setText("怀旧一区网通");
                                        TypeChoose.gameServer = new String[]{"怀旧一区网通",
                                                "怀旧二区网通",
                                                "怀旧五区网通",
                                                "怀旧八区网通",
                                                "怀旧二十一网通",
                                                "怀旧二十区网通",
                                                "怀旧二十二网通",
                                                "怀旧二十三网通",
                                                "怀旧十八区网通"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域第十大区（众神归来）")) {
                                        pPpointcard_Button_Type3.setText("神域之乱");
                                        TypeChoose.gameServer = new String[]{"神域之乱",
                                                "神魔乱世",
                                                "魔族逆袭",
                                                "神龙奇缘",
                                                "狮皇觉醒",
                                                "圣光之耀"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("怀旧版第三大区（王者重生）")) {
                                        pPpointcard_Button_Type3.setText("重生二十七电信");
                                        TypeChoose.gameServer = new String[]{"重生二十七电信",
                                                "重生二十六电信",
                                                "重生二十八电信",
                                                "重生一区电信",
                                                "重生三区电信",
                                                "重生二十三电信",
                                                "重生七区电信",
                                                "重生二十五电信",
                                                "重生十九区电信",
                                                "重生十六区电信",
                                                "重生二十一电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("QQ魔域怀旧大区")) {
                                        pPpointcard_Button_Type3.setText("怀旧一区");
                                        TypeChoose.gameServer = new String[]{"怀旧一区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("BOSS版第一大区")) {
                                        pPpointcard_Button_Type3.setText("战神一区电信");
                                        TypeChoose.gameServer = new String[]{"战神一区电信",
                                                "战神二区电信",
                                                "战神十二区电信",
                                                "战神十三区电信",
                                                "战神十九区电信",
                                                "战神十八区电信",
                                                "战神十六区电信",
                                                "战神十五区电信",
                                                "战神十七区电信",
                                                "战神二十区电信",
                                                "战神三区电信",
                                                "战神六区电信",
                                                "战神八区电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("BOSS版第二大区")) {
                                        pPpointcard_Button_Type3.setText("战神一区网通");
                                        TypeChoose.gameServer = new String[]{"战神一区网通",
                                                "战神二区网通",
                                                "战神六区网通",
                                                "战神七区网通",
                                                "战神八区网通"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("第八大区（江苏电信）")) {
                                        pPpointcard_Button_Type3.setText("江苏八区");
                                        TypeChoose.gameServer = new String[]{"江苏八区",
                                                "江苏三十五区", "吴越二区",
                                                "江苏三十七区", "吴越七区", "吴越八区",
                                                "吴越六区", "吴越五区", "吴越一区",
                                                "江苏十七区", "江苏一区", "江苏二区",
                                                "江苏三区", "江苏七区", "江苏二十八区",};
                                    } else if (pPpointcard_Button_Type2.getText().equals("第九大区（湖南电信新）")) {
                                        pPpointcard_Button_Type3.setText("湖南三十五区");
                                        TypeChoose.gameServer = new String[]{"湖南三十五区",
                                                "潇湘三区", "潇湘二区", "潇湘五区",
                                                "湖南三十六区", "潇湘六区", "潇湘七区", "湖南八区",
                                                "湖南新一区", "湖南新二区", "湖南一区", "湖南二区",
                                                "湖南二十二区", "湖南二十七区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals(
                                            "魔域－第一大区（福建电信）")) {
                                        // Labels with this longer prefix come from a different
                                        // type's region list than the ones above. Their server
                                        // lists are separate even where the region name after the
                                        // prefix is the same.
                                        pPpointcard_Button_Type3.setText("福建一区");
                                        TypeChoose.gameServer = new String[]{"福建一区", "福建二十五区",
                                                "福建二区",
                                                "福建十二区",
                                                "福建十五区",
                                                "福建三区",
                                                "福建五区",
                                                "福建六区", "福建十八区", "福建十九区",
                                                "福建十区",
                                                "福建九区", "福建二十一区",
                                                "福建二十二区",
                                                "福建二十三区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十大区（湖北电信）")) {
                                        pPpointcard_Button_Type3.setText("湖北二十三区");
                                        TypeChoose.gameServer = new String[]{"湖北二十三区", "湖北七区",
                                                "湖北九区", "湖北十五区",
                                                "湖北十六区", "湖北一区",
                                                "湖北十九区", "湖北二区",
                                                "湖北二十区", "湖北二十一区",
                                                "湖北二十二区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十一大区（江西电信）")) {
                                        pPpointcard_Button_Type3.setText("江西三区");
                                        TypeChoose.gameServer = new String[]{"江西三区",
                                                "江西六区",
                                                "江西七区",
                                                "江西十三区",
                                                "江西十五区",
                                                "江西十七区",
                                                "江西一区",
                                                "江西二区",
                                                "江西十八区",
                                                "江西二十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十二大区（广西电信）")) {
                                        pPpointcard_Button_Type3.setText("广西二十七区");
                                        TypeChoose.gameServer = new String[]{"广西二十七区",
                                                "广西二十八区",
                                                "广西七区",
                                                "广西十一区",
                                                "广西十八区",
                                                "广西一区",
                                                "广西二十区",
                                                "广西二区",
                                                "广西二十一区",
                                                "广西二十三区",
                                                "广西二十五区",
                                                "广西三区",
                                                "广西二十六区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十三大区（安徽电信）")) {
                                        pPpointcard_Button_Type3.setText("安徽三十区");
                                        TypeChoose.gameServer = new String[]{"安徽三十区", "安徽八区",
                                                "安徽九区", "安徽十八区", "安徽一区",
                                                "安徽二区",
                                                "安徽二十一区", "安徽二十三区", "安徽三区", "安徽二十五区",
                                                "安徽二十七区", "安徽二十八区", "安徽二十九区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十四大区（北京网通）")) {
                                        pPpointcard_Button_Type3.setText("北京二十八区");
                                        TypeChoose.gameServer = new String[]{"北京二十八区",
                                                "北京二十九区", "北京七区",
                                                "北京十一区", "北京十六区", "北京一区",
                                                "北京二区", "北京二十二区",
                                                "北京二十五区", "北京三区",
                                                "北京二十六区",
                                                "北京二十七区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十五大区（云南电信）")) {
                                        pPpointcard_Button_Type3.setText("云南二十五区");
                                        TypeChoose.gameServer = new String[]{"云南二十五区",
                                                "云南二十六区", "云南七区",
                                                "云南十二区", "云南十六区",
                                                "云南十八区", "云南一区",
                                                "云南二区", "云南三区",
                                                "云南二十区", "云南二十一区",
                                                "云南二十三区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十六大区（河北网通）")) {
                                        pPpointcard_Button_Type3.setText("河北二十八区");
                                        TypeChoose.gameServer = new String[]{"河北二十八区",
                                                "河北三区", "河北十二区",
                                                "河北一区", "河北十八区",
                                                "河北二区", "河北二十二区",
                                                "河北二十五区",
                                                "河北二十六区",
                                                "河北二十七区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十七大区（福建电信2）")) {
                                        pPpointcard_Button_Type3.setText("福建新六区");
                                        TypeChoose.gameServer = new String[]{"福建新六区", "福建新十一区",
                                                "福建新一区",
                                                "福建新二十二区",
                                                "福建新二区", "福建新二十五区",
                                                "福建新二十六区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十八大区（山东网通2）")) {
                                        pPpointcard_Button_Type3.setText("山东新一区");
                                        TypeChoose.gameServer = new String[]{"山东新一区",
                                                "山东新二区", "山东新三区",
                                                "山东新十七区",
                                                "山东新二十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第十九大区（黑龙江网通）")) {
                                        pPpointcard_Button_Type3.setText("黑龙江二十区");
                                        TypeChoose.gameServer = new String[]{"黑龙江二十区",
                                                "黑龙江二十一区",
                                                "黑龙江二区", "黑龙江三区",
                                                "黑龙江十二区",
                                                "黑龙江十三区",
                                                "黑龙江十六区",
                                                "黑龙江十八区", "黑龙江一区",
                                                "黑龙江十九区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二大区（山东网通）")) {
                                        pPpointcard_Button_Type3.setText("山东三十区");
                                        TypeChoose.gameServer = new String[]{"山东三十区",
                                                "山东九区", "山东一区",
                                                "山东二区", "山东三区",
                                                "山东五区", "山东十九区",
                                                "山东二十一区",
                                                "山东二十五区",
                                                "山东二十七区",
                                                "山东二十八区", "山东七区",
                                                "山东二十九区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十大区（广东电信2）")) {
                                        pPpointcard_Button_Type3.setText("广东新二十二区");
                                        TypeChoose.gameServer = new String[]{"广东新二十二区",
                                                "广东新三区", "广东新八区",
                                                "广东新十一区",
                                                "广东新十五区",
                                                "广东新十八区",
                                                "广东新二十区", "广东新二十一区",
                                                "广东新一区", "广东新二区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十一大区（上海电信2）")) {
                                        pPpointcard_Button_Type3.setText("上海新十三区");
                                        TypeChoose.gameServer = new String[]{"上海新十三区",
                                                "上海新一区", "上海新五区",
                                                "上海新十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十二大区（四川电信2）")) {
                                        pPpointcard_Button_Type3.setText("四川新一区");
                                        TypeChoose.gameServer = new String[]{"四川新一区",
                                                "四川新二区", "四川新五区",
                                                "四川新十区", "四川新十七区",
                                                "四川新二十一区",
                                                "四川新二十二区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十三大区（浙江电信2）")) {
                                        pPpointcard_Button_Type3.setText("浙江新十七区");
                                        TypeChoose.gameServer = new String[]{"浙江新十七区",
                                                "浙江新二十区", "浙江新一区",
                                                "浙江新二区", "浙江新九区",
                                                "浙江新二十三区",
                                                "浙江新二十五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十四大区（江苏电信2）")) {
                                        pPpointcard_Button_Type3.setText("江苏新十九区");
                                        TypeChoose.gameServer = new String[]{"江苏新十九区",
                                                "江苏新一区", "江苏新二区",
                                                "江苏新三区", "江苏新八区",
                                                "江苏新二十一区",
                                                "江苏新二十二区",
                                                "江苏新十七区",
                                                "江苏新二十三区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十五大区（湖南电信2）")) {
                                        pPpointcard_Button_Type3.setText("湖南新十三区");
                                        TypeChoose.gameServer = new String[]{"湖南新十三区",
                                                "湖南新一区", "湖南新二区",
                                                "湖南新十二区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十六大区（湖北电信2）")) {
                                        pPpointcard_Button_Type3.setText("湖北新十二区");
                                        TypeChoose.gameServer = new String[]{"湖北新十二区",
                                                "湖北新一区", "湖北新五区",
                                                "湖北新九区",
                                                "湖北新十五区",
                                                "湖北新十八区",
                                                "湖北新十九区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十七大区(江西电信2)")) {
                                        pPpointcard_Button_Type3.setText("江西新十一区");
                                        TypeChoose.gameServer = new String[]{"江西新十一区",
                                                "江西新一区", "江西新六区",
                                                "江西新八区", "江西新九区",
                                                "江西新十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十八大区(广西电信2)")) {
                                        pPpointcard_Button_Type3.setText("广西新一区");
                                        TypeChoose.gameServer = new String[]{"广西新一区",
                                                "广西新七区", "广西新十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第二十九大区(安徽电信2)")) {
                                        pPpointcard_Button_Type3.setText("安徽新一区");
                                        TypeChoose.gameServer = new String[]{"安徽新一区",
                                                "安徽新二区", "安徽新三区",
                                                "安徽新十二区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三大区（东北网通）")) {
                                        pPpointcard_Button_Type3.setText("吉林十六区");
                                        TypeChoose.gameServer = new String[]{"吉林十六区",
                                                "辽宁一区", "辽宁二区", "辽宁七区",
                                                "辽宁三区", "辽宁八区", "吉林一区",
                                                "吉林九区", "吉林十区", "吉林十一区",
                                                "辽宁十二区", "吉林十二区",
                                                "辽宁十三区", "吉林十三区",
                                                "辽宁十五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十大区（新疆电信）")) {
                                        pPpointcard_Button_Type3.setText("新疆一区");
                                        TypeChoose.gameServer = new String[]{"新疆一区",
                                                "新疆十区", "新疆十五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十一大区(云南电信2)")) {
                                        pPpointcard_Button_Type3.setText("云南新一区");
                                        TypeChoose.gameServer = new String[]{"云南新一区",
                                                "云南新九区", "云南新十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十二大区（河北网通2)")) {
                                        pPpointcard_Button_Type3.setText("河北新一区");
                                        TypeChoose.gameServer = new String[]{"河北新一区",
                                                "河北新八区", "河北新十区",
                                                "河北新十一区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十三大区(福建电信3)")) {
                                        pPpointcard_Button_Type3.setText("福建特一区");
                                        TypeChoose.gameServer = new String[]{"福建特一区",
                                                "福建特六区", "福建特七区",
                                                "福建特八区", "福建特十九区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十四大区（河南网通）")) {
                                        pPpointcard_Button_Type3.setText("河南二十六区");
                                        TypeChoose.gameServer = new String[]{"河南二十六区",
                                                "河南一区", "河南二区",
                                                "河南三区", "河南六区",
                                                "河南十八区", "河南二十区",
                                                "河南二十二区",
                                                "河南二十三区",
                                                "河南二十五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十五大区(河南网通2)")) {
                                        pPpointcard_Button_Type3.setText("河南新一区");
                                        TypeChoose.gameServer = new String[]{"河南新一区",
                                                "河南新三区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十六大区(广东电信3)")) {
                                        pPpointcard_Button_Type3.setText("广东特一区");
                                        TypeChoose.gameServer = new String[]{"广东特一区",
                                                "广东特二区", "广东特三区",
                                                "广东特六区", "广东特十九区",
                                                "广东特二十区", "广东特二十二区",
                                                "广东特二十五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十七大区（山西网通）")) {
                                        pPpointcard_Button_Type3.setText("山西一区");
                                        TypeChoose.gameServer = new String[]{"山西一区",
                                                "山西二区", "山西七区",
                                                "山西八区", "山西九区",
                                                "山西十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals(
                                            "魔域－第三十八大区(四川电信3)")) {
                                        pPpointcard_Button_Type3.setText("四川特一区");
                                        TypeChoose.gameServer = new String[]{"四川特一区",
                                                "四川特八区", "四川特十三区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第三十九大区（天津网通）")) {
                                        pPpointcard_Button_Type3.setText("天津一区");
                                        TypeChoose.gameServer = new String[]{"天津一区",
                                                "天津六区", "天津七区", "天津八区",
                                                "天津十区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四大区（广东电信）")) {
                                        pPpointcard_Button_Type3.setText("广东二十二区");
                                        TypeChoose.gameServer = new String[]{"广东二十二区",
                                                "广东十一区", "广东一区",
                                                "广东二区", "广东三区",
                                                "广东五区", "广东六区", "广东八区",
                                                "广东十二区",
                                                "广东十区",
                                                "广东十八区",
                                                "广东十九区",
                                                "广东二十区",
                                                "广东二十一区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十大区(江苏电信3)")) {
                                        pPpointcard_Button_Type3.setText("金陵无双二区");
                                        TypeChoose.gameServer = new String[]{"金陵无双二区",
                                                "江苏特一区", "江苏特二区",
                                                "江苏特八区", "金陵无双一区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十一大区（重庆电信）")) {
                                        pPpointcard_Button_Type3.setText("重庆二十二区");
                                        TypeChoose.gameServer = new String[]{"重庆二十二区",
                                                "重庆一区", "重庆三区",
                                                "重庆十区", "重庆十二区",
                                                "重庆十五区",
                                                "重庆十九区",
                                                "重庆二十一区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十二大区（贵州电信1）")) {
                                        pPpointcard_Button_Type3.setText("贵州二十六区");
                                        TypeChoose.gameServer = new String[]{"贵州二十六区",
                                                "贵州三区", "贵州十区",
                                                "贵州十九区", "贵州一区",
                                                "贵州二区", "贵州二十一区",
                                                "贵州二十二区",
                                                "贵州二十三区",
                                                "贵州二十五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十三大区(贵州电信2)")) {
                                        pPpointcard_Button_Type3.setText("贵州新一区");
                                        TypeChoose.gameServer = new String[]{"贵州新一区",
                                                "贵州新五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十四大区（陕西电信）")) {
                                        pPpointcard_Button_Type3.setText("陕西二十六区");
                                        TypeChoose.gameServer = new String[]{"陕西二十六区",
                                                "陕西二十七区", "陕西五区",
                                                "陕西十六区", "陕西十八区",
                                                "陕西二十区", "陕西一区",
                                                "陕西二区", "陕西二十二区",
                                                "陕西二十三区",
                                                "陕西二十五区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十五大区（甘肃青海电信）")) {
                                        pPpointcard_Button_Type3.setText("西北三区");
                                        TypeChoose.gameServer = new String[]{"西北三区",
                                                "青海一区", "甘肃一区",
                                                "宁夏一区", "西藏二区", "西北一区",
                                                "西北二区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十六大区（海南电信）")) {
                                        pPpointcard_Button_Type3.setText("海南一区");
                                        TypeChoose.gameServer = new String[]{"海南一区",
                                                "海南三区", "海南十二区",
                                                "海南十五区", "海南十六区",
                                                "海南十七区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十七大区（特别行政区）")) {
                                        pPpointcard_Button_Type3.setText("台湾一区");
                                        TypeChoose.gameServer = new String[]{"台湾一区",
                                                "澳门一区", "澳门七区",
                                                "海外一区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十八大区(香港电信)")) {
                                        pPpointcard_Button_Type3.setText("香港二十七区");
                                        TypeChoose.gameServer = new String[]{"香港二十七区",
                                                "香港一区", "香港二区",
                                                "香港三区", "香港七区",
                                                "香港十区", "香港十八区",
                                                "香港二十区", "香港二十二区",
                                                "香港二十三区",
                                                "香港二十六区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第四十九大区(王者之翼电信)")) {
                                        pPpointcard_Button_Type3.setText("王者一区(电信)");
                                        TypeChoose.gameServer = new String[]{"王者一区(电信)",
                                                "王者三区(电信)", "王者五区(电信)",
                                                "王者十二区电信",
                                                "王者十五区电信",
                                                "王者十六区电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五大区（上海电信）")) {
                                        pPpointcard_Button_Type3.setText("上海三十区");
                                        TypeChoose.gameServer = new String[]{"上海三十区",
                                                "上海三十一区", "上海十一区",
                                                "上海一区", "上海二区", "上海三区",
                                                "上海十五区", "上海八区",
                                                "上海二十区", "上海二十一区",
                                                "上海二十二区",
                                                "上海二十七区",
                                                "上海二十九区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十大区(王者之翼网通)")) {
                                        pPpointcard_Button_Type3.setText("王者一区(网通)");
                                        TypeChoose.gameServer = new String[]{"王者一区(网通)",
                                                "王者二区(网通)", "王者十区(网通)"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十一大区(天使之翼电信)")) {
                                        pPpointcard_Button_Type3.setText("天使一区电信");
                                        TypeChoose.gameServer = new String[]{"天使一区电信",
                                                "天使二区电信",
                                                "天使五区电信",
                                                "天使八区电信",
                                                "天使九区电信",
                                                "天使十区电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十二大区(天使之翼网通)")) {
                                        pPpointcard_Button_Type3.setText("天使一区网通");
                                        TypeChoose.gameServer = new String[]{"天使一区网通",
                                                "天使三区网通",
                                                "天使六区网通"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十三大区（高校电信）")) {
                                        pPpointcard_Button_Type3.setText("高校十区电信");
                                        TypeChoose.gameServer = new String[]{"高校十区电信",
                                                "高校一区电信",
                                                "高校二区电信",
                                                "高校三区电信",
                                                "高校六区电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十四大区（高校网通）")) {
                                        pPpointcard_Button_Type3.setText("高校一区网通");
                                        TypeChoose.gameServer = new String[]{"高校一区网通",
                                                "高校二区网通",
                                                "高校六区网通",
                                                "高校八区网通"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十五大区（众神归来电信）")) {
                                        pPpointcard_Button_Type3.setText("众神一区电信");
                                        TypeChoose.gameServer = new String[]{"众神一区电信",
                                                "众神二区电信",
                                                "众神三区电信",
                                                "众神五区电信",
                                                "众神八区电信",
                                                "众神十区电信",
                                                "众神十一区电信",
                                                "众神十七区电信",
                                                "众神十八区电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十六大区（众神归来网通）")) {
                                        pPpointcard_Button_Type3.setText("众神十九区网通");
                                        TypeChoose.gameServer = new String[]{"众神十九区网通",
                                                "众神一区网通",
                                                "众神二区网通",
                                                "众神三区网通",
                                                "众神六区网通",
                                                "众神七区网通",
                                                "众神八区网通",
                                                "众神十二区网通",
                                                "众神十七区网通",
                                                "众神十八区网通"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域- 第五十七大区(众神归来电信2)")) {
                                        pPpointcard_Button_Type3.setText("众神新一区电信");
                                        TypeChoose.gameServer = new String[]{"众神新一区电信",
                                                "众神新二区电信",
                                                "众神新三区电信",
                                                "众神新五区电信",
                                                "众神新七区电信",
                                                "众神新九区电信",
                                                "众神新十三电信",
                                                "众神新十七电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第五十九大区（众神归来电信3）")) {
                                        pPpointcard_Button_Type3.setText("众神特七区电信");
                                        TypeChoose.gameServer = new String[]{"众神特七区电信",
                                                "众神特一区电信",
                                                "众神特二区电信",
                                                "众神特三区电信",
                                                "众神特五区电信",
                                                "众神特六区电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第六大区（四川电信）")) {
                                        pPpointcard_Button_Type3.setText("四川二十八区");
                                        TypeChoose.gameServer = new String[]{"四川二十八区",
                                                "四川二十九区", "四川十二区",
                                                "四川十三区", "四川一区",
                                                "四川二区", "四川六区", "四川七区",
                                                "四川十九区",
                                                "四川二十区",
                                                "四川二十三区",
                                                "四川二十六区",
                                                "四川二十七区"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第六十大区（亚特王朝）")) {
                                        pPpointcard_Button_Type3.setText("雪狼冰原电信");
                                        TypeChoose.gameServer = new String[]{"雪狼冰原电信",
                                                "砺风戈壁电信",
                                                "雷鸣大陆电信",
                                                "隐雾沼泽电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－一区1服－碧海情天")) {
                                        // Regions in this group have no server list. The server
                                        // text is blanked and row 03 hidden, so placeOrderArray
                                        // sends an empty serviceCode, while TypeChoose.gameServer
                                        // keeps its previous contents.
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－一区2服－傲视天下")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－一区4服－江湖霸业")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－一区5服－白山黑水")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第六十一大区（沉沦之都）")) {
                                        pPpointcard_Button_Type3.setText("绯雪冰河电信");
                                        TypeChoose.gameServer = new String[]{"绯雪冰河电信",
                                                "末日迷城电信",
                                                "魔幻森林电信"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－六区1服－万里山河")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－六区2服－乘风破浪")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－六区3服－风起云涌")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－七区1服－剑指江山")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals(
                                            "魔域- 第六十二大区（灭世魔劫电信）")) {
                                        // This label is matched by its full text, prefix included,
                                        // so it does not collide with the shorter label handled
                                        // earlier in the chain, which has its own, longer server
                                        // list.
                                        pPpointcard_Button_Type3.setText("魔王归来");
                                        TypeChoose.gameServer = new String[]{"魔王归来",
                                                "不朽之墓",
                                                "冰封虫穴",
                                                "夜狼星崖"};

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－七区2服－苍穹霸业")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－七区3服－傲气中华")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－八区－笑傲江湖")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－九区－乱世豪情")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－九区－王者无敌")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－八区－剑胆琴心")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－九区－怒海狂涛")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十区－剑傲群雄")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十区－情义江湖")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－天下一统")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－龙刃傲天")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－血战八方")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－铁马冰河")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－林海雪原")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－大浪淘沙")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－九州同庆")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十一区－沙场点兵")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十一区-龙盘虎踞")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－侠骨柔情")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十一区－战无不胜")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十二区－龙城岁月")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十二区－一骑当千")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十二区－马到成功")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服－十二区－豪气冲天")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十二区－追风逐日")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十二区－人在江湖")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十二区－胜者为王")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);

                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十二区－桃李天下")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type2.getText().equals("征服- 十二区-建国大业")) {
                                        pPpointcard_Button_Type3.setText("");
                                        tableRow03.setVisibility(View.GONE);
                                    } else if (pPpointcard_Button_Type2.getText().equals("魔域－第七大区（浙江电信）")) {
                                        pPpointcard_Button_Type3.setText("浙江二区");
                                        TypeChoose.gameServer = new String[]{"浙江二区",
                                                "浙江三十一区", "浙江三十二区",
                                                "浙江三区", "浙江五区", "浙江十六区",
                                                "浙江二十区", "浙江二十三区",
                                                "浙江二十五区", "浙江二十六区",
                                                "浙江一区", "浙江二十九区", "浙江三十区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("投名状-华东大区（福建电信）")) {
                                        pPpointcard_Button_Type3.setText("福建一区/福建师大/浙江大学（联服）");
                                        TypeChoose.gameServer = new String[]{"福建一区/福建师大/浙江大学（联服）", "福建五区"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("投名状-华东大区（山东网通）")) {
                                        pPpointcard_Button_Type3.setText("山东五区");
                                        TypeChoose.gameServer = new String[]{"山东五区", "山东一区/山东大学（联服）"};
                                    } else if (pPpointcard_Button_Type2.getText().equals("投名状-华南大区（广东电信）")) {
                                        pPpointcard_Button_Type3.setText("广东一区");
                                        TypeChoose.gameServer = new String[]{"广东一区", "广东六区"};
                                    }
                                    // Row 03 is hidden by a blank-server pick and is set visible
                                    // again only by a type pick, because every type branch sets
                                    // row 03 and no region branch does.
                                    dialog.dismiss();
                                }
                            });
                    //创建一个单选列表项对话框并显示出来
                    builder2.create().show();
                    break;
                case R.id.PPpointcard_Button_Type3: // 充值服务器
                    int listsubscript_3 = 0;
                    // Preselects the entry equal to the current server text. A blanked server text
                    // matches no entry, so index 0 is preselected.
                    for (int i = 0; i < TypeChoose.gameServer.length; i++) {
                        if (pPpointcard_Button_Type3.getText().equals(
                                TypeChoose.gameServer[i].toString())) {
                            listsubscript_3 = i;
                        }
                    }
                    // The server dialog works over whichever list the last type pick or region
                    // pick stored in TypeChoose.gameServer.
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(myActivity);
                    //设置标题
                    builder3.setTitle("请选择服务器!");
                    //设置图标
                    builder3.setIcon(android.R.drawable.ic_dialog_info);
                    //设置一个单选的列表项
                    builder3.setSingleChoiceItems(TypeChoose.gameServer, listsubscript_3,
                            new DialogInterface.OnClickListener() {
                                // Only the server button's text changes here. placeOrderArray
                                // reads it when the order stage runs.
                                public void onClick(DialogInterface dialog, int which) {
                                    pPpointcard_Button_Type3.setText(TypeChoose.gameServer[which]
                                            .toString());
                                    dialog.dismiss();
                                }
                            });
                    //创建一个单选列表项对话框并显示出来
                    builder3.create().show();
                    break;
                case R.id.PPpointcard_Button_Type4: // 充值金额
                    int listsubscript_4 = 0;
                    // Preselects the current amount label in TypeChoose.amtTypeList, the list set
                    // by the last type pick, or index 0 when no entry equals it.
                    for (int i = 0; i < TypeChoose.amtTypeList.length; i++) {
                        if (pPpointcard_Button_Type4.getText().equals(
                                TypeChoose.amtTypeList[i].toString())) {
                            listsubscript_4 = i;
                        }
                    }
                    AlertDialog.Builder builder4 = new AlertDialog.Builder(myActivity);
                    //设置标题
                    builder4.setTitle("请选择金额!");
                    //设置图标
                    builder4.setIcon(android.R.drawable.ic_dialog_info);
                    //设置一个单选的列表项
                    builder4.setSingleChoiceItems(TypeChoose.amtTypeList, listsubscript_4,
                            new DialogInterface.OnClickListener() {

                                // Only the amount label changes here. Submit turns it into the
                                // amount field later.
                                public void onClick(DialogInterface dialog, int which) {
                                    pPpointcard_Button_Type4.setText(TypeChoose.amtTypeList[which]
                                            .toString());
                                    dialog.dismiss();
                                }
                            });
                    //创建一个单选列表项对话框并显示出来
                    builder4.create().show();
                    break;

                // falg ends true only when the user is logged in, paySPS.getDetection returns
                // true, the network is connected and the account checks pass. The query is sent
                // only in that case.
                case R.id.PPpointcard_OK: // 提交充值
                    boolean falg = false;
                    // The first entries are read into locals, and the confirmation entries go into
                    // the static fields before any check runs, so accountNo and tongxingzheng are
                    // overwritten even when the checks then fail.
                    String tongxingzheng1 = pPpointcard_EditText_Diabloiii.getText().toString(); // 战网通行证及充值账号
                    String accountNo1 = pPpointcard_EditText_Account.getText().toString();
                    tongxingzheng = pPpointcard_EditText_OkDiabloiii.getText().toString(); // 战网通行证及充值账号
                    accountNo = pPpointcard_EditText_OKAccount.getText().toString();

                    // Login is checked first, and the remaining checks run only for a logged-in
                    // user. The order stage in pHandler later calls getCurrentUser() without
                    // checking it for null.
                    if (getCurrentUser() != null) { // 判断是否登录
                        // When the detection fails, this branch only writes a log line. It shows
                        // no alert itself.
                        if (paySPS.getDetection(myActivity))
                        // 检测是否安装支付控件

                        {
                            if (Util.isConnectInternet(myActivity)) { // 检测网络是否连接
                                // arrayInt is the index last picked in the type dialog, not a text
                                // match. This rule therefore follows the order of
                                // TypeChoose.dianKatypeList. Whatever sits at index 0 needs both
                                // the recharge account and the pass, and every other index needs
                                // only the account. Reordering that array changes which card type
                                // demands the pass. arrayInt is reset to 0 when the screen opens,
                                // so a submit before any type has been picked on this screen
                                // also takes the two-field path.
                                if (arrayInt == 0) {
                                    // Both first entries must pass StringUtil.isNotBlank. The
                                    // confirmation entries are not tested for blankness directly,
                                    // but they must equal the first entries. The comparison uses
                                    // String.equals, so it is exact and case-sensitive, and no
                                    // trimming is done here.
                                    if (StringUtil.isNotBlank(accountNo1)
                                            && StringUtil.isNotBlank(tongxingzheng1)) { // 账号和通行证不能为空
                                        // For example, account abc in both account fields and pass
                                        // p in both pass fields gives true. Account abc with
                                        // confirmation abd shows the account mismatch alert, and
                                        // the pass is not compared at all.
                                        if(accountNo1.equals(accountNo)){
                                            if(tongxingzheng1.equals(tongxingzheng)){
                                                falg = true;
                                            }else{
                                                falg = false;
                                                showAlertDialog("两次战网通行证不一致", false, false);
                                            }
                                        }else{
                                            falg = false;
                                            showAlertDialog("两次充值账号不一致", false, false);
                                        }
                                    } else {
                                        falg = false;
                                        showAlertDialog("充值账号/通行证账号不能为空", false, false);
                                    }
                                }else{
                                    // Other indexes ignore both pass fields and check only the
                                    // account pair, with the same exact comparison.
                                    if(StringUtil.isNotBlank(accountNo1)){
                                        if(accountNo1.equals(accountNo)){
                                            falg = true;
                                        }else{
                                            falg = false;
                                            showAlertDialog("两次充值账号不一致", false, false);
                                        }
                                    }else{
                                        falg = false;
                                        showAlertDialog("充值账号不能为空", false, false);
                                    }
                                }
                            } else {
                                // A failed network check shows an alert and nothing is sent.
                                falg = false;
                                showAlertDialog("请检查网络后再试", false, false);
                            }
                        } else {
                            falg = false;
                            Util.print("检测没有安装支付控件");
                        }
                    } else {
                        Util.sendToast(myActivity, "请先登录");
                        Intent intent = new Intent();
                        intent.setClass(myActivity, UserLoginActivity.class);
                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing login activity in the
                        // task to the front instead of creating a new one. falg stays false, so
                        // nothing is sent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }

                    // Reached after every branch above. A false falg from any check means no
                    // request is made.
                    if (falg) {
                        String FlagId = "PrepaidPhonPointCardActivity";
                        // Computed from the label because the static productCata is otherwise set
                        // only by the type dialog. A submit with the default type would carry
                        // whatever an earlier screen left there, or null.
                        productCata = getkey(pPpointcard_Button_Type.getText().toString());
                        // For example, the label 30元 becomes 30 once 元 is removed, and
                        // StringUtil.getAmt turns that into the amount that the order stage later
                        // divides by 100 for total_amount.
                        amount = StringUtil.getAmt(pPpointcard_Button_Type4.getText()
                                .toString()
                                .replaceAll("元", ""));
                        // The parameter string is Protocol.urlPinZhuang followed by quoted mid,
                        // apiName and business pairs. apiName and FlagId both name this activity,
                        // the same tag the order stage passes to SandService3.
                        String PlatformId = Protocol.urlPinZhuang
                                + "&\"mid\"=" + "\"" + Protocol.merId + "\""
                                + "&\"apiName\"=" + "\"" + "PrepaidPhonPointCardActivity"
                                + "\"" + "&\"business\"=" + "\"0008\"";

                        // The query body carries the category code and the amount as two string
                        // values, concatenated as they are without JSONObject.quote.
                        String data = "{\"productCata\":\"" + productCata
                                + "\",\"amount\":\"" + amount + "\"}";
                        Util.print("游戏点卡业务查询");
                        // Starts the staged exchange. pHandler's PointCard_BUSY_SELECT case
                        // carries on from here and reads the static fields set just above.
                        SandService2.sendProtocol(Protocol.mobileAnalytical, null,
                                data, PlatformId, FlagId);
                    }
                    break;
            }
        }
    };
}
