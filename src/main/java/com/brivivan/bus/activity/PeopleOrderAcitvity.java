/*
 * Shows the order confirmation screen: the cart's per-store JSON and subtotal come from the
 * launching intent, onResume asks for the user's addresses, and a reply handled by gHandler under
 * CONTANCT_LIST runs init(), which asks for shipping options for the first address. The
 * DISPACTCHING reply fills jsonObject2 and jsonObj and calls layout(), which draws each store's
 * header, goods rows and footer and sums freight into cc. Picking an address in ContactsActivity
 * comes back through onActivityResult, sets ordercount to 2 so onResume skips the reload, and asks
 * for options again. All of this shares static fields, and submitting sends the address fields
 * plus jsonObj on to OrderSellerShipAcitivity.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Order;
import com.brivivan.sandlife.po.Provice;
import com.brivivan.sandlife.po.Receiver;
import com.brivivan.sandlife.po.Sellerinfo;
import com.brivivan.sandlife.po.ShopBus;
import com.brivivan.sandlife.util.GsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state is static so the static gHandler, layout(), init() and the dialog listeners can
 * reach it; the back key, the toolbar back button and submit each reset most of it before the
 * screen closes.
 */
public class PeopleOrderAcitvity extends BaseActivity {
	private Button submit_order;
	private static LinearLayout layout;
	/**
	 * Shows the cart subtotal taken from the intent's "subtotal" extra.
	 */
	private TextView total; // 小计
	static TextView totalfreight; // 运费总和
	static TextView discount; // 优惠
	static TextView promotion;
	static TextView creatorder; // 应付款
	Intent intent;
	private LinearLayout addresslayout;
	/**
	 * Parallel arrays of option names and fees for the store being drawn; layout() makes new ones
	 * per store, so each store's own pair stays in map and imap.
	 */
	private static String[] items;
	private static Integer[] moneyitems;
	/**
	 * Subtotal text from the intent; every payable total parses it with Double.valueOf, so it must
	 * hold a number string whenever a total is computed.
	 */
	static String aa = "";
	/**
	 * Running sum of the shown freight fees over all stores, built from the integer "money" values
	 * of the options.
	 */
	static int cc = 0;
	private static TextView ordertxt;
	public static int count = 0;
	private static PeopleOrderAcitvity acitvity;
	private static ScrollView customScrollView1;
	private boolean isSure;
	/**
	 * Passed to startActivityForResult; onActivityResult checks only the result code, not this
	 * value.
	 */
	public static final int REQUESTCODE = 0xf9f;
	private static Receiver receiver;
	private static ArrayList<ShopBus> shop; // 总店铺商品的list
	public static ArrayList<String> shopList; // 从购物车中获得存储购物车信息等description
	public static ArrayList<String> shopList2;
	private static ArrayList<String> shopListColor1;
	public static ArrayList<Integer> shopList3;
	private static ArrayList<Receiver> contacts;
	/**
	 * jsonObject2 keeps the raw shipping reply, keyed by store, each value an array of options;
	 * jsonObj maps each of those keys to the chosen dt_id.
	 */
	static JSONObject jsonObject2, jsonObj;
	private static Sellerinfo sellerinfo;
	private static ArrayList<Order> listorder;
	private static ShopBus shopBus;
	private static Order ord;
	static int t = 0;
	/**
	 * Keys are 10086 plus the store's index in shopList, the same value set as the id of that
	 * store's header views.
	 */
	static Map<Integer, String[]> map; // 存储地址信息的集合
	static Map<Integer, Integer[]> imap; // 存储运费信息的集合
	static ArrayList<Provice> list;
	private static int ordercount = 1; // 1的时候去请求收货地址，否则就什么都不做
	static boolean isShow = false; // 选择过其他的物流之后,不再累加默认物流的运费
	static Provice prov;

	/**
	 * Runs on the thread whose looper it was created on; it dismisses the progress dialog first
	 * for every message, then acts on msg.what.
	 */
	public static Handler gHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			if (Thread.currentThread().isInterrupted()) {
				super.handleMessage(msg);
				return;
			}
			if (msg.getData() == null) { // 中断处理
				super.handleMessage(msg);
				return;
			}

			switch (msg.what) {
			case HanderConstant.DISPACTCHING_ERROR: // 出错
				String jsonteror1 = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(jsonteror1, false, false);
				break;
			// The reply is a JSON object whose keys stand for stores, each holding an array of
			// delivery options with dt_id, dt_name, money and related fields.
			case HanderConstant.DISPACTCHING:
				String jsonList1 = msg.getData().getString("jsonList");
				if (StringUtil.isBlank(jsonList1)) {
					showAlertDialog("服务器返回数据错误:" + jsonList1, false, false);
				} else {
					try {
						shopListColor1 = new ArrayList<String>();
						jsonObject2 = new JSONObject(jsonList1);
						// layout() pairs the i-th key collected here with the i-th entry of
						// shopList, so the key order must match the store order of the cart.
						Iterator<?> iterator1 = jsonObject2.keys();
						while (iterator1.hasNext()) {
							String jName = (String) iterator1.next();
							shopListColor1.add(jName);
						}
						jsonObj = new JSONObject();
						JSONArray jsonArray;
						for (int i = 0; i < shopListColor1.size(); i++) {
							jsonArray = new JSONArray(jsonObject2
									.getString(shopListColor1.get(i)));
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject temp = (JSONObject) jsonArray.get(j);
								// Each store key is mapped to the dt_id of the first entry in its
								// array, the default the label shows. For example,
								// {"5":[{"dt_id":"1"},{"dt_id":"2"}]} gives {"5":"1"}. This object
								// is later sent as shipping_id; a pick in the dialog replaces it.
								if (!jsonObj.has(shopListColor1.get(i)))
								jsonObj.put(shopListColor1.get(i),
										temp.getString("dt_id"));
							}
						}
						// The scroll area appears only once shipping options exist; the list is
						// then rebuilt from scratch with those options.
						customScrollView1.setVisibility(View.VISIBLE);
						layout.removeAllViews();
						layout();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case HanderConstant.ADD_CONTANCT_LIST_ERROR:
				String jsonteror2 = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(jsonteror2, false, false);
				break;
			// On success the message is shown and the screen closes.
			case HanderConstant.ADD_CONTANCT_LIST:
				String message = msg.getData().getString("message");
				showAlertDialog(message, false, false);
				myActivity.finish();
				break;

			case HanderConstant.UPDATA_CONTACTT_ERROR:
				String jsonteror3 = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(jsonteror3, false, false);
				break;

			case HanderConstant.UPDATA_CONTACTT:
				String jsonList3 = msg.getData().getString("jsonList");
				showAlertDialog(jsonList3, false, false);
				break;

			// contacts is replaced on every reply, so addresses never pile up across reloads.
			case HanderConstant.CONTANCT_LIST:
				contacts = new ArrayList<Receiver>();
				String jsonList2 = msg.getData().getString("jsonList");
				if (StringUtil.isBlank(jsonList2)) {
					showAlertDialog("您还没有用户信息", false, false);
				} else {
					try {
						// With no saved addresses, layout() runs while contacts is empty, so it
						// draws goods without any shipping chooser.
						if (jsonList2.equals("[]")) {
							layout.removeAllViews();
							layout();
						} else {
							JSONArray arr = new JSONArray(jsonList2);
							for (int i = 0; i < arr.length(); i++) {
								JSONObject temp = (JSONObject) arr.get(i);
								receiver = new Receiver();
								receiver.setZip(temp.getString("zip"));
								receiver.setTel(temp.getString("tel"));
								receiver.setLastname(temp.getString("lastname"));
								receiver.setAddr(temp.getString("addr"));
								receiver.setFirstname(temp
										.getString("firstname"));
								receiver.setAddr_id(temp.getString("addr_id"));
								receiver.setCountry(temp.getString("country"));
								receiver.setCity(temp.getString("city"));
								receiver.setMember_id(temp
										.getString("member_id"));
								receiver.setArea(temp.getString("area"));
								receiver.setDef_addr(temp.getString("def_addr"));
								receiver.setName(temp.getString("name"));
								receiver.setProvince(temp.getString("province"));
								receiver.setMobile(temp.getString("mobile"));

								contacts.add(i, receiver); // 存放多个地址的list
							}
						}

						// Runs in both branches; with addresses it shows the first one and asks
						// for its shipping options, with none it only reloads the region table.
						init(); // 刷新地址
					}

					catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;

			case HanderConstant.CONTANCT_LIST_ERROR:
				String jsonteror4 = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(jsonteror4, false, false);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getId() must come before businessLogic(), which writes into the total view, and str must
		// be loaded before any reply reaches init() and parsonjson().
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);
		getRefresh(this);
		Cache.add(this);
		getId();
		str = getFromAssets("leibie.json");
		// Kept for the progress dialog shown from onActivityResult.
		acitvity = this;

		businessLogic();
	}

	private static String str;

	/**
	 * Reads a whole asset into one buffer sized by available() and decodes it as UTF-8; on any
	 * exception it returns an empty string, and parsonjson() then fails to parse it and leaves the
	 * region list empty.
	 */
	public String getFromAssets(String fileName) {
		String result = "";
		InputStream in = null;
		try {
			in = getResources().getAssets().open(fileName);
			// 获取文件的字节数
			int length = in.available();
			// 创建byte数组
			byte[] buffer = new byte[length];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, so a held key does not run the reset twice.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// Resetting ordercount to 1 and clearing the lists makes the next launch of this
			// screen reload addresses and options.
			cc = 0;
			aa = "";
			ordercount = 1;
			count = 0;
			if (contacts != null && contacts.size() > 0) {
				contacts.clear();
			}
			if (listorder != null && listorder.size() > 0) {
				listorder.clear();
			}
			if (shopListColor1 != null && shopListColor1.size() > 0) {
				shopListColor1.clear();
			}

			if (shop != null && shop.size() > 0) {
				shop.clear();
			}
			if (list != null && list.size() > 0) {
				list.clear();
			}
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	// 加载layout
	private static void layout() {
		map = new HashMap<Integer, String[]>();
		imap = new HashMap<Integer, Integer[]>();
		shop = new ArrayList<ShopBus>();
		shopList2 = new ArrayList<String>();
		shopList3 = new ArrayList<Integer>();
		listorder = new ArrayList<Order>();
		// Resetting isShow too lets the loop below add every store's default fee once.
		cc = 0; // the freight is summed anew from the default options drawn below
		isShow = false;
		Double subtotal = null;
		for (int i = 0; i < shopList.size(); i++) {
			View[] view = new View[shopList.size()];
			shopList.size();
			view[i] = View.inflate(myActivity, R.layout.topview, null);
			final TextView topaddress = (TextView) view[i]
					.findViewById(R.id.topaddress);

			final TextView freightm = (TextView) view[i]
					.findViewById(R.id.freightm);
			TextView packagecount = (TextView) view[i]
					.findViewById(R.id.packagecount);
			packagecount.setText(String.valueOf(i + 1));
			try {
				JSONObject json = new JSONObject(shopList.get(i));
				JSONObject object = new JSONObject(json.getString("object"));
				JSONObject seller_info = new JSONObject(json.getString(
						"seller_info").toString());
				sellerinfo = GsonUtil.create().fromJson(
						seller_info.toString(), Sellerinfo.class); // 解析店铺的信息
				subtotal = Double.valueOf(object.getString("subtotal")); // 店铺小计
				// The chooser is built only when an address is known, since the options in
				// jsonObject2 depend on it.
				if (contacts != null && contacts.size() > 0) {
					if (listorder != null && listorder.size() > 0) {
						listorder.clear();
					}

					// 快递
					JSONArray addjsonArray = new JSONArray(jsonObject2
							.getString(shopListColor1.get(i)));
					for (int w = 0; w < addjsonArray.length(); w++) {
						ord = new Order();
						JSONObject temp = (JSONObject) addjsonArray.get(w);
						ord.setDetail(temp.getString("detail"));
						ord.setMoney(temp.getInt("money"));
						ord.setSeller_id(temp.getString("seller_id"));
						ord.setDt_id(temp.getString("dt_id"));
						ord.setDt_name(temp.getString("dt_name"));
						listorder.add(w, ord);
					}
					// Fresh arrays per store keep map and imap entries separate, so the in-place
					// swaps in the dialog touch only one store.
					items = new String[listorder.size()];
					moneyitems = new Integer[listorder.size()];
					/**
					 * 对数据缓存
					 */
					for (int z = 0; z < listorder.size(); z++) {
						items[z] = listorder.get(z).getDt_name();
						moneyitems[z] = listorder.get(z).getMoney();
					}
					// Both views share the id so the dialog can look up this store's names and
					// fees and recover its index; the third store, i = 2, gets 10088.
					topaddress.setId(10086 + i); // 设置缓存的id
					freightm.setId(10086 + i);
					map.put(10086 + i, items); // 存储物流信息的集合
					imap.put(10086 + i, moneyitems); // 存储运费信息的集合

					// Slot 0 always holds the current pick; the dialog swaps the chosen option
					// into slot 0.
					topaddress.setText(items[0]); // 设置默认的物流的方式
					freightm.setText(String.valueOf(moneyitems[0])); // 设置运费

					// isShow turns true after a manual pick; layout() starts cc and isShow afresh, as
					// every rebuild shows the default options again.
					if (!isShow) {
						cc += moneyitems[0]; // 添加默认的物流之后的运费
					}
					// The dialog marks item 0 as checked, which is the current pick because of the
					// swap below.
					topaddress.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
							builder.setTitle("请选择配送地址");
							builder.setSingleChoiceItems(
									map.get(topaddress.getId()), 0,
									new DialogInterface.OnClickListener() { // 设置默认值是0

										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// This shop's old fee leaves the total before the picked one is added.
											if (cc > 0) {
												cc -= imap.get(freightm.getId())[0];
											}
											String[] tt = map.get(topaddress
													.getId());
											Integer[] ccj = imap.get(freightm
													.getId());
											// With fees {10, 8, 15} and index 2 picked, cc loses
											// 10, the array becomes {15, 8, 10}, the names swap
											// the same way, and cc gains 15.
											int temp = ccj[whichButton];
											ccj[whichButton] = ccj[0];
											ccj[0] = temp;

											// 把选中的物流和第一个调换位置
											String address = tt[whichButton];
											tt[whichButton] = tt[0];
											tt[0] = address;
											
											topaddress.setText(tt[0]);
											// The picked option's dt_id becomes this shop's shipping_id entry.
											try {
												// Subtracting 10086 from the header id recovers the
												// store index; if two options share a dt_name, the
												// last match wins.
												String key = shopListColor1.get(topaddress.getId() - 10086);
												JSONArray opts = new JSONArray(jsonObject2.getString(key));
												for (int o = 0; o < opts.length(); o++) {
													if (opts.getJSONObject(o).getString("dt_name").equals(tt[0])) {
														jsonObj.put(key, opts.getJSONObject(o).getString("dt_id"));
													}
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
											
											freightm.setText(String
													.valueOf(ccj[0]));
											dialog.dismiss();
											cc += ccj[0];
											isShow = true;
											// Each pick appends the new running freight total,
											// which is only printed to standard output.
											shopList3.add(cc);
											for (int g = 0; g < shopList3.size(); g++) {
												System.out
														.println("shopList3.get(g)="
																+ String
																		.valueOf(shopList3
																				.get(g)));
											}
											totalfreight.setText(String
													.valueOf(cc));// 总共运费
											// Same payable formula as at the end of layout(),
											// redone because cc changed.
											Double money1 = Double.valueOf(aa)
													+ Double.valueOf(cc)
													- Double.valueOf(discount
															.getText()
															.toString())
													- Double.valueOf(promotion
															.getText()
															.toString());

											creatorder.setText(MoneyUtil
													.getCurrency(String
															.valueOf(money1)));

										}

									});
							builder.show();
						}
					});
				}
				// 店铺中商品的解析
				JSONArray jsonArray = object.getJSONArray("goods");
				// shop holds only the current store's products, which the row loop below draws.
				if (shop != null && shop.size() > 0) {
					shop.clear();
				}
				for (int k = 0; k < jsonArray.length(); k++) {
					JSONObject jsonObject2 = (JSONObject) jsonArray.opt(k);
					JSONArray products = (jsonObject2.getJSONObject("obj_items"))
							.getJSONArray("products");
					for (int j = 0; j < products.length(); j++) {
						shopBus = new ShopBus();
						JSONObject jsonObject4 = (JSONObject) products.opt(j);
						shopBus.setName(jsonObject4.optString("name"));
						shopBus.setWeight(jsonObject4.optString("weight"));
						shopBus.setProduct_id(jsonObject4
								.optString("product_id"));
						shopBus.setSubtotal(jsonObject4.optString("subtotal"));
						shopBus.setThumbnail(jsonObject4
								.optString("thumbnail"));
						shopBus.setGoods_id(jsonObject4.optString("goods_id"));

						shopBus.setSeller_id(jsonObject4
								.optString("seller_id"));

						shopBus.setSpec_info(jsonObject4
								.optString("spec_info"));
						shopBus.setStore(jsonObject4.optString("store"));
						shopBus.setQuantity(Integer.valueOf(jsonObject4
								.optString("quantity")));
						shopBus.setPrice(Double.valueOf(jsonObject4
								.getJSONObject("price").getString("buy_price")));

						shop.add(shopBus);

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			layout.addView(view[i]);
			// Each row shows unit price, quantity and their product, e.g. 12.5 × 3 shows 37.5.
			for (int t = 0; t < shop.size(); t++) {
				View[] sview = new View[shop.size()];
				sview[t] = View.inflate(myActivity, R.layout.middelview, null);
				TextView my_shop_order_item_one = (TextView) sview[t]
						.findViewById(R.id.my_shop_order_item_one);
				TextView my_shop_order_item_total = (TextView) sview[t]
						.findViewById(R.id.my_shop_order_item_total);
				TextView my_shop_order_item_name = (TextView) sview[t]
						.findViewById(R.id.my_shop_order_item_name);
				TextView allmoney = (TextView) sview[t]
						.findViewById(R.id.allmoney);
				my_shop_order_item_name.setText(shop.get(t).getName());
				my_shop_order_item_one.setText(MoneyUtil.getCurrency(String
						.valueOf(shop.get(t).getPrice())));
				my_shop_order_item_total.setText(String.valueOf(shop.get(t)
						.getQuantity()));
				allmoney.setText(MoneyUtil
						.getCurrency(String.valueOf(shop.get(t)
								.getPrice() * shop.get(t).getQuantity())));
				layout.addView(sview[t]);
			}

			View[] viewr = new View[shopList.size()];
			viewr[i] = View.inflate(myActivity, R.layout.downview, null);
			TextView allmoney_down = (TextView) viewr[i]
					.findViewById(R.id.allmoney_down);
			// The footer shows the store's own "subtotal" from its JSON, not the sum of the rows.
			allmoney_down
					.setText(MoneyUtil.getCurrency(String.valueOf(subtotal)));
			layout.addView(viewr[i]);
		}
		// Freight and payable are written once after all stores, using the sum of the default
		// fees.
		totalfreight.setText(String.valueOf(cc));// 总共运费
		Double money1 = Double.valueOf(aa) + Double.valueOf(cc)
				- Double.valueOf(discount.getText().toString())
				- Double.valueOf(promotion.getText().toString());

		creatorder.setText(MoneyUtil.getCurrency(String.valueOf(money1)));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == ContactsActivity.RESULT) {

			if (contacts != null && contacts.size() > 0) {
				contacts.clear();
			}
			// Makes submit use receiver instead of the first saved contact.
			isSure = true;
			receiver = (Receiver) data.getExtras().get("contact");
			ordercount = 2;
			StringBuffer sb = new StringBuffer();
			sb.append(receiver.getName() + "\n");
			sb.append(receiver.getMobile() + "\n");
			sb.append(receiver.getArea() + "\n");
			sb.append(receiver.getAddr() + "\n");
			ordertxt.setText(sb);
			// 访问网络，加载配送方法的显示
			if (contacts != null && contacts.size() > 0) {
				contacts.clear();
			}
			if (contacts == null) {
				contacts = new ArrayList<Receiver>();
			}
			contacts.add(receiver); // layout() draws the delivery choosers for the picked address
			String[] url;
			// Without a logged-in user no request is sent, so the stores keep the options already
			// drawn.
			if (BaseActivity.getCurrentUser() != null) {
				url = new String[] {
						"&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
						"&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
						"&task="
								+ MD5.getMD5(TimeUtil
										.getDateTimeYMDHMS()), "&area="
								+ receiver.getArea(), // 省市二级
						"&addr_id=" + receiver.getAddr_id() };
				showProgressDialog(acitvity, "加载中......");
				SandService3
						.sendProtocol(Protocol.order_seller_ship, url, null); // 订单配送方式中的截取商品快递的信息的接口
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化数据
	 */
	public void businessLogic() {
		Toolbar mToolbar = new Toolbar(myActivity);
		mToolbar.setToolbarCentreText("订单信息");
		Button bt_back = Toolbar.getToolbarButton(0);
		bt_back.setVisibility(View.VISIBLE);
		bt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cc = 0;
				aa = "";
				count = 0;
				ordercount = 1;
				if (contacts != null && contacts.size() > 0) {
					contacts.clear();
				}
				if (listorder != null && listorder.size() > 0) {
					listorder.clear();
				}
				if (shopListColor1 != null && shopListColor1.size() > 0) {
					shopListColor1.clear();
				}
				if (shop != null && shop.size() > 0) {
					shop.clear();
				}
				myActivity.finish();
			}
		});
		// The "list" extra holds one element, itself the list of per-store JSON strings that
		// layout() parses.
		ArrayList list = getIntent().getExtras().getParcelableArrayList("list");
		shopList = (ArrayList) list.get(0); // 取第一个元素
		// The subtotal string is kept unparsed in aa and formatted for display.
		aa = getIntent().getExtras().getString("subtotal");
		total.setText(MoneyUtil.getCurrency(aa));

	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
		// The list is cleared here only when a reload starts, and redrawn when the delivery options reply comes in.
		String[] url;
		if (ordercount == 1) {
			// Clearing only on a reload keeps the drawn stores after returning from the address
			// picker.
			layout.removeAllViews();
			if (BaseActivity.getCurrentUser() != null) {
				url = new String[] {
						"&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
						"&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
						"&task="
								+ MD5.getMD5(TimeUtil.getDateTimeYMDHMS()) };
				showProgressDialog(myActivity, "请稍等...");
				SandService3.sendProtocol(Protocol.contact_delivery, url,
						"PeopleOrder");
			}
		}
	}

	// 获取对应的控件
	public void getId() {
		submit_order = (Button) findViewById(R.id.submit_order);
		ordertxt = (TextView) findViewById(R.id.ordertxt);
		layout = (LinearLayout) findViewById(R.id.lineat);
		total = (TextView) findViewById(R.id.total); // 小计
		totalfreight = (TextView) findViewById(R.id.totalfreight); // 总运费
		discount = (TextView) findViewById(R.id.discount); // 总优惠
		promotion = (TextView) findViewById(R.id.promotion);
		customScrollView1 = (ScrollView) findViewById(R.id.customScrollView1);
		creatorder = (TextView) findViewById(R.id.creatorder); // 应付款
		addresslayout = (LinearLayout) findViewById(R.id.addresslayout);
		submit_order.setOnClickListener(new myListener());
		addresslayout.setOnClickListener(new myListener());
	}

	/**
	 * 提交订单和选择收货地址的点击监听
	 */
	public class myListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_order:
				if (BaseActivity.getCurrentUser() != null) { // 当用户已经登陆之后才能做业务
					if (isSure) {
						// The shared state is reset before leaving, while receiver and jsonObj
						// stay set because the parameters below still read them.
						cc = 0; // 重置运费
						aa = "";
						ordercount = 1;
						if (contacts != null && contacts.size() > 0) {
							contacts.clear();
						}
						if (listorder != null && listorder.size() > 0) {
							listorder.clear();
						}
						if (shopListColor1 != null && shopListColor1.size() > 0) {
							shopListColor1.clear();
						}
						if (shop != null && shop.size() > 0) {
							shop.clear();
						}
						String[] url = new String[] {
								"&member_id="
										+ BaseActivity.getCurrentUser().getMember_id(),
								"&session_id="
										+ BaseActivity.getCurrentUser().getSession_id(),
								"&task="
										+ MD5.getMD5(TimeUtil
												.getDateTimeYMDHMS()),
								"&ship_area=" + receiver.getArea(),
								"&ship_addr_area="
										+ receiver.getArea(),
								"&ship_addr=" + receiver.getAddr(),
								"&ship_zip=" + receiver.getZip(),
								"&ship_name=" + receiver.getName(),
								"&ship_mobile=" + receiver.getMobile(),
								"&ship_tel=" + receiver.getTel(),
								"&currency=CNY", "&pay_app_id=sandpay",
								"&shipping_id=" + jsonObj };

						intent = new Intent(PeopleOrderAcitvity.this,
								OrderSellerShipAcitivity.class);
						Bundle bundle = new Bundle();
						bundle.putStringArray("url", url);
						bundle.putSerializable("receiver", receiver);
						intent.putExtras(bundle);
						startActivity(intent);
						// Closing here keeps this screen out of the back stack once the order
						// moves on.
						PeopleOrderAcitvity.this.finish();
					} else {
						if (contacts != null && contacts.size() > 0) {

							// The fallback joins province, city and country for both area fields,
							// where the picked-address branch sends the area value itself.
							String[] url = new String[] {
									"&member_id="
											+ BaseActivity.getCurrentUser().getMember_id(),
									"&session_id="
											+ BaseActivity.getCurrentUser().getSession_id(),
									"&task="
											+ MD5.getMD5(TimeUtil
													.getDateTimeYMDHMS()),
									"&ship_area="
											+ contacts.get(0).getProvince()
											+ contacts.get(0).getCity()
											+ contacts.get(0).getCountry(),
									"&ship_addr_area="
											+ contacts.get(0).getProvince()
											+ contacts.get(0).getCity()
											+ contacts.get(0).getCountry(),
									"&ship_addr=" + contacts.get(0).getAddr(),
									"&ship_zip=" + contacts.get(0).getZip(),
									"&ship_name=" + contacts.get(0).getName(),
									"&ship_mobile="
											+ contacts.get(0).getMobile(),
									"&ship_tel=" + contacts.get(0).getTel(),
									"&currency=CNY", "&pay_app_id=sandpay",
									"&shipping_id=" + jsonObj };
							intent = new Intent(PeopleOrderAcitvity.this,
									OrderSellerShipAcitivity.class);
							Bundle bundle = new Bundle();
							bundle.putStringArray("url", url);
							bundle.putSerializable("contants", contacts);
							intent.putExtras(bundle);
							startActivity(intent);
							PeopleOrderAcitvity.this.finish();
						}
					}
				}
				break;
			case R.id.addresslayout: // 用来打开查询地址的陈列
				intent = new Intent(myActivity, ContactsActivity.class);
				Bundle bundle = new Bundle();
				// The current addresses go out wrapped in a one-element list; the pick comes back
				// through onActivityResult.
				ArrayList list = new ArrayList();
				list.add(contacts);
				bundle.putParcelableArrayList("contacts", list);
				bundle.putString("type", "2");
				intent.putExtras(bundle);

				myActivity.startActivityForResult(intent, REQUESTCODE);
				break;
			}
		}

	}

	/**
	 * 用于显示地址信息
	 */
	private static String ShowName(String id) {

		String aa = "";
		String bb = ""; // 市
		String dd = ""; // 市的id
		String ee = ""; // 省的id
		String ff = ""; // 省
		for (int i = 0; i < list.size(); i++) {
			if (id.equals(list.get(i).getRegion_id())) {
				aa = list.get(i).getLocal_name();
				dd = list.get(i).getP_region_id(); // 市的p id
			}
		}
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).getRegion_id().equals(dd)) {
				bb = list.get(j).getLocal_name();
				ee = list.get(j).getP_region_id();
			}
		}

		for (int k = 0; k < list.size(); k++) {
			if (list.get(k).getRegion_id().equals(ee)) {
				ff = list.get(k).getLocal_name();
			}
		}
		return ff + bb + aa;

	}

	/**
	 * 
	 * 解析地址信息的集合
	 * 
	 */
	private static void parsonjson() {
		try {
			JSONArray js = (new JSONObject(str)).getJSONArray("data");
			for (int i = 0; i < js.length(); i++) {
				prov = new Provice();
				JSONObject json = (JSONObject) js.get(i);
				prov.setRegion_id(json.getString("region_id")); // 地址id
				prov.setLocal_name(json.getString("local_name")); // 地址名称
				prov.setPackage(json.getString("Package"));
				prov.setP_region_id(json.getString("p_region_id")); // 父id
				prov.setRegion_path(json.getString("region_path"));
				prov.setRegion_grade(json.getString("region_grade"));
				prov.setP_1(json.getString("p_1"));
				prov.setP_2(json.getString("p_2"));
				prov.setOrdernum(json.getString("ordernum"));
				prov.setDisabled(json.getString("disabled"));
				list.add(i, prov);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用于刷新地址
	 */
	private static void init() {
		// A new list per call keeps repeated address replies from duplicating the region table.
		list = new ArrayList<Provice>();
		parsonjson(); // 用于对地址的解析
		if (contacts != null && contacts.size() > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append(contacts.get(0).getName() + "\n"); // 姓名
			sb.append(contacts.get(0).getMobile() + "\n"); // 电话
			// When TimeUtil.getDate accepts the area value, it is read as a region id and turned
			// into names; otherwise it is shown as is.
			if (TimeUtil.getDate((contacts.get(0).getArea()))) {
				sb.append(ShowName(contacts.get(0).getArea()) + "\n"); // 地址
			} else {
				sb.append(contacts.get(0).getArea() + "\n"); // 地址
			}
			sb.append(contacts.get(0).getAddr()); // 详细地址
			ordertxt.setText(sb);
			String[] url;
			if (BaseActivity.getCurrentUser() != null) {
				url = new String[] {
						"&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
						"&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
						"&task="
								+ MD5.getMD5(TimeUtil
										.getDateTimeYMDHMS()), "&area="
								+ contacts.get(0).getArea(), // 省市二级
						"&addr_id=" + contacts.get(0).getAddr_id() };
				showProgressDialog(myActivity, "加载中......");
				SandService3
						.sendProtocol(Protocol.order_seller_ship, url, null); // 订单配送方式中的截取商品快递的信息的接口
			}
		}
	}
}
