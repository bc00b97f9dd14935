/*
 * Shows one order of one of three business kinds and lets the user pay, cancel or ask for a
 * refund. onCreate binds the views in init, then businessLogic reads the "businessType" and "type"
 * extras, rebuilds the order from a serialized object or a JSON string extra, and calls
 * DetailInfo, DetailBus or DetailMovie to fill the screen and set the status. Button clicks send
 * SandService3 requests tagged "DuePaymentActicity" or "canclemobilephone". The static Handler
 * reacts to result messages and, for pay info, builds a SandPayPo from the static order fields.
 * onResume reports the result held in paySPS.json.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.BusTicketOrder;
import com.brivivan.sandlife.po.MobileOrder;
import com.brivivan.sandlife.po.MoviesOrder;
import com.brivivan.sandlife.sandbao.SandPayPo;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.AsyncImageLoader;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.MenuHomeActivity;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未支付
 */
public class DuePaymentActicity extends BaseActivity {
	/**
	 * Labels filled by the Detail methods; each is written only in the branch for its own business
	 * kind, so labels of other kinds keep their layout defaults.
	 */
	private TextView noPayMent_TextView_State, noPayMent_TextView_OrderId,
			noPayMent_TextView_Amt, noPayMent_TextView_OrderTime,
			noPayMent_TextView_Text, noPayMent_TextView_OrderId02,
			noPayMent_TextView_Data, noPayMent_TextView_ContactName,
			noPayMent_TextView_ContactPhone, noPayMent_TextView_Name01,
			noPayMent_TextView_Name02, noPayMent_TextView_Name03,
			noPayMent_TextView_Name04, noPayMent_TextView_Order01,
			noPayMent_TextView_Order02, noPayMent_TextView_Order03,
			noPayMent_TextView_Order04, noPayMent_TextView_SeatAdd,
			noPayMent_TextView_MovieName, noPayMent_TextView_MovieAdd,
			noPayMent_TextView_MovieData, noPayMent_TextView_MovieData02,
			noPayMent_TextView_Route, noPayMent_TextView_Address;
	/**
	 * Containers switched per business kind: 01 for bill and recharge orders, 02 for bus, 04 for
	 * movie. 03 is hidden by every status branch except unpaid. The Name01 to Name03 rows are
	 * hidden per type code in DetailInfo.
	 */
	private LinearLayout noPayMent_LinearLayout01, noPayMent_LinearLayout02,
			noPayMent_LinearLayout03, noPayMent_LinearLayout04,
			noPayMent_LinearLayout_Name01, noPayMent_LinearLayout_Name02,
			noPayMent_LinearLayout_Name03;
	private ImageView noPayMent_ImageView;

	/**
	 * Pay, cancel and refund buttons all share onClickListener, which tells them apart by view id.
	 */
	private Button sure_payment, cancle_order, noPayMent_Button_ReturGoods;

	/**
	 * These four are static so that the static Handler can read them when the pay-info reply
	 * arrives. They outlive this activity. The back key in onKeyDown and toolbar button 0 reset them to null.
	 */
	private static MobileOrder mobile = null;
	private static BusTicketOrder busTicketOrder = null;
	private static MoviesOrder moviesorder = null;
	private static String type = null;
	/**
	 * Raw JSON string from the "json" extra, used only when no serialized order was passed.
	 */
	private String json;
	/**
	 * Business kind from the "businessType" extra: "01" uses mobile, "02" uses busTicketOrder,
	 * "03" uses moviesorder. Many methods call equals on it, so the extra has to be present or
	 * they throw NullPointerException.
	 */
	private String businessTypetype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_payment);

		getRefresh(this);
		Cache.add(this);

		// init has to run before businessLogic, because businessLogic and the Detail methods write
		// to the views that init looks up.
		init();

		businessLogic();
	}

	@Override
	protected void onResume() {
		Util.print("**************重新启动***************");
		getRefresh(this);

		// A blank paySPS.json means there is no payment result to report, so no dialog is built.
		if (StringUtil.isNotBlank(paySPS.json)) {
			try {
				JSONObject jsonObject = new JSONObject(paySPS.json);
				boolean falg = false;
				// Only responseCode "100000" sets the success flag; any other code still shows the
				// dialog, with the flag false.
				if (jsonObject.getString("responseCode").equals("100000")) {
					falg = true;
				}
				// oder_amt is treated as cents and divided by 100, so "1234" becomes 12.34 before
				// MoneyUtil formats it. A missing key throws JSONException and a non-numeric
				// amount throws NumberFormatException; both are only printed, and no dialog
				// appears.
				String msg = "订单号："
						+ jsonObject.getString("oder_id")
						+ "\n订单时间:"
						+ TimeUtil.getDateConversion(0,
								jsonObject.getString("oder_time"))
						+ "\n订单金额:"
						+ MoneyUtil.getCurrency(String.valueOf(Double
								.valueOf(jsonObject.getString("oder_amt")) /100))
						+ "\n支付状态:" + jsonObject.getString("rspMsg");
				// The dialog gets MyShopOrderActivity as its target class together with the
				// success flag worked out above.
				paySPS.showAlertDialog(msg, MyShopOrderActivity.class, falg,
						null);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		super.onResume();
	}

	/**
	 * Looks up every view of R.layout.no_payment and attaches the one click listener to the three
	 * buttons; it depends on setContentView having run.
	 */
	private void init() {

		noPayMent_TextView_State = (TextView) findViewById(R.id.NoPayMent_TextView_State);
		noPayMent_TextView_OrderId = (TextView) findViewById(R.id.NoPayMent_TextView_OrderId);
		noPayMent_TextView_OrderTime = (TextView) findViewById(R.id.NoPayMent_TextView_OrderTime);
		noPayMent_TextView_Amt = (TextView) findViewById(R.id.NoPayMent_TextView_Amt);
		noPayMent_TextView_Text = (TextView) findViewById(R.id.NoPayMent_TextView_Text);
		noPayMent_TextView_OrderId02 = (TextView) findViewById(R.id.NoPayMent_TextView_OrderId02);
		noPayMent_TextView_Data = (TextView) findViewById(R.id.NoPayMent_TextView_Data);
		noPayMent_TextView_ContactName = (TextView) findViewById(R.id.NoPayMent_TextView_ContactName);
		noPayMent_TextView_ContactPhone = (TextView) findViewById(R.id.NoPayMent_TextView_ContactPhone);
		noPayMent_TextView_Name01 = (TextView) findViewById(R.id.NoPayMent_TextView_Name01);
		noPayMent_TextView_Name02 = (TextView) findViewById(R.id.NoPayMent_TextView_Name02);
		noPayMent_TextView_Name03 = (TextView) findViewById(R.id.NoPayMent_TextView_Name03);
		noPayMent_TextView_Name04 = (TextView) findViewById(R.id.NoPayMent_TextView_Name04);
		noPayMent_TextView_Order01 = (TextView) findViewById(R.id.NoPayMent_TextView_Order01);
		noPayMent_TextView_Order02 = (TextView) findViewById(R.id.NoPayMent_TextView_Order02);
		noPayMent_TextView_Order03 = (TextView) findViewById(R.id.NoPayMent_TextView_Order03);
		noPayMent_TextView_Order04 = (TextView) findViewById(R.id.NoPayMent_TextView_Order04);
		noPayMent_TextView_SeatAdd = (TextView) findViewById(R.id.NoPayMent_TextView_SeatAdd);
		noPayMent_TextView_MovieName = (TextView) findViewById(R.id.NoPayMent_TextView_MovieName);
		noPayMent_TextView_MovieAdd = (TextView) findViewById(R.id.NoPayMent_TextView_MovieAdd);
		noPayMent_TextView_MovieData = (TextView) findViewById(R.id.NoPayMent_TextView_MovieData);
		noPayMent_TextView_MovieData02 = (TextView) findViewById(R.id.NoPayMent_TextView_MovieData02);
		noPayMent_TextView_Route = (TextView) findViewById(R.id.NoPayMent_TextView_Route);
		noPayMent_TextView_Address = (TextView) findViewById(R.id.NoPayMent_TextView_Address);

		noPayMent_LinearLayout01 = (LinearLayout) findViewById(R.id.NoPayMent_LinearLayout01);
		noPayMent_LinearLayout02 = (LinearLayout) findViewById(R.id.NoPayMent_LinearLayout02);
		noPayMent_LinearLayout03 = (LinearLayout) findViewById(R.id.NoPayMent_LinearLayout03);
		noPayMent_LinearLayout04 = (LinearLayout) findViewById(R.id.NoPayMent_LinearLayout04);
		noPayMent_LinearLayout_Name01 = (LinearLayout) findViewById(R.id.NoPayMent_LinearLayout_Name01);
		noPayMent_LinearLayout_Name02 = (LinearLayout) findViewById(R.id.NoPayMent_LinearLayout_Name02);
		noPayMent_LinearLayout_Name03 = (LinearLayout) findViewById(R.id.NoPayMent_LinearLayout_Name03);

		noPayMent_ImageView = (ImageView) findViewById(R.id.NoPayMent_ImageView);

		sure_payment = (Button) findViewById(R.id.sure_payment);
		cancle_order = (Button) findViewById(R.id.cancle_order);
		noPayMent_Button_ReturGoods = (Button) findViewById(R.id.NoPayMent_Button_ReturGoods);
		sure_payment.setOnClickListener(onClickListener);
		cancle_order.setOnClickListener(onClickListener);
		noPayMent_Button_ReturGoods.setOnClickListener(onClickListener);

	}

	/**
	 * Pay and cancel do nothing when getCurrentUser() is null. They pick their request from
	 * businessTypetype and read the order id from the static order for that kind, so that field
	 * must not be null.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sure_payment:
				// 缴费支付
				if (getCurrentUser() != null) {

					// The three kind checks are separate ifs, but businessTypetype can equal only
					// one of them, so a click sends at most one request; an unknown kind sends
					// nothing.
					if (businessTypetype.equals("01")) {
						// Query fragments appended to the protocol URL. task is the MD5 of the
						// current timestamp, so its value changes from one request to the next.
						final String[] url = {
								"&member_id=" + getCurrentUser().getMember_id(),
								"&session_id="
										+ getCurrentUser().getSession_id(),
								"&order_id=" + mobile.getOrder_id(),
								"&task="
										+ MD5.getMD5(TimeUtil
												.getDateTimeYMDHMS()) };

						showProgressDialog(myActivity, "请稍等...");
						// The Handler calls dismissDialog after every message it handles, which
						// closes progress dialogs such as the one opened here.
						SandService3.sendProtocol(Protocol.coach_xuni_order_pay,
								url, "DuePaymentActicity");
					}

					// 长途客运支付
					if (businessTypetype.equals("02")) {
						final String[] url = {
								"&member_id=" + getCurrentUser().getMember_id(),
								"&session_id="
										+ getCurrentUser().getSession_id(),
								"&order_id=" + busTicketOrder.getOrder_id(),
								"&task="
										+ MD5.getMD5(TimeUtil
												.getDateTimeYMDHMS()) };

						showProgressDialog(myActivity, "请稍等...");
						SandService3.sendProtocol(Protocol.pay_bus_order, url,
								"DuePaymentActicity");
					}

					// 电影票支付
					if (businessTypetype.equals("03")) {
						final String[] url = {
								"&member_id=" + getCurrentUser().getMember_id(),
								"&session_id="
										+ getCurrentUser().getSession_id(),
								"&order_id=" + moviesorder.getMo_order_id(),
								"&task="
										+ MD5.getMD5(TimeUtil
												.getDateTimeYMDHMS()) };

						showProgressDialog(myActivity, "请稍等...");
						SandService3.sendProtocol(Protocol.movie_order, url,
								"DuePaymentActicity");
					}

				}
				break;
			// Cancel sends the member and session fragments plus code and function fragments. Here
			// task is the plain timestamp rather than its MD5, and every kind uses the tag
			// "canclemobilephone".
			case R.id.cancle_order:
				if (getCurrentUser() != null) {

					if (businessTypetype.equals("01")) {
						String[] url = {
								"&member_id=" + getCurrentUser().getMember_id(),
								"&session_id="
										+ getCurrentUser().getSession_id(),
								"&task=" + TimeUtil.getDateTimeYMDHMS(),
								"&code=lifeOrders", "&function=canceOrders",
								"&order_id=" + mobile.getOrder_id() };

						showProgressDialog(myActivity, "加载中....");
						SandService3.sendProtocol(
								Protocol.store_order_pay, url,
								"canclemobilephone");
					}
					// Bus orders cancel through Protocol.pay_bus_order, and the other two kinds
					// use Protocol.store_order_pay. DetailBus hides the cancel button for this
					// kind.
					if (businessTypetype.equals("02")) {
						String[] url = {
								"&member_id=" + getCurrentUser().getMember_id(),
								"&session_id="
										+ getCurrentUser().getSession_id(),
								"&task=" + TimeUtil.getDateTimeYMDHMS(),
								"&code=coachOrders", "&function=canceOrders",
								"&order_id=" + busTicketOrder.getOrder_id() };

						showProgressDialog(myActivity, "加载中....");
						SandService3.sendProtocol(
								Protocol.pay_bus_order, url,
								"canclemobilephone");
					}
					if (businessTypetype.equals("03")) {
						String[] url = {
								"&member_id=" + getCurrentUser().getMember_id(),
								"&session_id="
										+ getCurrentUser().getSession_id(),
								"&task=" + TimeUtil.getDateTimeYMDHMS(),
								"&code=movieOrders", "&function=canceOrders",
								"&order_id=" + moviesorder.getMo_order_id() };

						showProgressDialog(myActivity, "加载中....");
						SandService3.sendProtocol(
								Protocol.store_order_pay, url,
								"canclemobilephone");
					}
				}
				break;
			// 申请退款
			case R.id.NoPayMent_Button_ReturGoods:
				// Passes type, businessType and the static order of the current kind under
				// "Serializable" to ReturnPackageActivity; for an unknown kind no order is put.
				Intent intent = new Intent(myActivity,
						ReturnPackageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", type);
				bundle.putString("businessType", businessTypetype);
				// 缴费
				if (businessTypetype.equals("01")) {
					bundle.putSerializable("Serializable", mobile);
				}
				// 长途客运
				if (businessTypetype.equals("02")) {
					bundle.putSerializable("Serializable", busTicketOrder);
				}
				// 电影票
				if (businessTypetype.equals("03")) {
					bundle.putSerializable("Serializable", moviesorder);
				}
				// 非虚拟商品
				bundle.putInt("Virtualproduct", 0);
				intent.putExtras(bundle);
				startActivity(intent);

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sets up the toolbar, reads the extras and rebuilds the order for the current kind. A
	 * "Serializable" extra takes priority over the "json" extra. Each path ends in the matching
	 * Detail method, which is skipped when parsing throws JSONException. getIntent().getExtras()
	 * is dereferenced before any null check, so the extras have to exist.
	 */
	private void businessLogic() {
		final Toolbar toolbar = new Toolbar(myActivity);
		toolbar.showLeftButton();
		toolbar.setToolbarLiftButtonText("");
		// Toolbar button 0 clears the static orders like the back key and finishes the activity,
		// but does not open MenuHomeActivity.
		Toolbar.getToolbarButton(0).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mobile = null;
				busTicketOrder = null;
				moviesorder = null;
				type = null;
				myActivity.finish();
			}
		});
		// type goes into a static field so the Handler can later pass it to SandPayPo.setBusiness.
		businessTypetype = getIntent().getExtras().getString("businessType");
		type = getIntent().getExtras().getString("type");
		Bundle bundle;
		// 缴费类型
		if (businessTypetype.equals("01")) {
			// For kind "01" the containers are set here before DetailInfo runs; DetailBus and
			// DetailMovie set their own.
			noPayMent_LinearLayout01.setVisibility(View.VISIBLE);
			noPayMent_LinearLayout02.setVisibility(View.GONE);
			noPayMent_LinearLayout04.setVisibility(View.GONE);
			cancle_order.setVisibility(View.VISIBLE);
			bundle = getIntent().getExtras();
			if (bundle != null) {
				// 传入的订单对象
				if (bundle.getSerializable("Serializable") != null
						&& !bundle.getSerializable("Serializable").equals("")) {
					mobile = (MobileOrder) bundle.getSerializable("Serializable");
					DetailInfo(toolbar);
				}
				// 传入的json数据
				else if (bundle.getString("json") != null
						&& !bundle.getString("json").equals("")) {
					json = bundle.getString("json");
					try {
						JSONObject js = new JSONObject(json);
						JSONArray arr = new JSONArray(js.getString("data"));
						// Each element of the "data" array replaces mobile, so only the last one
						// is shown. An empty array leaves mobile unchanged, either null or an
						// order from an earlier screen, and DetailInfo then reads that value.
						for (int i = 0; i < arr.length(); i++) {
							JSONObject temp = (JSONObject) arr.get(i);

							// optString turns a missing key into an empty string instead of
							// throwing. Any other exception is printed, the loop goes on, and
							// mobile keeps whatever fields were already set.
							try {
								mobile = new MobileOrder();

								mobile.setSdorder_id(temp
										.optString("sdorder_id"));

								mobile.setPaytime(temp.optString("paytime"));

								mobile.setOrder_id(temp.optString("order_id"));

								mobile.setCurrency(temp.optString("currency"));

								mobile.setPay_status(temp
										.optString("pay_status"));

								mobile.setCreatetime(temp
										.optString("createtime"));

								mobile.setRegion_name(temp
										.optString("region_name"));

								mobile.setUsername(temp.optString("username"));

								mobile.setMark_text(temp.optString("mark_text"));

								mobile.setAccount_date(temp
										.optString("account_date"));

								mobile.setCompany_name(temp
										.optString("company_name"));

								mobile.setAccount_basis(temp
										.optString("account_basis"));

								mobile.setTotal_amount(temp
										.optString("total_amount"));

								mobile.setReceive_status(temp
										.optString("receive_status"));

								mobile.setStatus(temp.optString("status"));

								mobile.setPayed(temp.optString("payed"));

								mobile.setFinal_amount(temp
										.optString("final_amount"));

								mobile.setReceive_time(temp
										.optString("receive_time"));

								mobile.setCost(temp.optString("cost"));

								mobile.setAccount_name(temp
										.optString("account_name"));

								mobile.setMember_id(temp
										.optString("member_id"));

								mobile.setNum(temp.optString("num"));

								mobile.setShip_status(temp
										.optString("ship_status"));

								mobile.setLast_modify(temp
										.optString("last_modify"));

								mobile.setSource_device(temp
										.optString("source_device"));

								mobile.setDisabled(temp.optString("disabled"));

								mobile.setPayment_type(temp
										.optString("payment_type"));

								mobile.setOrder_type(temp
										.optString("order_type"));

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						DetailInfo(toolbar);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}

		// 长途客运
		if (businessTypetype.equals("02")) {
			bundle = getIntent().getExtras();
			if (bundle != null) {
				// 传入的订单对象
				if (bundle.getSerializable("Serializable") != null
						&& !bundle.getSerializable("Serializable").equals("")) {
					busTicketOrder = (BusTicketOrder) bundle
							.getSerializable("Serializable");
					DetailBus(toolbar);
				}
				// 传入的json数据
				else if (bundle.getString("json") != null
						&& !bundle.getString("json").equals("")) {
					json = bundle.getString("json");
					try {
						JSONObject js = new JSONObject(json);
						JSONArray arr = new JSONArray(js.getString("data"));
						for (int i = 0; i < arr.length(); i++) {
							JSONObject temp = (JSONObject) arr.get(i);

							// Bus fields use getString, so a single missing key throws
							// JSONException. The outer catch prints it, and DetailBus is then not
							// called.
							busTicketOrder = new BusTicketOrder();

							busTicketOrder.setSdorder_id(temp
									.getString("sdorder_id"));

							busTicketOrder.setTicketnums(temp
									.getString("ticketnums"));

							busTicketOrder
									.setStatus(temp.getString("status"));

							busTicketOrder.setPayed(temp.getString("payed"));

							busTicketOrder.setTel(temp.getString("tel"));

							busTicketOrder.setFinal_amount(temp
									.getString("final_amount"));

							busTicketOrder.setPay_time(temp
									.getString("pay_time"));

							busTicketOrder.setOrder_id(temp
									.getString("order_id"));

							busTicketOrder.setGetticketcode(temp
									.getString("getticketcode"));

							busTicketOrder.setMember_id(temp
									.getString("member_id"));

							busTicketOrder.setCreatetime(temp
									.getString("createtime"));

							busTicketOrder.setPay_status(temp
									.getString("pay_status"));

							busTicketOrder.setCreatetime(temp
									.getString("createtime"));

							busTicketOrder.setJyid(temp.getString("jyid"));

							busTicketOrder.setLast_modified(temp
									.getString("last_modified"));

							busTicketOrder.setBuscode(temp.getString("buscode"));

							busTicketOrder.setShip_email(temp
									.getString("ship_email"));

							busTicketOrder.setShip_status(temp
									.getString("ship_status"));

							busTicketOrder.setMark_text(temp
									.getString("mark_text"));

							busTicketOrder.setName(temp.getString("name"));

							busTicketOrder.setOrder_batch_bn(temp
									.getString("order_batch_bn"));

							busTicketOrder.setTickets_status(temp
									.getString("tickets_status"));

							busTicketOrder.setOrder_type(temp
									.getString("order_type"));

							busTicketOrder.setMobile(temp.getString("mobile"));

						}
						DetailBus(toolbar);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}

		// 电影票
		if (businessTypetype.equals("03")) {
			bundle = getIntent().getExtras();
			if (bundle != null) {
				// 传入的订单对象
				if (bundle.getSerializable("Serializable") != null
						&& !bundle.getSerializable("Serializable").equals("")) {
					moviesorder = (MoviesOrder) getIntent().getExtras()
							.getSerializable("Serializable");
					DetailMovie(toolbar);
				}

				// 传入的json数据
				else if (bundle.getString("json") != null
						&& !bundle.getString("json").equals("")) {
					json = bundle.getString("json");
					try {
						JSONObject js = new JSONObject(json);
						JSONArray arr = new JSONArray(js.getString("data"));
						// As with mobile, each element replaces moviesorder and only the last one
						// is kept. optString turns missing keys into empty strings.
						for (int i = 0; i < arr.length(); i++) {
							JSONObject temp = (JSONObject) arr.get(i);

							moviesorder = new MoviesOrder();

							moviesorder.setMo_show_time(temp
									.optString("mo_show_time"));
							moviesorder.setMo_benefit_money(temp
									.optString("mo_benefit_money"));
							moviesorder.setMo_phone(temp.optString("mo_phone"));
							moviesorder.setMo_hall_name(temp
									.optString("mo_hall_name"));
							moviesorder
									.setMo_price(temp.optString("mo_price"));
							moviesorder.setMo_language(temp
									.optString("mo_language"));
							moviesorder.setMo_contact(temp
									.optString("mo_contact"));
							moviesorder.setMo_selectSeats(temp
									.optString("mo_selectSeats"));
							moviesorder.setMo_update_time(temp
									.optString("mo_update_time"));
							moviesorder.setMo_ticket_stauts(temp
									.optString("mo_ticket_stauts"));
							moviesorder.setMo_num(temp.optString("mo_num"));
							moviesorder.setMo_version(temp
									.optString("mo_version"));
							moviesorder.setMo_source_device(temp
									.optString("mo_source_device"));
							moviesorder.setMo_price(temp.optString("mo_price"));
							moviesorder.setMo_cin_name(temp
									.optString("mo_cin_name"));
							moviesorder.setMo_sdorder_id(temp
									.optString("mo_sdorder_id"));
							moviesorder.setMo_order_id(temp
									.optString("mo_order_id"));
							moviesorder.setMo_member_name(temp
									.optString("mo_member_name"));
							moviesorder.setMo_mov_name(temp
									.optString("mo_mov_name"));
							moviesorder.setMo_create_time(temp
									.optString("mo_create_time"));
							moviesorder.setMo_total_money(temp
									.optString("mo_total_money"));
							moviesorder.setMo_play_time(temp
									.optString("mo_play_time"));
							moviesorder.setMo_logo(temp.optString("mo_logo"));
							moviesorder.setMo_member_id(temp
									.optString("mo_member_id"));
							moviesorder.setMo_status(temp
									.optString("mo_status"));
							moviesorder.setDisabled(temp.optString("disabled"));
							moviesorder.setMo_pay_status(temp
									.optString("mo_pay_status"));
							moviesorder.setMo_remark(temp
									.optString("mo_remark"));

						}
						DetailMovie(toolbar);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Fills the movie view from the static moviesorder: poster, order id, update time, price,
	 * film, cinema, show time and countdown, hall and seats, route and address taken from the
	 * remark JSON, and finally the status branch.
	 */
	private void DetailMovie(final Toolbar toolbar) {
		toolbar.setToolbarCentreText("电影票订单");
		noPayMent_LinearLayout01.setVisibility(View.GONE);
		noPayMent_LinearLayout02.setVisibility(View.GONE);
		noPayMent_LinearLayout04.setVisibility(View.VISIBLE);
		cancle_order.setVisibility(View.VISIBLE);
		// If loadDrawable returns a drawable right away, it is shown. Otherwise the placeholder
		// stays until the callback sets the image.
		AsyncImageLoader imageLoader = new AsyncImageLoader();
		Drawable d = imageLoader
				.loadDrawable(moviesorder.getMo_logo(),
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								noPayMent_ImageView
										.setImageDrawable(imageDrawable);
							}
						});
		// The placeholder is always set first, so the branch below changes the image only when d
		// is not null.
		noPayMent_ImageView.setImageResource(R.drawable.placeholder_loading);
		if (d == null) {
			noPayMent_ImageView.setImageResource(R.drawable.placeholder_loading);
		} else {
			noPayMent_ImageView.setImageDrawable(d);
		}
		// 订单号
		noPayMent_TextView_OrderId.setText(moviesorder.getMo_order_id());
		// 订单时间
		Long l = Long.parseLong(moviesorder.getMo_update_time());
		// mo_update_time has to be numeric for parseLong. An empty or non-numeric value throws
		// NumberFormatException, and no method in this class catches it.
		noPayMent_TextView_OrderTime.setText(TimeUtil.getLongToTime(l));
		// 价格
		noPayMent_TextView_Amt.setText(MoneyUtil.getCurrency(moviesorder
				.getMo_price()));
		// 电影名称
		noPayMent_TextView_MovieName.setText("《"
				+ moviesorder.getMo_mov_name() + "》");
		// 电影院地址
		noPayMent_TextView_MovieAdd.setText(moviesorder.getMo_cin_name());
		// 电影院时间
		noPayMent_TextView_MovieData.setText(moviesorder.getMo_show_time());

		// Html.fromHtml lets the countdown string returned by TimeUtil.calculateData carry markup.
		noPayMent_TextView_MovieData02.setText(Html.fromHtml("距离放映:"
				+ TimeUtil.calculateData(moviesorder.getMo_show_time())));
		// 座位号
		noPayMent_TextView_SeatAdd.setText(moviesorder.getMo_hall_name()
				+ "(" + moviesorder.getMo_selectSeats() + ")");
		// 路线
		try {
			// mo_remark is parsed as a JSON object holding subway, bus and cinemaAddress. If
			// parsing fails or a key is missing, the route and address keep their earlier text,
			// and the status branch still runs.
			JSONObject jsonObject = new JSONObject(moviesorder.getMo_remark());
			String subway = jsonObject.getString("subway");
			String bus = jsonObject.getString("bus");
			String cinemaAddress = jsonObject.getString("cinemaAddress");
			// subway and bus are joined, and once the joined text reaches 100 characters it is cut
			// to 100 with "..." added. For example, 130 characters show the first 100 plus "...",
			// and exactly 100 also gets "...".
			if ((subway + bus).length() >= 100) {
				noPayMent_TextView_Route.setText((subway + bus).substring(0,
						100) + "...");
			} else {
				noPayMent_TextView_Route.setText((subway + bus));
			}
			noPayMent_TextView_Address.setText(cinemaAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 订单状态
		if (moviesorder.getMo_status().equals("dead")) {
			// The order of checks matters. dead overrides every payment flag; then pay status "0"
			// means unpaid; then ticket status "0" means paid but still processing, with refund
			// offered; anything else counts as issued. Only the unpaid branch leaves
			// LinearLayout03 as it is.
			noPayMent_TextView_State.setText("已作废");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);
		} else if (moviesorder.getMo_pay_status().equals("0")) {
			noPayMent_TextView_State.setText("未支付");
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);
		} else if (moviesorder.getMo_ticket_stauts().equals("0")) {
			noPayMent_TextView_State.setText("已支付(处理中)");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.VISIBLE);
		} else {
			noPayMent_TextView_State.setText("已出票");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);
		}

	}

	/**
	 * Fills the bus view from the static busTicketOrder and hides the cancel button. createtime
	 * has to be numeric for parseLong.
	 */
	private void DetailBus(final Toolbar toolbar) {
		toolbar.setToolbarCentreText("长途客运订单");
		noPayMent_LinearLayout01.setVisibility(View.GONE);
		noPayMent_LinearLayout02.setVisibility(View.VISIBLE);
		noPayMent_LinearLayout04.setVisibility(View.GONE);
		cancle_order.setVisibility(View.GONE);
		noPayMent_TextView_OrderId.setText(busTicketOrder.getOrder_id());
		Long l = Long.parseLong(busTicketOrder.getCreatetime());
		noPayMent_TextView_OrderTime
				.setText(TimeUtil.getLongToTime(l));
		noPayMent_TextView_Amt.setText(MoneyUtil
				.getCurrency(busTicketOrder.getFinal_amount()));
		try {
			// mark_text is read as a comma-separated pair: for "A,B" this label shows "A" and the
			// date label shows "B". Without a comma the first part is the whole text. A null
			// mark_text makes split throw, and the raw value is set instead.
			noPayMent_TextView_Text.setText(busTicketOrder.getMark_text()
					.split(",")[0]);
		} catch (Exception e) {
			noPayMent_TextView_Text.setText(busTicketOrder.getMark_text());
		}

		noPayMent_TextView_OrderId02.setText(busTicketOrder.getJyid());

		try {
			// Index 1 exists only when mark_text contains a comma. "A" alone throws
			// ArrayIndexOutOfBoundsException, and the date label then shows the conversion-error
			// text.
			noPayMent_TextView_Data.setText(busTicketOrder.getMark_text()
					.split(",")[1]);
		} catch (Exception e) {
			noPayMent_TextView_Data.setText("时间转换错误");
		}
		noPayMent_TextView_ContactName.setText(busTicketOrder.getName());
		noPayMent_TextView_ContactPhone.setText(busTicketOrder.getMobile());

		// Uses the same check order as the movie view, with tickets_status deciding between
		// processing and issued.
		if (busTicketOrder.getStatus().equals("dead")) {
			noPayMent_TextView_State.setText("已作废");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);

		} else if (busTicketOrder.getPay_status().equals("0")) {
			noPayMent_TextView_State.setText("未支付");
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);
		} else if (busTicketOrder.getTickets_status().equals("0")) {
			noPayMent_TextView_State.setText("已支付(处理中)");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.VISIBLE);
		} else {
			noPayMent_TextView_State.setText("已出票");
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);
			noPayMent_LinearLayout03.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the bill and recharge view from the static mobile and sets title and labels by the
	 * static type code. Each code has its own if, so a code outside the six listed sets only the
	 * order id, time, amount and status, with no toolbar title. type must not be null.
	 */
	private void DetailInfo(Toolbar toolbar) {
		noPayMent_TextView_OrderId.setText(mobile.getOrder_id());
		// createtime has to be numeric, or parseLong throws NumberFormatException.
		Long l = Long.parseLong(mobile.getCreatetime());
		noPayMent_TextView_OrderTime
				.setText(TimeUtil.getLongToTime(l));
		noPayMent_TextView_Amt.setText(MoneyUtil.getCurrency(mobile
				.getTotal_amount()));

		// 0001 水费
		if (type.equals("0001")) {
			toolbar.setToolbarCentreText("水费缴费订单");
			noPayMent_TextView_Name01.setText("收费单位:");
			// Payment type "barcode" gives the barcode wording for the second label; any other
			// value, including an empty one, gives the account-number wording.
			if (mobile.getPayment_type().equals("barcode")) {
				noPayMent_TextView_Name02.setText("账单条码:");
			} else {
				noPayMent_TextView_Name02.setText("账单户号:");
			}
			// The third label and its value are shown only when account_date is not blank;
			// otherwise both are hidden.
			if (StringUtil.isNotBlank(mobile.getAccount_date())) {
				noPayMent_TextView_Name03.setText("充值条码:");
				noPayMent_TextView_Name03.setVisibility(View.VISIBLE);
			} else {
				noPayMent_TextView_Name03.setVisibility(View.GONE);
			}

			noPayMent_TextView_Order01.setText(mobile.getCompany_name());
			noPayMent_TextView_Order02.setText(mobile.getAccount_basis());
			if (StringUtil.isNotBlank(mobile.getAccount_date())) {
				noPayMent_TextView_Order03.setText(mobile.getAccount_date());
				noPayMent_TextView_Order03.setVisibility(View.VISIBLE);
			} else {
				noPayMent_TextView_Order03.setVisibility(View.GONE);
			}
			// For this type the Name03 row is hidden whatever account_date holds.
			noPayMent_LinearLayout_Name03.setVisibility(View.GONE);
		}

		// 0000通讯费
		if (type.equals("0000")) {
			toolbar.setToolbarCentreText("通讯费订单");
			noPayMent_TextView_Name01.setText("收费机构:");
			if (mobile.getPayment_type().equals("barcode")) {
				noPayMent_TextView_Name02.setText("账单条码:");
			} else {
				noPayMent_TextView_Name02.setText("账单户号:");
			}
			if (StringUtil.isNotBlank(mobile.getAccount_date())) {
				noPayMent_TextView_Name03.setText("账单日期:");
				noPayMent_TextView_Name03.setVisibility(View.VISIBLE);
			} else {
				noPayMent_TextView_Name03.setVisibility(View.GONE);
			}

			noPayMent_TextView_Order01.setText(mobile.getCompany_name());
			noPayMent_TextView_Order02.setText(mobile.getAccount_basis());
			if (StringUtil.isNotBlank(mobile.getAccount_date())) {
				noPayMent_TextView_Order03.setText(mobile.getAccount_date());
				noPayMent_TextView_Order03.setVisibility(View.VISIBLE);
			} else {
				noPayMent_TextView_Order03.setVisibility(View.GONE);
			}
			noPayMent_LinearLayout_Name03.setVisibility(View.GONE);
		}
		// QQ充值
		if (type.equals("0007")) {
			toolbar.setToolbarCentreText("QQ币充值订单");
			noPayMent_TextView_Name01.setText("业务类型:");
			noPayMent_TextView_Name02.setText("充值号码:");

			noPayMent_TextView_Order01.setText(mobile.getRegion_name()
					+ mobile.getCompany_name());
			noPayMent_TextView_Order02.setText(mobile.getAccount_basis());
			noPayMent_LinearLayout_Name02.setVisibility(View.GONE);
			noPayMent_LinearLayout_Name03.setVisibility(View.GONE);
		}
		// 游戏点卡
		if (type.equals("0008")) {
			toolbar.setToolbarCentreText("游戏点卡订单");
			noPayMent_TextView_Name01.setText("点卡大类:");
			noPayMent_TextView_Name02.setText("所在区:");
			noPayMent_TextView_Name03.setText("所在服务器:");
			noPayMent_TextView_Name04.setText("充值账号:");

			try {
				// For game cards mark_text holds a JSON object with productName, areaCode,
				// serviceCode and accountNo.
				String json = mobile.getMark_text();
				JSONObject jsonObject = new JSONObject(json);

				noPayMent_TextView_Order01.setText(jsonObject
						.getString("productName"));

				String areaCode = jsonObject.getString("areaCode");
				String serviceCode = jsonObject.getString("serviceCode");

				// A blank areaCode hides the LinearLayout_Name01 row instead of filling Order02,
				// and a blank serviceCode hides LinearLayout_Name02.
				if (StringUtil.isNotBlank(areaCode)) {
					noPayMent_TextView_Order02.setText(areaCode);
				} else {
					noPayMent_LinearLayout_Name01.setVisibility(View.GONE);
				}
				if (StringUtil.isNotBlank(serviceCode)) {
					noPayMent_TextView_Order03.setText(serviceCode);
				} else {
					noPayMent_LinearLayout_Name02.setVisibility(View.GONE);
				}
				noPayMent_TextView_Order04.setText(jsonObject
						.getString("accountNo"));
			} catch (JSONException e) {
				// If mark_text is not valid JSON or lacks a key, containers 01 and 02 are hidden.
				// Fields set before the failing key keep their values.
				noPayMent_LinearLayout01.setVisibility(View.GONE);
				noPayMent_LinearLayout02.setVisibility(View.GONE);
			}
		}

		// 0002手机充值
		if (type.equals("0002")) {
			toolbar.setToolbarCentreText("手机充值订单");
			noPayMent_TextView_Name01.setText("运营商:");
			noPayMent_TextView_Name02.setText("充值号码:");

			noPayMent_TextView_Order01.setText(mobile.getRegion_name()
					+ mobile.getCompany_name());
			noPayMent_TextView_Order02.setText(mobile.getAccount_basis());
			noPayMent_LinearLayout_Name02.setVisibility(View.GONE);
			noPayMent_LinearLayout_Name03.setVisibility(View.GONE);
		}
		// 0009油卡充值
		if (type.equals("0009")) {
			toolbar.setToolbarCentreText("油卡充值订单");
			noPayMent_TextView_Name01.setText("收费机构:");
			noPayMent_TextView_Name02.setText("油卡卡号:");
			noPayMent_TextView_Name03.setText("持卡人:");

			noPayMent_LinearLayout_Name03.setVisibility(View.GONE);
			noPayMent_TextView_Order01.setText(mobile.getCompany_name());
			noPayMent_TextView_Order02.setText(mobile.getAccount_basis());
			noPayMent_TextView_Order03.setText(mobile.getAccount_name());

		}

		// 订单状态
		if (mobile.getStatus().equals("dead")) {
			// The check order matches the other views. Here the last branch, reached when
			// receive_status is not "0", shows a successful payment.
			noPayMent_TextView_State.setText("已作废");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);

		} else if (mobile.getPay_status().equals("0")) {
			noPayMent_TextView_State.setText("未支付");
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);

		} else if (mobile.getReceive_status().equals("0")) {
			noPayMent_TextView_State.setText("已支付(处理中)");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.VISIBLE);
		} else {
			noPayMent_TextView_State.setText("缴费成功");
			noPayMent_LinearLayout03.setVisibility(View.GONE);
			noPayMent_Button_ReturGoods.setVisibility(View.GONE);
		}
	}

	/**
	 * Being static, this Handler can read only static state, so it uses the static order fields
	 * and type. Its payload is in getData(): "json" on cancel success, "SELECT_ERROR" on failures
	 * and "data" for pay info.
	 */
	public static Handler Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// After the switch, dismissDialog and super.handleMessage run for every message,
			// including unknown codes.
			if (msg.getData() != null) {
				switch (msg.what) {
				// 取消订单
				case HanderConstant.MOBILE_CANCLE:
					String json = msg.getData().getString("json");
					showAlertDialog("取消成功", true, true);
					break;
				// 取消订单失败
				case HanderConstant.MOBILE_CANCLE_ORDER:
					String json2 = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(json2, false, false);
					break;
				case HanderConstant.SELECT_ERROR:
					String json3 = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(json3, false, false);
					break;
				// 获取杉德支付信息
				case 10086:

					// The data JSON has to supply pay_notify, sdorder_id, payment_id, order_id and
					// total_amount. If any key is missing, JSONException is thrown and an error
					// dialog shows the raw data instead of starting payment.
					String json4 = msg.getData().getString("data");
					try {
						JSONObject jsonObject = new JSONObject(json4);

						// Double-quote characters are stripped from pay_notify before it goes into
						// SandPayPo.
						String pay_notify = jsonObject.getString("pay_notify")
								.replace("\"", "");
						String sdorder_id = jsonObject.getString("sdorder_id");
						String payment_id = jsonObject.getString("payment_id");
						String order_id = jsonObject.getString("order_id");
						String mobileAmount = jsonObject.getString("total_amount");
						SandPayPo sandPay = new SandPayPo();
						sandPay.setPay_notify(pay_notify);
						sandPay.setSdorder_id(sdorder_id);
						sandPay.setPayment_id(payment_id);
						sandPay.setOrder_id(order_id);
						// type is the static code set in businessLogic. After the back key or
						// toolbar button has cleared it, it is null.
						sandPay.setBusiness(type);
						// The order time comes from the first non-null of mobile, busTicketOrder
						// and moviesorder, checked in that order, whatever the current business
						// type. These fields are static, so they can still hold an order from an
						// earlier screen unless the back key or toolbar button cleared them.
						if (mobile != null && !mobile.equals("")) {
							sandPay.setOrder_time(TimeUtil
									.getDateConvert(mobile.getCreatetime(),
											13));
						} else if (busTicketOrder != null
								&& !busTicketOrder.equals("")) {
							sandPay.setOrder_time(TimeUtil
									.getDateConvert(busTicketOrder
											.getCreatetime(), 13));
						} else if (moviesorder != null
								&& !moviesorder.equals("")) {
							sandPay.setOrder_time(TimeUtil
									.getDateConvert(moviesorder
											.getMo_create_time(), 13));
						}

						// total_amount goes through StringUtil.getAmt. If all three orders are
						// null, the order time stays unset and payment still starts.
						sandPay.setOrder_amount(StringUtil.getAmt(mobileAmount));

						// Hands the filled SandPayPo to paySPS along with myActivity.
						paySPS.paySPS(myActivity, sandPay);
					} catch (JSONException e) {
						e.printStackTrace();
						showAlertDialog("服务器返回数据错误:" + json4, false, false);
					}
					break;

				default:
					break;
				}
			}
			dismissDialog();
			super.handleMessage(msg);
		}
	};

	/**
	 * 返回按键处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled, and only on its first press, when the repeat count is 0.
		// That press clears the static orders and type, finishes this screen and opens
		// MenuHomeActivity with type 3. Held-down repeats do nothing more.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				mobile = null;
				busTicketOrder = null;
				moviesorder = null;
				type = null;
				myActivity.finish();
				Intent intent = new Intent(myActivity, MenuHomeActivity.class);
				intent.putExtra("type", 3);
				startActivity(intent);

			}
		}
		// Every key event, including a handled back press, is still passed on to the superclass.
		return super.onKeyDown(keyCode, event);
	}

}
