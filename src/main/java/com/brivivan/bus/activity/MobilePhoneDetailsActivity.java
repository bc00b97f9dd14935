/*
 * Shows the looked-up number, region, operator and amount, and drives the order and recharge steps
 * of a phone top-up. businessLogic reads the json and mobileAmount extras into static fields and
 * the views. For a logged-in user with the payment component detected and a connection, the pay
 * button sends an order request through SandService3. The static mHandler handles MOBILE_REG_ORDER
 * by storing the order fields and sending the recharge registration through SandService2, and
 * handles MOBILE_REG_RECHARGE by opening OrderPaymentActivity with those stored fields, so the
 * second case relies on the first having run. onResume shows a payment outcome dialog whenever
 * paySPS.json holds text.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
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

public class MobilePhoneDetailsActivity extends BaseActivity {

	private TextView mobileDetails_TextView_MobileText;// 电话号码
	private Button mobileDetails_Button_Address, mobileDetails_Button_Operators,
			mobileDetails_Button_Amt, mobileDetails_Button_PrepaidPhone;
	/**
	 * Parsed form of the json extra, replaced each time businessLogic runs.
	 */
	private JSONObject jsonObject;
	/**
	 * Static so the static mHandler can read them. phone, city and operators come from
	 * businessLogic, the order fields from the MOBILE_REG_ORDER reply, and mobileAmount is the
	 * extra that is divided by 100 before use.
	 */
	private static String phone, city, operators, total_amount, orderTime,
			orderId, id, mobileAmount;

	public static Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				if (msg.getData() != null) {
					switch (msg.what) {
					case HanderConstant.MOBILE_REG_ORDER:// 返回订单号
						String json = msg.getData().getString("MOBILE_REG_ORDER");
						if (json != null) {
							Util.print("返回数据===" + json);
							// Any missing key throws JSONException; an error is shown, and no
							// registration is sent.
							try {
								JSONObject jsonObject = new JSONObject(json);
								// These four values are kept for the later MOBILE_REG_RECHARGE
								// step, which forwards them to OrderPaymentActivity.
								orderTime = jsonObject.getString("last_modify");
								orderId = jsonObject.getString("order_id");
								id = jsonObject.getString("id");// 订单号
								total_amount = jsonObject.getString("total_amount");
								// The recharge amount sent here is derived from total_amount by
								// StringUtil.getAmt, not from mobileAmount.
								String mobileRechargeAmt = StringUtil
										.getAmt(jsonObject.getString("total_amount"));
								// Removes every double quote so the value adds no quote marks
								// inside the quoted notifyUrl pair below.
								String notifyUrl = jsonObject
										.getString("order_notify").replace(
												"\"", "");
								// orderDate is orderTime passed through TimeUtil.getDateConvert
								// with 12, and notifyFlag is always 1.
								String str = Protocol.urlPinZhuang
										+ "&\"mid\"=\""
										+ Protocol.merId
										+ "\"&"
										+ "\"apiName\"="
										+ "\""
										+ "MobilePhoneDetailsActivity"
										+ "\"&"
										+ "\"orderId\"=\""
										+ orderId
										+ "\"&"
										+ "\"orderDate\"=\""
										+ TimeUtil.getDateConvert(orderTime,
												12) + "\"&"
										+ "\"notifyFlag\"=\"" + 1 + "\"&"
										+ "\"notifyUrl\"=\"" + notifyUrl + "\"&"
										+ "\"business\"=\"0001\"";

								// Uses the static phone, city and operators set by businessLogic,
								// so that method must have parsed the json extra before this
								// message arrives.
								String xml = "{\"phone\":\"" + phone + "\","
										+ "\"city\":\"" + city + "\","
										+ "\"operators\":\"" + operators + "\","
										+ "\"rechargeAmt\":\""
										+ mobileRechargeAmt + "\"}";
								Util.print("手机充值业务开始注册");
								showProgressDialog(myActivity, "正在加载，请稍等...");
								SandService2.sendProtocol(
										Protocol.mobileRegRecharge, null, xml, str,
										"MobilePhoneDetailsActivity");
							} catch (JSONException e) {
								e.printStackTrace();
								showAlertDialog("订单信息有误,请稍后再试", false, false);
							}
						}
						break;
					case HanderConstant.MOBILE_REG_RECHARGE:
						Util.print("*********跳转确认页面**********");
						// The extras are named crosswise: order_id carries the reply's order_id
						// field, while orderId carries its id field.
						Intent intent = new Intent(myActivity,OrderPaymentActivity.class);
						intent.putExtra("type", "MobilePhoneDetailsActivity");
						intent.putExtra("order_id", orderId);
						intent.putExtra("orderId", id);
						intent.putExtra("price", total_amount);
						intent.putExtra("date", orderTime);
						myActivity.startActivity(intent);
						break;
					case HanderConstant.SELECT_ERROR:
						json = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(json, false, false);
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
		// Repeats businessLogic on every resume, so the fields are read again from the same intent
		// extras.
		businessLogic();
		// paySPS.json is a static field of paySPS. When it holds text on resume, a payment outcome
		// dialog is built from it.
		if (StringUtil.isNotBlank(paySPS.json)) {
			JSONObject json;
			try {
				json = new JSONObject(paySPS.json);
				boolean result = false;
				// Only responseCode 100000 counts as success. Any other code passes false to the
				// dialog.
				if (json.getString("responseCode").equals("100000")) {
					result = true;
				}
				// oder_amt is divided by 100, so "5000" gives 50.0, which is passed as the text
				// "50.0" to MoneyUtil.getCurrency. A missing key or a non-numeric amount ends in a
				// caught exception, and no dialog is shown.
				String msg = "订单号：" + json.getString("oder_id") + "\n订单时间:"
						+ TimeUtil.getDateConversion(0, json.getString("oder_time"))
						+ "\n订单金额:"
						+ MoneyUtil.getCurrency(String.valueOf(Double.valueOf(json
								.getString("oder_amt")) / 100)) + "\n支付状态:"
						+ json.getString("rspMsg");

				paySPS.showAlertDialog(msg, MyBaseOrderActivity.class, result,"mobile");

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobilephonedetails_activity);
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();
	}

	private void businessLogic() {
		Toolbar toolbar = getToolbar(this);
		toolbar.setToolbarCentreText("手机充值");

		String json = getIntent().getExtras().getString("json");
		// A blank json leaves the views and the static fields from any earlier run unchanged.
		if (StringUtil.isNotBlank(json)) {
			try {
				jsonObject = new JSONObject(json);
				// phone is read with get().toString(), so a non-string phoneNumber value is also
				// accepted. A missing city or operators key throws JSONException and skips the
				// remaining steps.
				phone = jsonObject.get("phoneNumber").toString();
				mobileDetails_TextView_MobileText.setText(phone);
				Util.print("=====" + phone);
				city = jsonObject.getString("city").toString();
				mobileDetails_Button_Address.setText(city);
				Util.print("=====" + city);
				operators = jsonObject.getString("operators").toString();
				mobileDetails_Button_Operators.setText(operators);
				Util.print("=====" + operators);
				mobileAmount = getIntent().getExtras().getString("mobileAmount");
				Util.print("=====" + mobileAmount);
				// The pattern ends in a space, so a mobileAmount of "5000" becomes "50.00 " and
				// the button reads "50.00 元".
				DecimalFormat decimalFormat = new DecimalFormat("####0.00 ");
				// Only JSONException is caught here, so a null or non-numeric mobileAmount makes
				// Double.valueOf throw out of this method.
				double amt = Double.valueOf(mobileAmount) / 100;
				String payAmt = decimalFormat.format(amt);
				mobileDetails_Button_Amt.setText(payAmt + "元");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void init() {
		mobileDetails_TextView_MobileText = (TextView) findViewById(R.id.MobileDetails_TextView_MobileText);// 电话号码
		mobileDetails_Button_Address = (Button) findViewById(R.id.MobileDetails_Button_Address);
		mobileDetails_Button_Operators = (Button) findViewById(R.id.MobileDetails_Button_Operators);
		mobileDetails_Button_Amt = (Button) findViewById(R.id.MobileDetails_Button_Amt);
		mobileDetails_Button_PrepaidPhone = (Button) findViewById(R.id.MobileDetails_Button_PrepaidPhone);
		
		mobileDetails_Button_Address.setOnClickListener(onClickListener);
		mobileDetails_Button_Operators.setOnClickListener(onClickListener);
		mobileDetails_Button_Amt.setOnClickListener(onClickListener);
		mobileDetails_Button_PrepaidPhone.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.MobileDetails_Button_PrepaidPhone:
				// Without a current user, the login screen opens instead. REORDER_TO_FRONT brings
				// an existing login activity forward rather than starting a new one.
				if (getCurrentUser() != null) {
					// If paySPS.getDetection returns false, only a log line is written and nothing
					// is sent.
					boolean checkSdk = paySPS.getDetection(myActivity);
					if (checkSdk) {
						DecimalFormat decimalFormat = new DecimalFormat("####0.00");
						// Same conversion as in businessLogic, but this pattern has no trailing
						// space, so the amount sent carries no suffix.
						double amt = Double.valueOf(mobileAmount) / 100;
						String payAmt = decimalFormat.format(amt);
						String member_id = getCurrentUser().getMember_id();
						// The phone number is sent as account_basis, and the city and operator
						// from businessLogic fill region_name and company_name.
						String accountBasis = phone;
						String session_id = getCurrentUser().getSession_id();
						if (Util.isConnectInternet(myActivity)) {
							// Every entry starts with "&", and empty fields are still sent with
							// blank values. total_amount is in yuan, for example "50.00".
							String params[] = { "&account_basis="+ accountBasis,
									"&account_date=","&account_name=",
									"&company_name=" + operators,
									"&mark_text=", "&member_id=" + member_id,
									"&order_type=mobile","&region_name="+ city,
									"&session_id=" + session_id, 
									"&total_amount=" + payAmt,
									"&payment_type=" };
							showProgressDialog(myActivity, "请稍等...");
							SandService3.sendProtocol(Protocol.bill_xiadan,params,"MobilePhoneDetailsActivity");
						} else {
							showAlertDialog("请检查网络后再试", false,false);
						}
					} else {
						Util.print("检测没有安装支付控件");
					}
				} else {
					Util.sendToast(myActivity, "请先登录");
					Intent intent = new Intent();
					intent.setClass(myActivity, UserLoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
				break;
			}
		}
	};

}
