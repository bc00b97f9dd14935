/*
 * Shows a pending order's id, time and amount, then pays it using a request chosen by the "type"
 * extra from the launching screen. Movie orders, bus orders and the virtual orders (top-ups and
 * bills) each use their own request. The static Handler turns replies into actions: message 10086
 * builds a SandPayPo and calls paySPS.paySPS, and message 20172 runs submit() to send encrypted
 * bus order data. The static fields set in onCreate are the state shared by onClick, the handler
 * and submit. onResume reads the payment result left in paySPS.json and shows a summary.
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
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.sandbao.SandPayPo;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;
import com.brivivan.servers.SandService4;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaymentActivity extends BaseActivity implements
		View.OnClickListener {
	private Button bt_submit, bt_cancel;
	private TextView tv_orderId, tv_createTime, tv_price;
	/**
	 * All are static, so the static handler and submit() can read what onCreate stored. A newer
	 * instance overwrites them. amout is the formatted display string, and time is set only on the
	 * bus path.
	 */
	private static String orderId, string_amount, amout, date, type, time; // 存放订单信息
	public static Handler handler = new Handler() {
		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed only on error and failure codes. On a successful 10086 it stays
			// up while paySPS.paySPS runs.
			switch (msg.what) {
			case HanderConstant.SELECT_ERROR: // 查询出错提示
				dismissDialog();
				String error = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(error, false, false);
				break;
			case 10086: // 获取支付数据成功，进行支付
				String data = msg.getData().getString("data");
				JSONObject jsonFromJSONObject_getGetPayNo;
				try {
					jsonFromJSONObject_getGetPayNo = new JSONObject(data);
					String pay_notify = jsonFromJSONObject_getGetPayNo.getString(
							"pay_notify").replace("\"", "");
					String sdorder_id = jsonFromJSONObject_getGetPayNo.getString("sdorder_id");
					String payment_id = jsonFromJSONObject_getGetPayNo.getString("payment_id");
					String order_id = jsonFromJSONObject_getGetPayNo.getString("order_id");
					String total_amount = StringUtil.getAmt(jsonFromJSONObject_getGetPayNo.getString("total_amount")); // 转换为分
					SandPayPo po = new SandPayPo();
					po.setPay_notify(pay_notify);
					po.setSdorder_id(sdorder_id);
					po.setPayment_id(payment_id);
					po.setOrder_id(order_id);
					// 0002手机充值；0007 QQ充值；0008 卡充值；0001生活缴费；0013 电影订单；0000 其他
					if (type.equals("MobilePhoneDetailsActivity")) {
						po.setBusiness("0002");
					} else if (type.equals("PrepaidPhonQQActivity")) {
						po.setBusiness("0007");
					} else if (type.equals("PrepaidPhonPointCardActivity")) {
						po.setBusiness("0008");
					} else if (type.equals("BillDetailsActivity")) {
						po.setBusiness("0001");
					}else if (type.equals("MovieChooseSeatActivity")) {
						po.setBusiness("0013");//0013 电影订单
					} else if (type.equals("BusOrderInfoPreviousActivity")) {
						po.setBusiness("0000");
					} else {
						po.setBusiness("0000");//未知
					}
					// last_modify is read as a number and formatted by TimeUtil.getLongTime for
					// the payment object.
					long lastModify = Long.parseLong(jsonFromJSONObject_getGetPayNo.getString("last_modify"));
					po.setOrder_time(TimeUtil.getLongTime(lastModify));
					po.setOrder_amount(total_amount);
					// 调用支付接口
					paySPS.paySPS(myActivity, po);
				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
					Util.sendToast(myActivity, "支付失败" + "，请稍后再试");
				}
				break;
			case 30258: // 支付失败提示
				dismissDialog();
				// msg.obj is joined as a string, so a null obj shows as "null".
				Util.sendToast(myActivity, "支付失败" + "," + msg.obj + "，请稍后再试");
				break;
			case 20172: // 巴士预支付成功 进行统一处理
				// submit() depends on orderId, time and string_amount from the bus branch of
				// onCreate.
				submit();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_order_payment_info);
		// This closes a progress dialog still showing from the previous screen's request.
		dismissDialog();
		getRefresh(this);
		Cache.add(this);
		Toolbar toolbar = new Toolbar(this);
		toolbar.setToolbarCentreText("支付订单");
		Button bt = Toolbar.getToolbarButton(0);
		bt.setVisibility(View.VISIBLE);
		bt.setOnClickListener(this);
		tv_orderId = (TextView) findViewById(R.id.BusOrder_payment_tv_orderId);
		tv_createTime = (TextView) findViewById(R.id.BusOrder_payment_tv_createTime);
		tv_price = (TextView) findViewById(R.id.BusOrder_payment_tv_price);
		bt_submit = (Button) findViewById(R.id.BusOrder_payment_bt_submit);
		bt_cancel = (Button) findViewById(R.id.BusOrder_payment_bt_cancel);
		bt_submit.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
		// type must be present, since every branch below calls type.equals on it. The three if
		// blocks do not overlap, so at most one runs.
		type = getIntent().getStringExtra("type");
		//电影订单进入
		if(type.equals("MovieChooseSeatActivity")){
			orderId = getIntent().getStringExtra("orderId");
			string_amount = getIntent().getStringExtra("price");
			amout = MoneyUtil.getCurrency(string_amount);
			date = getIntent().getStringExtra("date");
			tv_orderId.setText(orderId);
			tv_createTime.setText(date);
			tv_price.setText(amout);
		}
		// 巴士确认订单进入
		if (type.equals("BusOrderInfoConfirm")) {
			Bundle extras = getIntent().getExtras();
			JSONObject jsonFromJSONObject;
			try {
				jsonFromJSONObject = new JSONObject(
						extras.getString("jsonOfdata"));
				System.out.println("[========json===========]"
						+ jsonFromJSONObject);
				time = jsonFromJSONObject.getString("createtime");
				Long longtime = Long.parseLong(time);
				orderId = jsonFromJSONObject.getString("id");
				string_amount = extras.getString("amount");
				amout = MoneyUtil.getCurrency(string_amount);
				date = TimeUtil.getLongToTime(longtime);
				tv_orderId.setText(orderId);
				tv_createTime.setText(date);
				tv_price.setText(amout);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 充值缴费订单进入
		if (type.equals("MobilePhoneDetailsActivity")
				|| type.equals("PrepaidPhonQQActivity")
				|| type.equals("PrepaidPhonPointCardActivity")
				|| type.equals("BillDetailsActivity")
				|| type.equals("OilCardTopupActivity")) {
			// For the oil-card flow this "orderId" extra holds the reply's id, not its order_id.
			orderId = getIntent().getStringExtra("orderId");
			string_amount = getIntent().getStringExtra("price");
			final String stx = "(含手续费)";
			amout = MoneyUtil.getCurrency(string_amount) + stx;
			// This local date hides the static date, so the static field is not updated on this
			// path.
			String date = getIntent().getStringExtra("date");
			tv_orderId.setText(orderId);
			tv_createTime.setText(TimeUtil.getDateConvert(date, 0));
			tv_price.setText(amout);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.BusOrder_payment_bt_submit:
			if (!Util.isConnectInternet(this)) {
				Toast.makeText(this, "请连接网络后再试", Toast.LENGTH_LONG).show();
				return;
			}
			// This assumes a logged-in user. onResume sends users without a session to login.
			String member_id = getCurrentUser().getMember_id();
			String session_id = getCurrentUser().getSession_id();
			// task is an MD5 of the current date-time string, so its value changes over time.
			String task = MD5.getMD5(TimeUtil.getDateTimeYMDHMS());
			showProgressDialog(myActivity, "正在进行支付,请稍候......");
			// The movie and virtual-order branches send these parameters. The bus branch sends
			// only postData2.
			String[] postData = {
					"&member_id=" + member_id,
					"&session_id=" + session_id,
					"&order_id=" + orderId,//订单号
					"&task=" + task };//任务参数
			// For a type none of these branches match, no request is sent, although the progress
			// dialog is already showing.
			if (type.equals("MovieChooseSeatActivity")) {
				//电影下单接口
				SandService3.sendProtocol(Protocol.pay_orders_hi_movie, postData,"MovieOrderPaymentResult");
			} else if (type.equals("BusOrderInfoConfirm")) {
				//巴士下单接口
				String[] postData2 = { "&orderCode=" + orderId,
						"&method=verifyOrder" };
				SandService4.sendProtocol(Protocol.orderToCreate, postData2,
						"OrderPaymentActivity_verifyOrder");
			} else if (type
					.equals("MobilePhoneDetailsActivity")
					|| type.equals("PrepaidPhonQQActivity")
					|| type.equals("PrepaidPhonPointCardActivity")
					|| type.equals("BillDetailsActivity")
					|| type.equals("OilCardTopupActivity")) {
				//虚拟订单支付接口
				SandService3.sendProtocol(Protocol.coach_xuni_order_pay,
						postData, "OrderPaymentActivity");
			}
			break;
		case R.id.BusOrder_payment_bt_cancel:
			// Bus and movie orders return to BusSerachActivity. CLEAR_TOP removes the activities
			// above an existing instance of it.
			if (type.equals("BusOrderInfoConfirm")
					|| type.equals("MovieChooseSeatActivity")) {
				finish();
				Intent busSerachActivity = new Intent(this,
						BusSerachActivity.class);
				busSerachActivity
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(busSerachActivity);
			} else {
				finish();
			}
			break;
		case R.id.titlebar_back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// paySPS.json holds the payment result JSON shared with the paySPS code. When it is blank
		// nothing is shown.
		System.out.println("--- 循环启动刷新页面----" + paySPS.json);
		getRefresh(this);
		if (getCurrentUser() != null) {
			if (StringUtil.isNotBlank(paySPS.json)) {
				try {
					JSONObject json = new JSONObject(paySPS.json);
					boolean flag = false;
					// flag is true only when responseCode equals "100000" exactly, and it is
					// passed to the result dialog.
					if (json.getString("responseCode").equals("100000")) {
						flag = true;
					}
					// The keys oder_id, oder_time and oder_amt are spelled as the result JSON has
					// them. oder_amt is divided by 100 before formatting, so "1250" gives 12.5.
					String tip = "订单号："
							+ json.getString("oder_id")
							+ "\n"
							+ "订单时间:"
							+ TimeUtil.getDateConversion(0,
									json.getString("oder_time"))
							+ "\n"
							+ "订单金额:"
							+ MoneyUtil.getCurrency(String.valueOf(Double
									.valueOf(json.getString("oder_amt"))
									.doubleValue() / 100)) + "\n" + "支付状态:"
							+ json.getString("rspMsg");
					paySPS.showAlertDialog(tip, OrderPaymentActivity.class, flag, "");
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		} else {
			Util.sendToast(myActivity, "登录超时，请重新登陆");
			// 用户未登录
			Intent userLoginActivity = new Intent();
			userLoginActivity.setClass(myActivity,
					UserLoginActivity.class);
			userLoginActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(userLoginActivity);
		}
		super.onResume();
	}
	
	/**
	 * 巴士订单：提交加密订单数据并初始化支付
	 */
	private static void submit() {
		// Nothing is built or sent unless paySPS.getDetection returns true.
		if(paySPS.getDetection(myActivity)){
			String version = "01"; // 版本号
			String charset = "UTF-8"; // 字符集
			String trans_type = "0001"; // 交易类型
			String merchant_name = "杉德在线支付SandPay"; // 商家名称
			String goods_content = ""; // 商品内容
			String custome_ip = "11"; // 发起交易ip地址
			String order_id = orderId; // 商家订单号
			String sm_billno = orderId;
			// time is in milliseconds and is turned into seconds, for example 1500000000000
			// becomes 1500000000, before format code 13 is applied.
			Long longtime = Long.parseLong(time);
			longtime = longtime / 1000;// 转换成秒
			String order_time = TimeUtil.getDateConvert(longtime.toString(), 13); // 日期
			// Appending to a StringBuilder turns a null string_amount into the text "null".
			String order_amoun = new StringBuilder().append(string_amount)
					.toString(); // 订单金额
			String order_amount = StringUtil.getAmt(order_amoun);// 转换成分
			String currency = "156"; // 币种
			String pay_kind = "01"; // 支付方式

			String merchant_attach = ""; // 商家附加数据
			String apiName = "bushandler";
			String method = "encryptOrderData";
			// 手工将参数拼接成json格式数据

			String data = "version=" + version + "*charset=" + charset
					+ "*trans_type=" + trans_type + "*merchant_id="
					+ Protocol.bus_merId + "*merchant_name=" + merchant_name
					+ "*goods_content=" + goods_content + "*custome_ip="
					+ custome_ip + "*order_id=" + order_id + "*sm_billno="
					+ sm_billno + "*order_time=" + order_time
					+ "*order_amount=" + order_amount + "*currency=" + currency
					+ "*pay_kind=" + pay_kind + "*front_url="
					+ Protocol.front_url + "*back_url=" + Protocol.front_url
					+ "*merchant_attach=" + merchant_attach;
			// The '*'-separated key=value list is wrapped as the single string value of a "data"
			// JSON field.
			String orderData = "{\"data\":\"" + data + "\"}";
			// Every '=' in orderData is replaced with "!@" before sending, so "version=01" becomes
			// "version!@01".
			String[] postData = { "&method=" + method, "&apiName=" + apiName,
					"&orderData=" + orderData.replaceAll("=", "!@") };
			// The payment object is passed to paySPS.init before the request is sent, using the
			// same order id, time and amount in fen as the request.
			SandPayPo po = new SandPayPo();
			po.setPay_notify(Protocol.front_url);
			po.setOrder_id(order_id);
			po.setOrder_time(order_time);
			po.setOrder_amount(order_amount);
			paySPS.init(po, myActivity);
			SandService4.sendProtocol(Protocol.coach_orders_order_pay, postData,
					"OrderPaymentActivity");
		}
	}
}
