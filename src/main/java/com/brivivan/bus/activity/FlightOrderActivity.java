/*
 * Collects the contact and passenger details for an order and, for a bus trip, passes them with
 * the ticket total to a confirmation screen. A static Handler takes server replies for saved
 * contacts and passengers. It parses their JSON into lists kept in static fields and fills the
 * contact name and phone fields through initcontacts and initorder. Choices made in the passenger,
 * contact or phone-book screens come back through onActivityResult, which rebuilds the passenger
 * rows inside lin; each row offers delete, which also sends a server request, or edit. onCreate
 * runs init before businessLogic and the bus-price setup because both read views that init looks
 * up.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.BusInfo;
import com.brivivan.sandlife.po.ContactBean;
import com.brivivan.sandlife.po.FlightContacts;
import com.brivivan.sandlife.po.Passenger;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.TransforWeekUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightOrderActivity extends BaseActivity {
	/**
	 * 选择乘客
	 */
	public static final int REQUESTCODE = 3786;
	/**
	 * Request code used when the contacts list is opened from the add-contact button.
	 */
	public static final int FREQUESTCODE = 3799;
	/**
	 * Result code checked in onActivityResult; the returned data must carry a "list" whose first
	 * element is the whole passenger list.
	 */
	public static final int RESULTPAORDERSSENGERCODE = 4510;

	/**
	 * Starts at 0. initorder and the first two row-building branches of onActivityResult read the
	 * passenger at this index instead of at the loop index.
	 */
	static int pos = 0;
	/**
	 * Index of the saved contact that initcontacts copies into the contact fields; starts at 0.
	 */
	private static int Fpos = 0;
	/**
	 * Set to 3 before the passenger picker opens and to 2 before the contacts list opens.
	 */
	public int Flightype = 1;
	public int index;
	Intent intent;

	private Button btn_next;
	private EditText et_contact_idCard;
	private LinearLayout ll_delivery;
	/**
	 * Views are static so the static Handler and the static helpers can reach them; each init call
	 * points them at the views of the newest instance.
	 */
	private static LinearLayout ll_delivery_type;
	private static LinearLayout ll_delivery_mode;
	private CheckBox is_insure;

	private static TextView tv_delivery_type;
	private static TextView tv_delivery_mode;
	private TextView tv_sum;

	private Button btn_add_contact;
	private Button btn_add_passenger;

	private static EditText et_contact_phone;
	private static EditText et_contact_name;
	public UserLoginResultPo lr;
	/**
	 * Container that receives one inflated row per displayed passenger.
	 */
	public static LinearLayout lin;

	private static EditText et_delivery_username;
	private static EditText et_delivery_phone_num;
	private static EditText et_delivery_zip_num;
	private static EditText et_delivery_address;
	/**
	 * Taken from the "type" extra; an absent or empty value sends "2" to the passenger picker, any
	 * other value sends "3".
	 */
	private String type;

	private static FlightContacts flight;
	private static Passenger passenger;
	/**
	 * Holds the contacts parsed from the latest FLIGHT_CONTACTS_TW reply.
	 */
	private static ArrayList<FlightContacts> flightContacts;
	/**
	 * Holds passengers parsed from the server or returned by a picker screen.
	 */
	static ArrayList<Passenger> passengers;
	/**
	 * Holds the rows initorder shows, filled from passengers.
	 */
	static ArrayList<Passenger> passengers1;
	/**
	 * Taken from the "orientation" extra; only "bus" turns on the price total and lets the next
	 * step go on.
	 */
	private String orientation;
	/**
	 * Each message dismisses the progress dialog first, whatever its type, and then is handled by
	 * msg.what.
	 */
	public static Handler Handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			if (msg.getData() != null) {
				switch (msg.what) {
				case HanderConstant.FLIGHT_CONTACTS_TW:
					// The list is rebuilt on every reply, so contacts from an earlier reply are
					// dropped.
					flightContacts = new ArrayList<FlightContacts>();
					String json = msg.getData().getString("jsonList");
					// A blank payload is shown in an alert, and nothing is parsed.
					if (StringUtil.isBlank(json)) {
						showAlertDialog("服务器返回数据错误:" + json, false, false);
						break;
					}
					JSONArray arr;
					try {
						arr = new JSONArray(json);
						for (int i = 0; i < arr.length(); i++) {
							// Each array element must be a JSON object; any other element throws
							// ClassCastException, which the JSONException handler does not catch.
							JSONObject temp = (JSONObject) arr.get(i);

							flight = new FlightContacts();
							// optString returns "" for a missing key, so absent fields become
							// empty strings instead of throwing.
							flight.setContact_id(temp.optString("contact_id"));
							flight.setMember_id(temp.optString("member_id"));
							flight.setName(temp.optString("name"));
							flight.setCard_type(temp.optString("card_type"));
							flight.setCard_number(temp.optString("card_number"));
							flight.setArea(temp.optString("area"));
							flight.setAddr(temp.optString("addr"));
							flight.setMobile(temp.optString("mobile"));
							flight.setZip(temp.optString("zip"));
							flight.setSex(temp.optString("sex"));
							flight.setIs_default(temp.optString("is_default"));
							// The list starts empty, so add(i, …) appends entries in reply order.
							flightContacts.add(i, flight);
						}
						initcontacts();

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case HanderConstant.FLIGHT_CONTACTS_TW_ERROR:
					String select_error = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(select_error, false, false);
					break;
				case HanderConstant.DELETE_PASSENGER:
					String jsonList = msg.getData().getString("jsonList");
					// The server's reply text is shown as a toast.
					Util.sendToast(myActivity, jsonList);
					break;
				case HanderConstant.DELETE_PASSENGER_ERROR:
					String jsonListComein = msg.getData().getString("SELECT_ERROR");
					Util.sendToast(myActivity, jsonListComein);
					break;
				case HanderConstant.FLIGHT_PASSENAGER_TW:
					String jjson = msg.getData().getString("json");
					if (StringUtil.isBlank(jjson)) {
						showAlertDialog("服务器返回数据错误:" + jjson, false, false);
						break;
					}
					try {
						// Both lists are replaced; passengers1 starts empty, and initorder then
						// adds a single entry to it.
						passengers = new ArrayList<Passenger>();
						passengers1 = new ArrayList<Passenger>();
						JSONArray arrjson = new JSONArray(jjson);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject temp = (JSONObject) arrjson.get(i);

							passenger = new Passenger();
							passenger.setBirthday(temp.optString("birthday"));
							passenger.setSex(temp.optString("sex"));
							passenger.setRemark(temp.optString("remark"));
							passenger.setCard_number(temp.optString("card_number"));
							passenger.setContact_id(temp.optString("contact_id"));
							passenger.setIs_default(temp.optString("is_default"));
							passenger.setLastname(temp.optString("lastname"));
							passenger.setFirstname(temp.optString("firstname"));
							passenger.setMember_id(temp.optString("member_id"));
							passenger.setPassenger(temp.optString("passenger"));
							passenger.setPoint(temp.optString("point"));
							passenger.setCard_type(temp.optString("card_type"));
							passenger.setCarray_name(temp.optString("carray_name"));
							passenger.setMobile(temp.optString("mobile"));

							passengers.add(i, passenger);
						}
						initorder();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case HanderConstant.FLIGHT_PASSENAGER_TW_ERROR:
					String pass_error = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(pass_error, false, false);
					break;

				}
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Shared by the add buttons, the two delivery rows, the next-step button and the toolbar back
	 * button.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_add_passenger:
				// The current user is read on each click, so a login made since the last click
				// counts.
				lr = getCurrentUser();

				// The old selection and its rows are cleared before the picker opens, so a
				// returned choice is drawn on an empty container.
				if (passengers != null && passengers.size() > 0) {
					passengers.clear();
				}
				if (passengers1 != null && passengers1.size() > 0) {
					passengers1.clear();
				}
				lin.removeAllViews();

				if (lr != null) {
					intent = new Intent(FlightOrderActivity.this, FlightPassagerActivity.class);
					Flightype = 3;
					Bundle bundle = new Bundle();
					if(type == null || "".equals(type)){
						bundle.putString("type", "2");
					}else{
						bundle.putString("type", "3");
					}
					
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUESTCODE);
				} else {
					intent = new Intent(FlightOrderActivity.this, UserLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_add_contact:
				lr = getCurrentUser();
				if (lr != null) {
					Intent intent = new Intent(FlightOrderActivity.this, FlightContactsActivity.class);
					// REORDER_TO_FRONT brings an existing contacts screen forward instead of
					// stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					Flightype = 2;
					startActivityForResult(intent, FREQUESTCODE);
				} else {
					Intent intent = new Intent(FlightOrderActivity.this, UserLoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.ll_delivery_type:
				Util.onCreateDialog(FlightOrderActivity.this, tv_delivery_type, carditems, "请选择配送类型");
				break;
			case R.id.ll_delivery_mode:
				Util.onCreateDialog(FlightOrderActivity.this, tv_delivery_mode, cardinfoitems, "请选择配送方式");
				break;
			case R.id.btn_next_step:
				// Checks run in order, and the first failure shows an alert and stops the click.
				// For example, an empty name shows "联系人不能为空", and the phone is never checked.
				if (StringUtil.isBlank(et_contact_name.getText().toString())) {
					showAlertDialog("联系人不能为空", false, false);
					break;
				}
				if (!RegexPattern.isPhone(et_contact_phone.getText().toString())) {
					showAlertDialog("请输入正确的手机号码", false, false);
					break;
				}
				if (!RegexPattern.isIdCardNo(et_contact_idCard.getText().toString())) {
					showAlertDialog("请输入正确的身份证号码", false, false);
					break;
				}
				// After validation only bus orders go on; any other orientation leaves the click
				// with no effect.
				if("bus".equals(orientation)){
					flight = new FlightContacts();
					Passenger passenger = new Passenger();
					passenger.setCard_number(et_contact_idCard.getText().toString());
					// For bus orders the bundle field holds the launching intent's extras, busInfo
					// included, so the confirmation screen gets busInfo, passenger and flight
					// together.
					bundle.putSerializable("passenger", passenger);
					flight.setName(et_contact_name.getText().toString());
					flight.setMobile(et_contact_phone.getText().toString());
					bundle.putSerializable("flight", flight);
					Intent intent = new Intent(myActivity,BusOrderInfoConfirm.class);
					// The insurance choice travels as its own boolean extra beside the bundle.
					intent.putExtra("isInsure", is_insure.isChecked());
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.titlebar_back_btn:
				finish();
				break;
			}
		}
	};
	/**
	 * Delivery-type options; businessLogic preselects the first entry.
	 */
	String[] carditems = { "行程单", "保险发票", "行程单+保险发票" };
	/**
	 * Delivery-mode options; businessLogic preselects the first entry.
	 */
	String[] cardinfoitems = { "快递（全国 ￥20元）", "自取（请联系代理商自取 ￥ 0元）" };
	/**
	 * Stays an empty Bundle unless the order is a bus order, in which case onCreate replaces it
	 * with the intent extras.
	 */
	private Bundle bundle = new Bundle();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_order_fill);
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();
		Intent intent = getIntent();
		orientation = intent.getStringExtra("orientation");
		type = intent.getStringExtra("type");
		// The insurance checkbox is looked up here, not in init, and before its listener is
		// attached.
		is_insure = (CheckBox) findViewById(R.id.is_insure);
		if("bus".equals(orientation)){
			bundle = intent.getExtras();
			BusInfo info = (BusInfo) bundle.get("busInfo");
			// The total is count × full price. For example, 2 tickets at "150" show "￥300". The
			// price must parse as an integer, or parseInt throws NumberFormatException.
			tv_sum.setText("￥" + info.getCount()*Integer.parseInt(info.getFullPrice()));
		}
		is_insure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				BusInfo info = (BusInfo) bundle.get("busInfo");
				if (info == null) return; // a flight order has no bus price to add to
				// insurance adds 3 per ticket
				if(isChecked){
					// For example, 2 tickets at 150 show 2×150 + 2×3 = "￥306" when checked and
					// "￥300" when unchecked.
					tv_sum.setText("￥" + (info.getCount()*Integer.parseInt(info.getFullPrice())+info.getCount()*3));
				}else{
					tv_sum.setText("￥" + info.getCount()*Integer.parseInt(info.getFullPrice()));
				}
				
			}
		});
	}

	private void businessLogic() {
		// Needs init to have run already, since these static views are assigned there.
		tv_delivery_type.setText(carditems[0]);
		tv_delivery_mode.setText(cardinfoitems[0]);
		getToolbar(this).setToolbarCentreText("乘客信息");
		Button bt_back = Toolbar.getToolbarButton(0);
		bt_back.setVisibility(View.VISIBLE);
		bt_back.setOnClickListener(onClickListener);
	}

	/**
	 * Looks up every view the class uses and attaches onClickListener to the five click targets;
	 * it must run before any code reads the static views.
	 */
	private void init() {
		ll_delivery = (LinearLayout) findViewById(R.id.ll_delivery);
		ll_delivery_type = (LinearLayout) findViewById(R.id.ll_delivery_type);
		ll_delivery_mode = (LinearLayout) findViewById(R.id.ll_delivery_mode);
		btn_add_contact = (Button) findViewById(R.id.btn_add_contact);
		btn_add_passenger = (Button) findViewById(R.id.btn_add_passenger);
		lin = (LinearLayout) findViewById(R.id.my_shop_item_layout);
		btn_next = (Button) findViewById(R.id.btn_next_step);

		tv_delivery_type = (TextView) findViewById(R.id.tv_delivery_type);
		tv_delivery_mode = (TextView) findViewById(R.id.tv_delivery_mode);
		tv_sum = (TextView) findViewById(R.id.tv_order_total_price);

		et_contact_name = (EditText) findViewById(R.id.et_contact_name);
		et_contact_phone = (EditText) findViewById(R.id.et_contact_phone);
		et_contact_idCard = (EditText) findViewById(R.id.et_contact_idCard);
		et_delivery_username = (EditText) findViewById(R.id.et_delivery_username);
		et_delivery_phone_num = (EditText) findViewById(R.id.et_delivery_phone_num);
		et_delivery_zip_num = (EditText) findViewById(R.id.et_delivery_zip_num);
		et_delivery_address = (EditText) findViewById(R.id.et_delivery_address);
		btn_add_contact.setOnClickListener(onClickListener);
		btn_add_passenger.setOnClickListener(onClickListener);
		btn_next.setOnClickListener(onClickListener);
		ll_delivery_type.setOnClickListener(onClickListener);
		ll_delivery_mode.setOnClickListener(onClickListener);
	}

	@Override
	protected void onResume() {
		// Calls getRefresh on each resume, before the base class's onResume.
		getRefresh(this);
		super.onResume();
	}

	/**
	 * Called from the FLIGHT_PASSENAGER_TW case just after both lists are recreated. It appends
	 * passengers[pos] to passengers1 and draws one row per entry. When passengers is null or
	 * empty, it returns with lin already cleared.
	 */
	private static void initorder() {
		lin.removeAllViews();

		if (passengers != null && passengers.size() >= 1) {
			passengers1.add(passengers.get(pos));
		} else {
			return;
		}

		for (int i = 0; i < passengers1.size(); i++) {
			// A fresh array is made on each pass and holds only the current row.
			View[] view = new View[passengers1.size()];
			view[i] = View.inflate(myActivity, R.layout.flight_order, null);
			final View row = view[i];
			final TextView my_shop_order_item_one = (TextView) view[i].findViewById(R.id.tv_no_sell_child);
			// The text view's layout id is replaced by the row index.
			my_shop_order_item_one.setId(i);
			my_shop_order_item_one.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(myActivity).setTitle("操作").setItems(R.array.arrcontent, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The tapped label is read from R.array.arrcontent and compared with
							// "删除" (delete) and "修改" (edit).
							String[] PK = myActivity.getResources().getStringArray(R.array.arrcontent);
							if (PK[which].equals("删除")) {
								// Deletion needs the index to be in range and a logged-in user.
								// The request carries member id, contact id, session id and an MD5
								// of the current timestamp as task. The entry and its row are then
								// removed together.
								if (pos < passengers1.size()) {
									if (getCurrentUser() != null) {
										String[] url = new String[] { "&member_id=" + getCurrentUser().getMember_id(),
												"&contact_id=" + passengers1.get(pos).getContact_id(), "&session_id=" + getCurrentUser().session_id,
												"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()) };
										SandService3.sendProtocol(Protocol.contact_del_getcheck, url,"order");
										passengers1.remove(pos);
										lin.removeView(row);
										dismissDialog();
									}
								}
							}
							if (PK[which].equals("修改")) {
								// Edit sends the passenger as "contacts" to the update screen and
								// finishes this activity, so the form here is discarded.
								Intent intent = new Intent(myActivity, FlightUpdataPassengerActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("contacts", passengers1.get(pos));
								intent.putExtras(bundle);
								myActivity.startActivity(intent);
								myActivity.finish();
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				}
			});

			StringBuffer sb = new StringBuffer();
			String resultpassenge = null;
			// A passenger value of "0" labels an adult ticket and "1" a child ticket; any other
			// value leaves resultpassenge null, which string concatenation prints as "null".
			if (passengers1.get(pos).getPassenger().equals("0")) {
				resultpassenge = "(成人票)";
			} else if (passengers1.get(pos).getPassenger().equals("1")) {
				resultpassenge = "(儿童票)";
			}
			sb.append(passengers1.get(pos).getLastname() + passengers1.get(pos).getFirstname() + resultpassenge + "\n");
			// A non-empty card type shows its converted label and the number. Otherwise a number
			// that passes the ID-card check gets the "身份证:" prefix, and else the text view is
			// hidden (8 is View.GONE).
			if (!passengers1.get(pos).getCard_type().equals("") && passengers1.get(pos).getCard_type() != null) {
				sb.append(TransforWeekUtil.flight_passenger(passengers1.get(pos).getCard_type()) + passengers1.get(pos).getCard_number());
			} else {
				if (RegexPattern.isIdCardNo(passengers1.get(pos).getCard_number())) {
					sb.append("身份证:" + passengers1.get(pos).getCard_number());
				} else {
					my_shop_order_item_one.setVisibility(8);
				}
			}
			my_shop_order_item_one.setText(sb);
			lin.addView(view[i]);
			// The name is built as last name followed by first name, and the phone is copied from
			// the same passenger.
			if (pos>=0) {
				String contact_name = passengers1.get(pos).getLastname() + passengers1.get(pos).getFirstname();
				et_contact_name.setText(contact_name);
				et_contact_name.setSelection(contact_name.length());
				et_contact_phone.setText(passengers1.get(pos).getMobile());
			}
		}
	}

	/**
	 * Copies contact Fpos into the name and phone fields; a null or empty list leaves them
	 * unchanged.
	 */
	private static void initcontacts() {
		if (flightContacts != null && flightContacts.size() > 0) {
			if (Fpos>=0) {
				et_contact_name.setText(flightContacts.get(Fpos).getName());
				et_contact_name.setSelection(flightContacts.get(Fpos).getName().length());
				et_contact_phone.setText(flightContacts.get(Fpos).getMobile());
			}
		}
	}

	/**
	 * Counts how many RESULTPAORDERSSENGERCODE results have been handled.
	 */
	private int K = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == FlightContactsActivity.FRESULTCODE) {
			Bundle c_bundle = data.getExtras();
			// The chosen contact arrives under "contacts", and its name and mobile fill the form,
			// with the cursor placed after the name.
			flight = (FlightContacts) c_bundle.get("contacts");
			et_contact_name.setText(flight.getName());
			et_contact_name.setSelection(flight.getName().length());
			et_contact_phone.setText(flight.getMobile());

		}
		if (resultCode == FlightPassagerActivity.RESULTCODE) {
			if (passengers != null && passengers.size() > 0) {
				passengers.clear();
			}
			if (passengers1 != null && passengers1.size() > 0) {
				passengers1.clear();
			}
			// The picker returns one passenger, so both lists are reset and passengers holds just
			// that entry before the rows are drawn.
			Bundle bundle = data.getExtras();
			passenger = (Passenger) bundle.get("passenger");
			// passengers is still null if no passenger reply has arrived from the server yet.
			if (passengers == null) passengers = new ArrayList<Passenger>();
			passengers.add(passenger);
			for (int i = 0; i < passengers.size(); i++) {
				View[] view = new View[passengers.size()];
				view[i] = View.inflate(myActivity, R.layout.flight_order, null);
				final View row = view[i];
				// Rows built here follow the same layout and delete/edit menu as in initorder, but
				// read from passengers.
				final TextView my_shop_order_item_one = (TextView) view[i].findViewById(R.id.tv_no_sell_child);
				my_shop_order_item_one.setId(i);
				my_shop_order_item_one.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new AlertDialog.Builder(myActivity).setTitle("操作").setItems(R.array.arrcontent, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String[] PK = myActivity.getResources().getStringArray(R.array.arrcontent);
								if (PK[which].equals("删除")) {
									if (pos < passengers.size()) {
										if (getCurrentUser() != null) {
											String[] url = new String[] { "&member_id=" + getCurrentUser().getMember_id(),
													"&contact_id=" + passengers.get(pos).getContact_id(), "&session_id=" + getCurrentUser().session_id,
													"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()) };
											SandService3.sendProtocol(Protocol.contact_del_getcheck, url,"order");
											passengers.remove(pos);
											lin.removeView(row);
											dismissDialog();
										}
									}
								}
								if (PK[which].equals("修改")) {
									Intent intent = new Intent(myActivity, FlightUpdataPassengerActivity.class);
									Bundle bundle = new Bundle();
									bundle.putSerializable("contacts", passengers.get(pos));
									intent.putExtras(bundle);
									myActivity.startActivity(intent);
									myActivity.finish();
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
					}
				});

				StringBuffer sb = new StringBuffer();
				String resultpassenge = null;
				if (passengers.get(pos).getPassenger().equals("0")) {
					resultpassenge = "(成人票)";
				} else if (passengers.get(pos).getPassenger().equals("1")) {
					resultpassenge = "(儿童票)";
				}
				sb.append(passengers.get(pos).getLastname() + passengers.get(pos).getFirstname() + resultpassenge + "\n");
				if (!passengers.get(pos).getCard_type().equals("") && passengers.get(pos).getCard_type() != null) {
					sb.append(TransforWeekUtil.flight_passenger(passengers.get(pos).getCard_type()) + passengers.get(pos).getCard_number());
				} else {
					if (RegexPattern.isIdCardNo(passengers.get(pos).getCard_number())) {
						sb.append("身份证:" + passengers.get(pos).getCard_number());
					} else {
						my_shop_order_item_one.setVisibility(8);
					}
				}
				my_shop_order_item_one.setText(sb);
				lin.addView(view[i]);
				if (pos >= 0) {
					String contact_name = passengers.get(pos).getLastname() + passengers.get(pos).getFirstname();
					et_contact_name.setText(contact_name);
					et_contact_name.setSelection(contact_name.length());
					et_contact_phone.setText(passengers.get(pos).getMobile());
				}
			}
		}
		if (resultCode == FlightContactsActivity.CONTACTRESULTCODE) {
			Bundle mobile_bundle = data.getExtras();
			// A phone-book entry: its trimmed display name fills the name field, and its number is
			// cleaned before it fills the phone field.
			ContactBean mobilePhoneStringJson = (ContactBean) mobile_bundle.getSerializable("mobilePhoneStringJson");
			et_contact_name.setText(mobilePhoneStringJson.getDisplayName().trim());
			et_contact_name.setSelection(mobilePhoneStringJson.getDisplayName().trim().length());
			String phoneNum = mobilePhoneStringJson.getPhoneNum();
			String numInput = "";
			// Spaces are removed by splitting and rejoining. For example, "138 1234 5678" becomes
			// "13812345678".
			String[] sp = phoneNum.split(" ");
			for (int i = 0; i < sp.length; i++) {
				if (sp[i] != "") {
					numInput += sp[i];
				}
			}
			String phone = StringUtil.StringFilter(numInput);
			// Only numbers longer than 11 characters that start with "86" are changed here. The first
			// two characters are dropped, e.g. "86 138 1234 5678" → "8613812345678" →
			// "13812345678". Longer numbers without a leading "86" leave the field as it was.
			if (phone.length() > 11) {
				// strip a leading country code
				if (phone.startsWith("86")) {
					String tt = phone.substring(2, phone.length());

					// A valid stripped number is used as is. Otherwise the first 11 characters are
					// tried when it is longer, an 11-character value is written unchanged, and
					// anything shorter clears the field and shows a hint.
					if (!RegexPattern.isPhone(tt)) {
						if (tt.length() > 11) {
							String cc = tt.substring(0, 11);
							if (!RegexPattern.isPhone(cc)) {
								et_contact_phone.setText("");
								et_contact_phone.setHint("请输入正确的号码");
							} else {
								et_contact_phone.setText(cc);
							}
						} else if (tt.length() == 11) {
							et_contact_phone.setText(tt);
						} else {
							et_contact_phone.setText("");
							et_contact_phone.setHint("请输入正确的号码");
						}
					} else {
						et_contact_phone.setText(tt);
					}

				}
			} else if (phone.length() < 11) {
				String mobiephone = StringUtil.StringFilter(phone);
				if (!RegexPattern.isPhone(mobiephone)) {
					et_contact_phone.setText("");
					et_contact_phone.setHint("请输入正确的号码");
				}

			} else {
				String mobiephone = StringUtil.StringFilter(phone);
				if (!RegexPattern.isPhone(mobiephone)) {
					et_contact_phone.setText("");
					et_contact_phone.setHint("请输入正确的号码");
				} else {
					et_contact_phone.setText(mobiephone);
				}
			}

		}
		// The "list" extra's first element is cast to the passenger list, and every passenger gets
		// a fresh row in the cleared container.
		if (resultCode == RESULTPAORDERSSENGERCODE) {
			ArrayList<Parcelable> list = data.getExtras().getParcelableArrayList("list");
			passengers = (ArrayList<Passenger>) list.get(0);
			lin.removeAllViews();
			for (int i = 0; i < passengers.size(); i++) {
				View[] view = new View[passengers.size()];
				view[i] = View.inflate(myActivity, R.layout.flight_order, null);
				final View row = view[i];
				final TextView my_shop_order_item_one = (TextView) view[i].findViewById(R.id.tv_no_sell_child);
				my_shop_order_item_one.setId(i);
				my_shop_order_item_one.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new AlertDialog.Builder(myActivity).setTitle("操作").setItems(R.array.arrcontent, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String[] PK = myActivity.getResources().getStringArray(R.array.arrcontent);
								if (PK[which].equals("删除")) {
									// Rows in this branch pick their passenger by the row's current
									// position in the row container.
									my_shop_order_item_one.getId();
									// Removing the entry from passengers and the row from lin in
									// the same step keeps the list index and the child index
									// aligned for the remaining rows.
									int idx = lin.indexOfChild(row);
									String[] url = new String[] { "&member_id=" + getCurrentUser().getMember_id(),
											"&contact_id=" + passengers.get(idx).getContact_id(),
											"&session_id=" + getCurrentUser().session_id, "&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()) };
									SandService3.sendProtocol(Protocol.contact_del_getcheck, url,"order");
									passengers.remove(idx);
									lin.removeView(row);
									dismissDialog();
								}
								if (PK[which].equals("修改")) {
									Intent intent = new Intent(myActivity, FlightUpdataPassengerActivity.class);
									Bundle bundle = new Bundle();
									bundle.putSerializable("contacts", passengers.get(lin.indexOfChild(row)));
									intent.putExtras(bundle);
									myActivity.startActivity(intent);
									myActivity.finish();
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
					}
				});

				StringBuffer sb = new StringBuffer();
				String resultpassenge = null;
				// Row text here uses the loop index i, while the contact fields below use pos.
				if (passengers.get(i).getPassenger().equals("0")) {
					resultpassenge = "(成人票)";
				} else if (passengers.get(i).getPassenger().equals("1")) {
					resultpassenge = "(儿童票)";
				}
				sb.append(passengers.get(i).getLastname() + passengers.get(i).getFirstname() + resultpassenge + "\n");
				if (!passengers.get(i).getCard_type().equals("") && passengers.get(i).getCard_type() != null) {
					sb.append(TransforWeekUtil.flight_passenger(passengers.get(i).getCard_type()) + passengers.get(i).getCard_number());
				} else {
					if (RegexPattern.isIdCardNo(passengers.get(i).getCard_number())) {
						sb.append("身份证:" + passengers.get(i).getCard_number());
					} else {
						my_shop_order_item_one.setVisibility(8);
					}
				}
				my_shop_order_item_one.setText(sb);
				lin.addView(view[i]);
				// Each pass overwrites the contact fields with passengers[pos], so the fields show
				// that one passenger whatever the loop count.
				if (pos >= 0) {
					String contact_name = passengers.get(pos).getLastname() + passengers.get(pos).getFirstname();
					et_contact_name.setText(contact_name);
					et_contact_name.setSelection(contact_name.length());
					et_contact_phone.setText(passengers.get(pos).getMobile());
				}
			}
			K++;
		}
		// The base class is called after this class's branches have run.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every key, back included, goes on to the default handling below.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

		}

		return super.onKeyDown(keyCode, event);

	}
}
