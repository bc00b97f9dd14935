/*
 * Collects an oil-card top-up form, validates it and places an order through SandService3. The
 * static Handler oHandler then takes the replies, matched on msg.what. Message 17380 parses the
 * order JSON, saves its fields and sends a registration request through SandService2. Message
 * 17490 opens OrderPaymentActivity with those saved fields. The click listener and the handler
 * share state through static fields, so 17380 must be handled before 17490 for the payment screen
 * to get this order's values.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;
import com.brivivan.servers.SandService3;

import org.json.JSONException;
import org.json.JSONObject;

public class OilCardTopupActivity extends BaseActivity {
	private Button oilcardtopup_Button_Ok;
	private EditText oilcardtopup_EditText_Card, oilcardtopup_EditText_CardName,
			oilcardtopup_EditText_Amt, oilcardtopup_EditText_CardPhone,
			oilcardtopup_EditText_Card_confirm; // 卡号输入 , 真实姓名输入 , 冲值金额输入 , 手机号输入框 , 卡号确认输入
	/**
	 * Its text, with dashes removed, is put in front of the typed card number in the order
	 * request.
	 */
	private static TextView oilcardtopup_TextView_Card;
	private String account_basis_confirm;
	/**
	 * These are static so the static handler can read them. onClick writes the first three and
	 * message 17380 writes the rest. They outlive the activity, so a later order overwrites an
	 * earlier one.
	 */
	private static String account_basis, account_name, orderAmt, orderId,
			orderTime, id, total_amount; // 充值卡号 , 真实姓名 ,充值金额,订单号,订单号时间,
											// id,用于请求支付的orderId,total_amount
											// 待支付金额

	public static Handler oHandler = new Handler() {
		// Each reply is handled on the main thread through this handler, which takes its Looper at
		// class load.
		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed for every message, including those the guard below
			// discards.
			dismissDialog();
			if (Thread.currentThread().isInterrupted() || msg.getData() == null) {
				super.handleMessage(msg);
				return;
			}
			switch (msg.what) {
			case HanderConstant.SELECT_ERROR: // 查询出错提示
				String error = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(error, false, false);
				break;
			// The order reply is turned into a second, registration request. The dialog shown here
			// is closed by the next message that reaches this handler.
			case 17380: // 生成订单信息
				String data = msg.getData().getString("OILCARD_PLACEODER");
				if (data != null) {
					Util.print("返回数据===" + data);
					try {
						JSONObject orderlist = new JSONObject(data);
						// getString throws JSONException on any missing key; the catch logs it
						// and shows an error, no registration request is sent, and fields already
						// read keep their new values.
						orderTime = orderlist.getString("last_modify");
						orderId = orderlist.getString("order_id");
						id = orderlist.getString("id");
						total_amount = orderlist.getString("total_amount");
						String amt = StringUtil.getAmt(orderlist
								.getString("total_amount")); // 转换为分
						String notify = orderlist.getString("order_notify")
								.replace("\"", ""); // 获取url地址
						// Every key and value is wrapped in literal double quotes and joined with
						// '&'. apiName and business are fixed, and orderDate is last_modify
						// reformatted by TimeUtil.getDateConvert with format code 12.
						String ashx = Protocol.urlPinZhuang
								+ "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
								+ "\"" + "MobilePhoneDetailsActivity"
								+ "\"&\"orderId\"=\"" + orderId + "\"&\"orderDate\"=\""
								+ TimeUtil.getDateConvert(orderTime, 12)
								+ "\"&\"notifyFlag\"=\"" + "1"
								+ "\"&\"notifyUrl\"=\"" + notify + "\"&\""
								+ "business\"=\"" + "3015" + "\"";
						// cardNo here is only the typed number, without the dash-stripped prefix
						// that went into the order request.
						String jsonStrOder = "{\"cardNo\":\"" + account_basis
								+ "\",\"cardholderName\":\"" + account_name
								+ "\",\"amount\":\"" + amt + "\"}";
						Util.print("油卡充值业务开始注册");
						showProgressDialog(myActivity, "正在加载，请稍等...");
						// It uses the same tag string as the order request in onClick.
						SandService2.sendProtocol(Protocol.mobileRegRecharge, null,
								jsonStrOder, ashx,
								"OilCardTopupActivity");
					} catch (JSONException e) {
						e.printStackTrace();
						showAlertDialog("订单信息有误,请稍后再试", false, false);
					}
				}
				break;
			// Every extra comes from the static fields set by message 17380. Without that step
			// they are null, or left over from an earlier order.
			case 17490: // 下单成功，跳转至确认页面，
				Util.print("*********跳转确认页面**********");
				Intent intent_orderInfo = new Intent(myActivity,
						OrderPaymentActivity.class);
				intent_orderInfo.putExtra("type",
						"OilCardTopupActivity");
				// orderId : 支付返回使用的订单号,id : 确认订单页面订单号
				intent_orderInfo.putExtra("order_id", orderId);
				intent_orderInfo.putExtra("orderId", id);
				intent_orderInfo.putExtra("price", total_amount);
				intent_orderInfo.putExtra("date", orderTime);
				myActivity.startActivity(intent_orderInfo);
				break;
			default:
				break;
			}
			// super is also called after a handled message, not only on the guard's early return.
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oilcardtopup_activity);
		// getRefresh runs here and again in onResume, so on first launch it runs twice.
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();
	}

	@Override
	protected void onResume() {
		System.out.println("--- 循环启动刷新页面----");
		getRefresh(this);
		super.onResume();
	}

	private void businessLogic() {
		Toolbar bar = new Toolbar(this);
		bar.setToolbarCentreText("油卡充值");
		bar.showLeftButton();
		// Toolbar button 0 uses the same listener and is told apart by the titlebar_back_btn id.
		Toolbar.getToolbarButton(0).setOnClickListener(onClickListener); // 返回按钮
	}

	private void init() {
		oilcardtopup_EditText_Card = (EditText) findViewById(R.id.Oilcardtopup_EditText_Card);
		oilcardtopup_EditText_Card_confirm = (EditText) findViewById(R.id.Oilcardtopup_EditText_Card_Comfirm);
		oilcardtopup_EditText_CardName = (EditText) findViewById(R.id.Oilcardtopup_EditText_CardName);
		oilcardtopup_EditText_Amt = (EditText) findViewById(R.id.Oilcardtopup_EditText_Amt);
		oilcardtopup_TextView_Card = (TextView) findViewById(R.id.Oilcardtopup_TextView_Card);
		oilcardtopup_EditText_CardPhone = (EditText) findViewById(R.id.Oilcardtopup_EditText_CardPhone);
		oilcardtopup_Button_Ok = (Button) findViewById(R.id.Oilcardtopup_Button_Ok);
		oilcardtopup_Button_Ok.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String account_basis01 = null, mobile = null, company_name = null;
			switch (v.getId()) {
			case R.id.Oilcardtopup_Button_Ok: // 确认充值按钮
				// The form is copied into the static fields before any check, so a submit that
				// fails a check still replaces the previous values.
				account_basis = oilcardtopup_EditText_Card.getText().toString();
				account_basis_confirm = oilcardtopup_EditText_Card_confirm
						.getText().toString();
				account_name = oilcardtopup_EditText_CardName.getText()
						.toString();
				orderAmt = oilcardtopup_EditText_Amt.getText().toString();
				account_basis01 = oilcardtopup_TextView_Card.getText()
						.toString().replaceAll("-", "");
				mobile = oilcardtopup_EditText_CardPhone.getText().toString();
				company_name = "中石油";
				// The checks run in this order: network, login, card non-blank, card equal to its
				// confirmation, name non-blank, phone pattern, amount non-blank. The first one
				// that fails shows its message and stops.
				if (Util.isConnectInternet(myActivity)) {
					if (getCurrentUser() != null) {
						if (StringUtil.isNotBlank(account_basis)) {
							// The comparison is exact, so an empty confirmation field or an extra
							// space fails it.
							if (!account_basis
									.equals(account_basis_confirm)) {
								showAlertDialog("卡号不一致,请重新输入", false, false);
								oilcardtopup_EditText_Card_confirm.requestFocus();
							} else if (StringUtil.isNotBlank(account_name)) {
								if (!RegexPattern.isPhone(mobile)) {
									showAlertDialog("手机号码输入有误", false,
											false);
									return;
								} else if (StringUtil.isNotBlank(orderAmt)) {
									String member_id = getCurrentUser()
											.getMember_id();
									String session_id = getCurrentUser()
											.getSession_id();
									// Every entry starts with '&'. account_date, region_name and
									// payment_type are sent empty, and mark_text carries the phone
									// number as a small JSON object.
									String[] postData = {
											"&account_basis="
													+ account_basis01
													+ account_basis,
											"&account_date=",
											"&account_name=" + account_name,
											"&company_name=" + company_name,
											"&mark_text={\"mobile\":\"" + mobile
													+ "\"}",
											"&member_id=" + member_id,
											"&order_type=fulecard",
											"&region_name=",
											"&session_id=" + session_id,
											"&total_amount=" + orderAmt,
											"&payment_type=" };
									showProgressDialog(myActivity, "请稍等...");
									SandService3.sendProtocol(
											Protocol.bill_xiadan, postData,
											"OilCardTopupActivity");
								} else {
									showAlertDialog("金额不能为空", false, false);
								}
							} else {
								showAlertDialog("充值卡号姓名不能为空", false, false);
							}
						} else {
							showAlertDialog("充值卡号不能为空", false, false);
						}
					} else {
						// Not logged in: REORDER_TO_FRONT brings an existing login activity
						// forward instead of stacking a new one.
						Util.sendToast(myActivity, "请先登录");
						// 用户未登录
						Intent userLoginActivity = new Intent();
						userLoginActivity.setClass(myActivity,
								UserLoginActivity.class);
						userLoginActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(userLoginActivity);
					}
				} else {
					showAlertDialog("请检查网络后再试", false, false);
				}
				break;
			case R.id.titlebar_back_btn: // 顶部返回按钮
				myActivity.finish();
				break;
			default:
				break;
			}
		}
	};
}
