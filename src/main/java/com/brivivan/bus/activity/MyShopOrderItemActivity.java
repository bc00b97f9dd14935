/*
 * Shows the details of one shop order and lets the user pay for it, cancel it, or pick items to
 * return. The order comes from the launching intent, either as a serialized "shop" object or as a
 * "json" string. It fills the text views and builds an item list whose adapter tracks checkbox
 * state by position. Pay and cancel requests go through SandService3, and the static Handler turns
 * the replies into a payment call or a navigation step. The Handler reads the static data field,
 * so businessLogic must set data before a pay reply arrives; onResume shows the payment result
 * that paySPS leaves in paySPS.json.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivan.sandlife.JsonParse.GsonParse;
import com.brivivan.sandlife.adapter.MyShopItem;
import com.brivivan.sandlife.adapter.ViewHolder;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.ShopBusOrder;
import com.brivivan.sandlife.po.ShopBusOrderSearch;
import com.brivivan.sandlife.sandbao.SandPayPo;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.GsonUtil;
import com.brivivan.sandlife.util.LoadImageTask;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Tool;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.InnerListView;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShopOrderItemActivity extends BaseActivity {

	/**
	 * Items of the displayed order; positions in list2 and in the adapter's selection map index
	 * into this list.
	 */
	private List<ShopBusOrderSearch.Data.Items> list1;
	/**
	 * Static so the static Handler can read the order number and time when it builds a payment; it
	 * is cleared on the back key.
	 */
	static ShopBusOrderSearch.Data data = null;

	private TextView my_shop_order_item_number;

	private TextView my_shop_order_item_data;

	private TextView my_shop_order_item_money;

	private TextView my_shop_order_item_type;

	private TextView my_shop_order_reveiver_address;
	private TextView my_shop_order_reveiver_zip;
	private TextView my_shop_order_item_receive_area;
	private TextView my_shop_order_item_tel;
	private TextView my_shop_order_item_mobile;

	private Button shop_bus_item_order_service;

	private Button shop_sure_order_service;

	private Button shop_cancle_order_service;

	private InnerListView my_shop_order_List;

	private MyShopItem myShopItem;

	private ScrollView srollview;

	private Button shop_apply;

	CheckBox shop_checkbox;

	/**
	 * Set by any item click, even one that unchecks; shop_apply checks only this flag, not how
	 * many items are checked.
	 */
	private boolean isFlg;

	/**
	 * Net count of checked items, raised or lowered on each toggle.
	 */
	private int checkNum;

	/**
	 * Items copied out of list1 at the positions in list2 when the apply button is pressed.
	 */
	private List<ShopBusOrderSearch.Data.Items> list3 = new ArrayList<ShopBusOrderSearch.Data.Items>();

	/**
	 * Positions of checked rows, in the order they were checked.
	 */
	private List<Integer> list2 = new ArrayList<Integer>();

	/**
	 * True means the next tap on shop_bus_item_order_service turns item-selection mode on; false
	 * means it turns it off.
	 */
	private boolean inMotify = true;

	/**
	 * Static list of orders parsed from the "json" extra; only the first entry is shown.
	 */
	private static List<ShopBusOrderSearch.Data> list = new ArrayList<ShopBusOrderSearch.Data>();

	private String json = "";

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shop_order_item);
		
		 // init must run before businessLogic, because businessLogic writes into the views that
		 // init looks up.
		 getRefresh(this);
		 Cache.add(this);
		init();
		businessLogic();
	}

	protected void onResume() {
		System.out.println("--- 循环启动刷新页面----");
		getRefresh(this);
		// A non-blank paySPS.json holds a payment result, so returning to this screen after
		// payment shows its summary.
		if(StringUtil.isNotBlank(paySPS.json)){
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(paySPS.json);
				
				boolean falg=false;
				
				// Only responseCode "100000" counts as success; the flag and MyShopOrderActivity
				// are passed to the result dialog.
				if(jsonObject.getString("responseCode").equals("100000")){
				    falg=true;	
				}
				// oder_amt is divided by 100 before formatting, so "1250" becomes 12.5 and is then
				// passed to MoneyUtil.getCurrency.
				String msg = "订单号："+jsonObject.getString("oder_id")+"\n订单时间:"
				           +TimeUtil.getDateConversion(0, jsonObject.getString("oder_time"))+"\n订单金额:"
					       +MoneyUtil.getCurrency(String.valueOf(Double.valueOf(jsonObject.getString("oder_amt"))/100))+"\n支付状态:"
				           +jsonObject.getString("rspMsg");
				paySPS.showAlertDialog(msg, MyShopOrderActivity.class,falg,null);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	};

	private void init() {

		 my_shop_order_item_number=(TextView) findViewById(R.id.my_shop_order_item_number);
		 my_shop_order_item_data=(TextView) findViewById(R.id.my_shop_order_item_data);
		 my_shop_order_item_money=(TextView) findViewById(R.id.my_shop_order_item_money);
		 my_shop_order_item_type=(TextView) findViewById(R.id.my_shop_order_item_type);
		 my_shop_order_reveiver_address=(TextView) findViewById(R.id.my_shop_order_reveiver_address);
		 my_shop_order_reveiver_zip=(TextView) findViewById(R.id.my_shop_order_reveiver_zip);
		 my_shop_order_item_receive_area=(TextView) findViewById(R.id.my_shop_order_item_receive_area);
		 my_shop_order_item_tel=(TextView) findViewById(R.id.my_shop_order_item_tel);
		 my_shop_order_item_mobile=(TextView) findViewById(R.id.my_shop_order_item_mobile);
		 shop_bus_item_order_service=(Button) findViewById(R.id.shop_bus_item_order_service);
		 shop_sure_order_service=(Button) findViewById(R.id.shop_sure_order_service);
		 shop_cancle_order_service=(Button) findViewById(R.id.shop_cancle_order_service);
		 my_shop_order_List=(InnerListView) findViewById(R.id.my_shop_order_List);
		 srollview=(ScrollView) findViewById(R.id.srollview);
		 shop_apply=(Button) findViewById(R.id.shop_apply);

		// All four buttons share one listener that switches on the view id.
		shop_bus_item_order_service.setOnClickListener(onClickListener);

		shop_sure_order_service.setOnClickListener(onClickListener);

		shop_cancle_order_service.setOnClickListener(onClickListener);

		shop_apply.setOnClickListener(onClickListener);

		my_shop_order_List.setOnItemClickListener(onItemClickListener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The static list and data would otherwise outlive this screen, so back clears them before
		// finishing; super.onKeyDown still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (list1 != null && list1.size() > 0) {
				list1.clear();
			}
			if (list != null && list.size() > 0) {
				list.clear();
			}
			if (list2 != null && list2.size() > 0) {
				list2.clear();
			}
			if (list3 != null && list3.size() > 0) {
				list3.clear();
			}
			data = null;
			myShopItem = null;
			json = "";
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void businessLogic() {

		// Puts the empty placeholder bitmap into the shared LoadImageTask cache under
		// "background_non_load".
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.placeholder_empty);
		LoadImageTask.imagesCache.put("background_non_load", image);

		new Toolbar(myActivity).setToolbarCentreText("订单详情");

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// The "shop" extra wins; the "json" extra is read only when "shop" is absent or
			// compares equal to "".
			if (bundle.getSerializable("shop") != null&&!(bundle.getSerializable("shop")).equals("")) {

				data = (ShopBusOrderSearch.Data) bundle.getSerializable("shop");
				list1 = new ArrayList<ShopBusOrderSearch.Data.Items>();

				list1=data.getItems();
				
				// The order number comes from the first item here, so this branch needs an order
				// with at least one item.
				my_shop_order_item_number.setText(data.getItems().get(0).getOrderNo());
				my_shop_order_item_data.setText(TimeExchange.getStringTime(data.getOrderTime()));
				my_shop_order_item_money.setText(MoneyUtil.getCurrency(data.getBaseAmount()));
					// pay_status "0" shows unpaid, and any other value shows paid.
					if(data.getPay_status().equals("0")){
						my_shop_order_item_type.setText("未支付");	
					}else{
						my_shop_order_item_type.setText("已支付");	
					}
                
					my_shop_order_reveiver_address.setText(data.getShip_name());
	        		my_shop_order_reveiver_zip.setText(data.getShip_zip());
	        		my_shop_order_item_receive_area.setText(data.getShip_addr());
	        		my_shop_order_item_tel.setText(data.getShip_tel());
	        		my_shop_order_item_mobile.setText(data.getShip_mobile());
				
				myShopItem = new MyShopItem(this, list1);
				my_shop_order_List.setAdapter(myShopItem);
				// The list gets its enclosing ScrollView and a maximum height of 500, as
				// InnerListView interprets them.
				my_shop_order_List.setParentScrollView(srollview);
				my_shop_order_List.setMaxHeight(500);

			}else{
				 if (bundle.getString("json") != null&&!(bundle.getString("json")).equals("")) {
						json = bundle.getString("json");
						try {
							JSONObject js=new JSONObject(json);
							// Only JSONException is caught, so an empty parsed list makes get(0)
							// throw.
							list=GsonParse.getDatas(js);
							list1 = new ArrayList<ShopBusOrderSearch.Data.Items>();

							list1=list.get(0).getItems();
							data=list.get(0);
							
							my_shop_order_item_number.setText(data.getOrderNo());
							my_shop_order_item_data.setText(TimeExchange.getStringTime(data.getOrderTime()));
							my_shop_order_item_money.setText(MoneyUtil.getCurrency(data.getBaseAmount()));
								if(data.getPay_status().equals("0")){
									my_shop_order_item_type.setText("未支付");	
								}else{
									my_shop_order_item_type.setText("已支付");	
								}
								
								my_shop_order_reveiver_address.setText(data.getShip_name());
				        		my_shop_order_reveiver_zip.setText(data.getShip_zip());
				        		my_shop_order_item_receive_area.setText(data.getShip_addr());
				        		my_shop_order_item_tel.setText(data.getShip_tel());
				        		my_shop_order_item_mobile.setText(data.getShip_mobile());

							myShopItem = new MyShopItem(this, list1);
							my_shop_order_List.setAdapter(myShopItem);
							my_shop_order_List.setParentScrollView(srollview);
							my_shop_order_List.setMaxHeight(500);
						} catch (JSONException e) {
							e.printStackTrace();
						}
							
							
					}
			}
		}

		// The extras are read again without a null check; pay 0 shows only the selection toggle,
		// pay 1 shows pay and cancel and hides apply, and any other value leaves the layout
		// defaults.
		if (getIntent().getExtras().getInt("pay") == 0) {
			shop_bus_item_order_service.setVisibility(View.VISIBLE);
			shop_sure_order_service.setVisibility(View.GONE);
			shop_cancle_order_service.setVisibility(View.GONE);
		} else if (getIntent().getExtras().getInt("pay") == 1) {
			shop_bus_item_order_service.setVisibility(View.GONE);
			shop_sure_order_service.setVisibility(View.VISIBLE);
			shop_cancle_order_service.setVisibility(View.VISIBLE);
			shop_apply.setVisibility(View.GONE);
		}

	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			isFlg = true;
			// The row's ViewHolder holds its checkbox; toggling it and writing the new state into
			// the adapter's map keyed by position keeps the row and the map in step.
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.check.toggle();

			MyShopItem.getIsSelected().put(position, holder.check.isChecked());
			if (holder.check.isChecked()) {
				checkNum++;
				// Checking and unchecking alternate per row, so each position is added once and
				// later removed once.
				list2.add(position);
			} else {
				checkNum--;
				// drop the deselected position itself, not the entry at that index
				list2.remove(Integer.valueOf(position));
			}

		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.shop_bus_item_order_service:
				if (inMotify) {
					// The adapter switches into selection mode, and the apply button appears only
					// while that mode is on.
					myShopItem.setModifyFlag(true);
					shop_apply.setVisibility(View.VISIBLE);
					inMotify = false;
				} else {
					myShopItem.setModifyFlag(false);
					shop_apply.setVisibility(View.GONE);
					inMotify = true;
				}
				break;
			case R.id.shop_sure_order_service:
				// Paying needs a logged-in user, the payment component detected by
				// paySPS.getDetection, and a network connection, checked in that order.
				if(getCurrentUser()!=null){
				
				if(paySPS.getDetection(myActivity)){
					if (Util.isConnectInternet(myActivity)) {

						// The query fragments sent under the "myshop" tag; order_batch_bn is
						// empty, and task is the MD5 of the current timestamp.
						String[] url = new String[] {
								"&member_id="
										+ getCurrentUser().getMember_id(),
								"&session_id="
										+ getCurrentUser().getSession_id(),
								"&order_batch_bn=",
								"&order_id="
										+ data.getOrderNo(),
								"&task="
										+ MD5.getMD5(TimeUtil.getDateTimeYMDHMS()) };

						showProgressDialog(myActivity, "请稍等...");
						SandService3.sendProtocol(Protocol.coach_orders_order_pay, url,
								"myshop");
					} else {
						showAlertDialog("请检查网络后再试", false, false);
					}
					
				}else{
					Util.print("检测没有安装支付控件");
				}
					
				}else{

					Util.sendToast(myActivity, "请先登录");
					Intent tintent = new Intent();
					tintent.setClass(myActivity, UserLoginActivity.class);
					// REORDER_TO_FRONT brings an existing login screen forward instead of stacking
					// a new one.
					tintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(tintent);
				}
				
				break;

			case R.id.shop_cancle_order_service:
				if (getCurrentUser() == null) {
					Util.sendToast(myActivity, "请先登录");
					break;
				}
				// Unlike the pay request, task here is the plain timestamp, not hashed; the
				// request is sent under the "CancleOrder" tag.
				String[] url = new String[] {
						"&member_id=" + getCurrentUser().getMember_id(),
						"&session_id=" + getCurrentUser().getSession_id(),
						"&task=" + TimeUtil.getDateTimeYMDHMS(),
						"&code=goodsOrders", "&function=canceOrders",
						"&order_id=" + data.getOrderNo() };

				showProgressDialog(myActivity, "加载中..........");
				SandService3.sendProtocol(Protocol.store_order_pay, url,
						"CancleOrder");
				break;

			case R.id.shop_apply:
				if (isFlg) {
					Intent intent = new Intent(MyShopOrderItemActivity.this,
							ReturnPackageActivity.class);
					Bundle bundle = new Bundle();
					ArrayList list = new ArrayList();
					// list3 is cleared first so repeated taps don't pile up items; each stored
					// position is mapped back to its list1 item.
					list3.clear();
					for (int i = 0; i < list2.size(); i++) {
						list3.add(list1.get(list2.get(i)));
					}
					// list3 is wrapped as the single element of an outer list, so the receiver
					// finds the chosen items at index 0 of the "list" extra.
					list.add(list3);
					bundle.putParcelableArrayList("list", list);
					bundle.putInt("Virtualproduct", 1);
					bundle.putSerializable("shop", data);
					intent.putExtras(bundle);
					startActivity(intent);

				} else {
					Tool.ShowMessage(MyShopOrderItemActivity.this, "您还没选中商品");
				}
				break;

			}

		}
	};

	/**
	 * Static, so it works through the static myActivity and data rather than through an instance
	 * of this class.
	 */
	public static Handler Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every reply first dismisses the progress dialog shown when the request was sent.
			dismissDialog();
			if (msg.getData() != null) {
				Intent intent = null;
				switch (msg.what) {

				// order cancelled
				case HanderConstant.SHOP_CANCLE_SERARCH:
					// After a successful cancel the user gets a toast, the order list opens, and
					// this screen finishes.
					String json = msg.getData().getString("json");
                    Util.sendToast(myActivity, "取消成功");
					intent = new Intent(myActivity,
							com.brivivan.bus.activity.MyShopOrderActivity.class);

					myActivity.startActivity(intent);
					myActivity.finish();

					break;
				// cancelling the order failed
				case HanderConstant.SHOP_CANCLE_SERARCH_ERROR:

					String SELECT_ERROR = msg.getData().getString("SELECT_ERROR");
					
					showAlertDialog("取消订单失败",true, true);
					break;
				// payment data received, start the payment
				case HanderConstant.SHOP_BUS_PAY_ORDER:
					String jsonList = msg.getData().getString("jsonList");
					// The payment request combines the server reply with the static order: notify
					// URL, sd order id and payment id come from the reply, order number and time
					// from data, business code "0002", and the total converted by
					// StringUtil.getAmt; a blank reply shows an error instead.
					if (StringUtil.isNotBlank(jsonList)) {
						ShopBusOrder shopbusorder = GsonUtil.create().fromJson(
								jsonList, ShopBusOrder.class);
                     SandPayPo sandPay=new SandPayPo();
                     sandPay.setPay_notify(shopbusorder.getPay_notify());
                     sandPay.setSdorder_id(shopbusorder.getSdorder_id());
                     sandPay.setPayment_id(shopbusorder.getPayment_id());
                     sandPay.setOrder_id(data.getOrderNo());
                     sandPay.setBusiness("0002");
                     sandPay.setOrder_time(data.getOrderTime());
                     System.out.println(data.getOrderTime());
                     sandPay.setOrder_amount(StringUtil.getAmt(shopbusorder.getTotal_amount()));
						paySPS.paySPS(myActivity,sandPay);
					} else {
						showAlertDialog("服务器返回数据错误:" + jsonList, false, false);
					}
					break;

				// payment request failed
				case HanderConstant.SHOP_BUS_PAY_ORDER_ERROR:

					 SELECT_ERROR = msg.getData().getString("SELECT_ERROR");

					showAlertDialog("请求失败", true, true);
					break;
				default:
					break;
				}

			}
			// The base Handler still receives every message after the switch.
			super.handleMessage(msg);
		}
	};
	    
}
