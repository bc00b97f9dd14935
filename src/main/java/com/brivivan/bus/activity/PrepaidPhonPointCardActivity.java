package com.brivivan.bus.activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;
import com.brivivan.servers.SandService3;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidPhonPointCardActivity extends BaseActivity {
	private static Button pPpointcard_Button_Type;
	private static Button pPpointcard_Button_Type2;
	private static Button pPpointcard_Button_Type3;
	private static Button pPpointcard_Button_Type4;

	private static EditText pPpointcard_EditText_Account;// 充值帐号
	private static EditText pPpointcard_EditText_OKAccount;// 确认帐号

	private static EditText pPpointcard_EditText_Diabloiii;
	private static EditText pPpointcard_EditText_OkDiabloiii;

	private TableRow tableRow03;
	private TableRow tableRow01;
	private TableRow tableRow04;
	private TableRow tableRow02;

	private TableRow tableRow05;
	private TableRow tableRow07;
	private TableRow tableRow06;
	private TableRow tableRow08;

	private static Button pPpointcard_OK;// 提交按钮

	// 成员变量
	private static String accountNo;
	private static String productCata;
	private static String amount;
	private static String tongxingzheng;

	/** 订单编号 */
	private static String orderId;
	/** 订单保存时间 */
	private static String orderTime;
	private static String id;

	private static int arrayInt = 0;

	// 总订单额
	private static String total_amount;

	/**
	 * Static handler that drives the order in three steps: 1540 places the order, 1650 registers
	 * the charge using the reply, and 1760 opens the payment screen with the fields 1650 saved.
	 */
	public static Handler pHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Runs for every message, so any reply closes the progress dialog; 1650 opens a new
			// one before sending its request.
			dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {

				switch (msg.what) {
				case 1210: {
					String error = msg.getData().getString(
							"SELECT_ERROR");
					showAlertDialog(error, false, false);
					break;
				}
				// 下单
				case 1540: {
					if (msg.getData() != null) {
						// The amount is held in cents. For example, "1050" becomes "10.50 ", with
						// a trailing space from the pattern.
						String orderAmt = new DecimalFormat("####0.00 ")
								.format(Double.valueOf(amount).doubleValue() / 100.0);
						String userID = getCurrentUser().getMember_id();
						String session_id = getCurrentUser().getSession_id();
						String account_basis = accountNo;
						String mark_text = placeOrderArray(arrayInt);
						String company_name = pPpointcard_Button_Type.getText()
								.toString();
						// Eleven parameters, each starting with "&"; the empty ones are still sent
						// with no value.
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
						SandService3.sendProtocol(Protocol.bill_xiadan, url,
								"PrepaidPhonPointCardActivity");
					}
					break;
				}
				// 提交平台
				case 1650: {
					String PointCard_REG_ORDER = msg.getData().getString(
							"PointCard_REG_ORDER");
					try {
						String name = pPpointcard_Button_Type.getText()
								.toString();
						String a = amount;
						String url = "";
						JSONObject json = new JSONObject(PointCard_REG_ORDER);
						// Kept in static fields because case 1760 reads them later, so 1650 must
						// run before 1760.
						orderTime = json.getString("last_modify");
						orderId = json.getString("order_id");
						id = json.getString("id");
						total_amount = json.getString("total_amount");
						String old = StringUtil.getAmt(json
								.getString("total_amount"));
						// Quotes are stripped because the value is placed inside a quoted pair in
						// the URL below.
						String notifyUrl = json.getString("order_notify")
								.replace("\"", "");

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

						// Built by string concatenation, so any quote in accountNo or name ends up
						// in the JSON as is.
						String xml = "{\"accountNo\":" + "\"" + accountNo
								+ "\"" + "," + "\"areaCode\":" + "\"" + "\""
								+ "," + "\"chargeExt\":" + "\"" + "\"" + ","
								+ "\"productCata\":" + "\"" + productCata + "\""
								+ "," + "\"productName\":" + "\"" + name + "\""
								+ "," + "\"rechargeAmt\":" + "\"" + old + "\""
								+ "," + "\"serviceCode\":" + "\"" + "\"" + ""
								+ "}";

						Util.print("游戏点卡开始注册");
						showProgressDialog(myActivity,"正在加载，请稍等...");
						SandService2.sendProtocol(Protocol.mobileRegRecharge,
								null, xml, url, "PrepaidPhonPointCardActivity2");
					} catch (JSONException e3) {
						e3.printStackTrace();
					}
					break;
				}
				case 1760: {
					// 跳转到确认界面
					Util.print("*********跳转确认页面**********");
					Intent intent = new Intent(myActivity,
							OrderPaymentActivity.class);
					intent.putExtra("type", "PrepaidPhonPointCardActivity");
					// The "order_id" extra carries order_id from the reply, while the "orderId"
					// extra carries its id field.
					intent.putExtra("order_id", orderId);
					intent.putExtra("orderId", id);
					intent.putExtra("price", total_amount);
					intent.putExtra("date", orderTime);
					myActivity.startActivity(intent);
					break;
				
				}
				}
			}
			super.handleMessage(msg);
		}
	};
}
