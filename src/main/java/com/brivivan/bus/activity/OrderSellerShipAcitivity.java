/*
 * Shows a newly created order batch and starts its payment. onCreate sends the create-order
 * request built from the intent's URL parts and fills in the delivery address; the static gHandler
 * takes the reply, builds one Sellerorders per seller and reveals the order view. Pressing submit
 * sends a pay request, and the handler turns the pay reply into a SandPayPo passed to paySPS.
 * After paying, onResume reads paySPS.json and shows the result. Views and order data sit in
 * static fields so the static handler can reach them, so getId must run before any reply arrives.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Receiver;
import com.brivivan.sandlife.po.Sellerorders;
import com.brivivan.sandlife.po.ShopBusOrder;
import com.brivivan.sandlife.sandbao.SandPayPo;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.GsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSellerShipAcitivity extends BaseActivity {

	private static OrderSellerShipAcitivity activity;
	/**
	 * Bound by getId and written by init; static so the static handler can fill them.
	 */
	private static TextView order_batch_bn, totalmoney, PayMent_TextView_OrderTime;
	private static String order_batch;
	private static double total;
	private static Sellerorders sellerorders;
	/**
	 * One entry per key of seller_orders in the create reply; its size chooses batch or
	 * single-order payment on submit.
	 */
	private static ArrayList<Sellerorders> listorder;
	private static TextView NoPayMent_TextView_address, NoPayMent_TextView_people, NoPayMent_TextView_mobile;
	private static ScrollView orderScrollview;
	private static Button submitbutton;
	String[] Url;

	private ArrayList<Receiver> contacts;
	/**
	 * Keys of seller_orders, gathered first and then used in order to fetch each seller's JSON.
	 */
	private static ArrayList<String> shopListColor1;
	private Receiver receiver; // 地址实体信息
	/**
	 * Index of the contact and order shown; it starts at 0 and nothing shown here changes it.
	 */
	private static int pos = 0;
	/**
	 * Handles server replies by msg.what: order creation, pay request, and their two error cases.
	 */
	public static Handler gHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The progress dialog is dismissed for every message, errors included, before the
			// payload is looked at.
			dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				Bundle data = msg.getData();
				if (data != null) {
					String json;
					switch (msg.what) {
						case HanderConstant.CREATEORDER :
							json = data.getString("jsonList");

							if (StringUtil.isBlank(json)) {
								showAlertDialog("服务器返回数据错误:" + json, false, false);
								break;
							}
							try {
								JSONObject o = new JSONObject(json);
								JSONObject shopjson;
								order_batch = o.getString("order_batch_bn");
								// A non-numeric total throws; the catch below shows an alert and the
								// order view is never shown.
								total = Double.valueOf((o.getString("total")));
								String seller_orders = o.getString("seller_orders");
								JSONObject jsonObject = new JSONObject(seller_orders);
								Iterator<?> iterator;

								iterator = jsonObject.keys();
								while (iterator.hasNext()) {
									String jName = (String) iterator.next();
									shopListColor1.add(jName);
								}
								// With keys "a" and "b", j = 0 and 1 build two Sellerorders stored
								// at those indexes, so listorder.size() becomes 2 and submit pays
								// by batch.
								for (int j = 0; j < shopListColor1.size(); j++) {
									shopjson = new JSONObject(jsonObject.getString(shopListColor1.get(j)));

									sellerorders= new Sellerorders();
									sellerorders.setOrder_id(shopjson.getString("order_id"));
									sellerorders.setMember_id(shopjson.getString("member_id"));
									// createtime arrives as a string of digits; a non-numeric
									// value throws and falls to the alert below.
									Long createtime = Long.parseLong(shopjson.getString("createtime"));
									sellerorders.setCreatetime(TimeUtil.getLongTime(createtime));
									sellerorders.setSeller_name(shopjson.getString("seller_name"));
									sellerorders.setTotal_amount(Double.valueOf(shopjson.getString("total_amount")));

									listorder.add(j, sellerorders);
								}
								// The order view and submit button stay hidden until a reply has
								// parsed fully, so a bad reply leaves nothing to pay.
								orderScrollview.setVisibility(View.VISIBLE);
								submitbutton.setVisibility(View.VISIBLE);
								init();
							} catch (Exception e) {
								e.printStackTrace();
								showAlertDialog("服务器返回数据错误:" + json, false, false);
							}
							break;

						case HanderConstant.SHOP_BUS_ORDER :
							json = data.getString("jsonList");
							if (StringUtil.isBlank(json)) {
								showAlertDialog("服务器返回数据错误:" + json, false, false);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(json);
									// This branch is taken when order_id is a JSON array, as in a
									// batch payment; its payment fields are read straight from the
									// top level and the order id is sent empty.
									if (!(jsonObject.optJSONArray("order_id") == null) && !jsonObject.optJSONArray("order_id").equals("")) {
										jsonObject.getJSONArray("order_id");
										SandPayPo PayPo = new SandPayPo();
										PayPo.setPay_notify(jsonObject.getString("pay_notify"));
										PayPo.setSdorder_id(jsonObject.getString("sdorder_id"));
										PayPo.setPayment_id(jsonObject.getString("payment_id"));
										PayPo.setOrder_id("");
										PayPo.setBusiness("0002");
										// Uses the static sellerorders, which holds the last
										// seller order built from the create reply.
										PayPo.setOrder_time(sellerorders.getCreatetime());
										PayPo.setOrder_amount(StringUtil.getAmt(jsonObject.getString("total_amount")));
										paySPS.paySPS(myActivity, PayPo);
									} else {
										// Otherwise the reply maps to ShopBusOrder, which supplies
										// a single order id.
										Gson gson = GsonUtil.create();
										ShopBusOrder shopbusorder = gson.fromJson(json, ShopBusOrder.class);
										SandPayPo PayPo = new SandPayPo();
										PayPo.setPay_notify(shopbusorder.getPay_notify());
										PayPo.setSdorder_id(shopbusorder.getSdorder_id());
										PayPo.setPayment_id(shopbusorder.getPayment_id());
										PayPo.setOrder_id(shopbusorder.getOrder_id());
										PayPo.setBusiness("0002");
										PayPo.setOrder_time(sellerorders.getCreatetime());
										PayPo.setOrder_amount(StringUtil.getAmt(shopbusorder.getTotal_amount()));
										paySPS.paySPS(myActivity, PayPo);
									}
								} catch (Exception e) {
									e.printStackTrace();
									showAlertDialog("服务器返回数据错误:" + json, false, false);
								}

							}
							break;

						case HanderConstant.CREATEORDER_ERROR :
							json = data.getString("SELECT_ERROR");
							showAlertDialog(json, false, false);
							break;

						case HanderConstant.SHOP_BUS_ORDER_ERROR :
							json = data.getString("SELECT_ERROR");
							showAlertDialog(json, false, false);
							// A failed pay request closes the screen after the alert instead of
							// leaving the order open.
							myActivity.finish();
							break;
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.order_submit : {
					if (getCurrentUser() != null) {
						// More than one seller order means a batch, so the pay request names the
						// batch number and leaves order_id empty.
						if (listorder.size() > 1) {
							// task is the MD5 of the current timestamp, so it changes on each
							// request.
							String[] url = {"&member_id=" + getCurrentUser().getMember_id(), "&session_id=" + getCurrentUser().getSession_id(), "&order_batch_bn=" + order_batch, "&order_id=", "&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS())};
							OrderSellerShipAcitivity.showProgressDialog(OrderSellerShipAcitivity.myActivity, "请稍等...");
							SandService3.sendProtocol(Protocol.coach_orders_order_pay, url, "orderseller");
						} else {// 普通订单支付
							// With one seller order the batch number is sent empty and that
							// order's id is used instead.
							String[] url = {"&member_id=" + getCurrentUser().getMember_id(), "&session_id=" + getCurrentUser().getSession_id(), "&order_batch_bn=", "&order_id=" + listorder.get(0).getOrder_id(), "&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS())};
							OrderSellerShipAcitivity.showProgressDialog(OrderSellerShipAcitivity.myActivity, "请稍等...");
							SandService3.sendProtocol(Protocol.coach_orders_order_pay, url, "orderseller");
						}
					}
				}
					break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderseller);

		getId();
		getRefresh(this);
		Cache.add(this);
		BaseActivity.getToolbar(this).setToolbarCentreText("订单详情");

		// Lists are recreated here, so data from an earlier visit to this screen is dropped.
		listorder = new ArrayList<Sellerorders>();
		shopListColor1 = new ArrayList<String>();

		Bundle b = getIntent().getExtras();
		if (b != null) {
			Url = b.getStringArray("url");
			// Contacts and receiver are optional extras; each is read only when present.
			if (!(b.getSerializable("contants") == null) && !b.getSerializable("contants").equals("")) {
				contacts = (ArrayList<Receiver>) b.getSerializable("contants");
			}
			if (!(b.getSerializable("receiver") == null) && !b.getSerializable("receiver").equals("")) {
				receiver = (Receiver) b.getSerializable("receiver");
			}
		}

		// The create-order request goes out at once; its reply reaches gHandler as CREATEORDER or
		// CREATEORDER_ERROR.
		OrderSellerShipAcitivity.showProgressDialog(OrderSellerShipAcitivity.myActivity, "加载中....");
		SandService3.sendProtocol(Protocol.creates_orders, Url, null);

		// The contact at pos fills the address fields first.
		if (contacts != null && contacts.size() > 0 && pos <= contacts.size()) {
			NoPayMent_TextView_address.setText(contacts.get(pos).getAddr());
			NoPayMent_TextView_people.setText(contacts.get(pos).getName());
			NoPayMent_TextView_mobile.setText(contacts.get(pos).getMobile());
		}

		// A passed receiver overrides the contact, since it is applied second.
		if (receiver != null && !receiver.equals("")) {
			NoPayMent_TextView_address.setText(receiver.getAddr());
			NoPayMent_TextView_people.setText(receiver.getName());
			NoPayMent_TextView_mobile.setText(receiver.getMobile());
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; key repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (contacts != null && contacts.size() > 0) {
				contacts.clear();
			}
			if (receiver != null && !receiver.equals("")) {
				receiver = null;
			}
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		System.out.println("--- 循环启动刷新页面----");
		getRefresh(this);
		JSONObject jsonObject;
		boolean falg = false;
		// paySPS.json holds the payment result once paySPS has run; while it is blank nothing is
		// shown.
		if (StringUtil.isNotBlank(paySPS.json)) {
			try {
				jsonObject = new JSONObject(paySPS.json);
				// Only responseCode "100000" marks the payment as successful; any other code still
				// shows the dialog with falg false.
				if (jsonObject.getString("responseCode").equals("100000")) {// 成功
					falg = true;
				}
				// oder_amt is in cents: "12345" divided by 100.0 gives 123.45 before currency
				// formatting.
				String msg = "订单号：" + jsonObject.getString("oder_id") + "\n" + "订单时间:" + TimeUtil.getDateConversion(0, jsonObject.getString("oder_time")) + "\n" + "订单金额:" + MoneyUtil.getCurrency(String.valueOf((Double.valueOf(jsonObject.getString("oder_amt")) / 100.0))) + "\n" + "支付状态:" + jsonObject.getString("rspMsg");
				paySPS.showAlertDialog(msg, MyShopOrderActivity.class, falg, null);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}

	public void getId() {
		order_batch_bn = (TextView) findViewById(R.id.order_batch_bn);
		totalmoney = (TextView) findViewById(R.id.totalmoney);
		PayMent_TextView_OrderTime = (TextView) findViewById(R.id.PayMent_TextView_OrderTime);
		NoPayMent_TextView_address = (TextView) findViewById(R.id.NoPayMent_TextView_address);
		NoPayMent_TextView_people = (TextView) findViewById(R.id.NoPayMent_TextView_people);
		NoPayMent_TextView_mobile = (TextView) findViewById(R.id.NoPayMent_TextView_mobile);
		orderScrollview = (ScrollView) findViewById(R.id.orderScrollview);
		submitbutton = (Button) findViewById(R.id.order_submit);
		submitbutton.setOnClickListener(clickListener);
	}

	/**
	 * Static so gHandler can call it after the create reply has filled order_batch, total and
	 * listorder.
	 */
	private static void init() {
		order_batch_bn.setText(order_batch);
		totalmoney.setText(MoneyUtil.getCurrency(String.valueOf(total)));
		Long Time;
		// The time shows only when an order exists at pos; with an empty list the field is left as
		// it was.
		if (pos < listorder.size()) {
			// createtime was stored as TimeUtil.getLongTime's output and is parsed back to a long
			// for TimeExchange.
			Time = Long.parseLong(listorder.get(pos).getCreatetime());
			PayMent_TextView_OrderTime.setText(TimeExchange.getStringTime(String.valueOf(Time)));
		}
	}
}
