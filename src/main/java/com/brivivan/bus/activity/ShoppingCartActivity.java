/*
 * Shows the user's shopping cart. onResume requests the cart through SandService3, and the static
 * gHandler receives the reply as SHOP_BUS with a JSON string under "jsonList". The handler stores
 * the parsed object in the static js field and calls Test, which walks each seller block, turns
 * every product into a ShopBus and binds the result to a new ShoppingCartAdapter. Update (17600)
 * and REMOVE_BUS replies send a fresh cart request, so the list is rebuilt from the server rather
 * than edited in place. Views, lists and adapter are static so the handler can reach them, which
 * makes it depend on getId having run.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivan.sandlife.adapter.ShoppingCartAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.ExitActivity;
import com.brivivan.sandlife.po.Sellerinfo;
import com.brivivan.sandlife.po.ShopBus;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.GsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.MenuHomeActivity;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class ShoppingCartActivity extends ExitActivity {
	/**
	 * Last parsed non-empty cart reply; null means empty or not loaded, and Test then shows
	 * nothing.
	 */
	private static JSONObject js = null;
	private static TextView shops;// 商品种类
	private static TextView shoptotal;// 商品总价
	private static ListView list;// 商品列表ListView
	public static ShoppingCartAdapter adapter;// 适配器
	/**
	 * One ShopBus per product across all sellers, in the order Test reads them; a list row
	 * position indexes this list directly in onItemClick.
	 */
	private static ArrayList<ShopBus> shop;
	private static ShopBus shopBus;
	/**
	 * shopList holds the raw JSON text of each seller block, and shopList2 holds seller_id
	 * followed by short_name, one entry per block in the same order.
	 */
	public static ArrayList<String> shopList;
	public static ArrayList<String> shopList2;
	private static Sellerinfo sellerinfo;
	private boolean isEdit = false;
	/**
	 * Set in onCreate and used as the dialog context for the delete-all request.
	 */
	public static ShoppingCartActivity shopactivity;

	private static RelativeLayout layout;
	public static ImageView imageView;
	private static Button goshopping;
	private Menu myMenu;
	// 编辑
	public static TextView shopping_edit;
	private TextView Modify;
	public static Handler gHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is dismissed for every message type before any branch runs.
			dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				if (msg.getData() != null) {
					switch (msg.what) {
					case HanderConstant.SHOP_BUS:

						String json = msg.getData().getString("jsonList");
						// All three lists are re-created for each reply, so Test never appends
						// onto the previous reply's entries, and a "[]" reply leaves them empty
						// for the Modify check.
						shopList = new ArrayList<String>();
						shopList2 = new ArrayList<String>();
						shop = new ArrayList<ShopBus>();

						if (!StringUtil.isBlank(json)) {
							try {
								// An empty cart drops the old adapter and shows the empty-cart
								// image and go-shopping button; Test still runs below and, with js
								// null, hides the list and bottom layout.
								if (json.equals("[]")) {
									// 购物车已空，丢弃上一次的数据
									js = null;
									if (adapter != null && !adapter.equals("")) {
										adapter.notifyDataSetChanged();
										adapter = null;
										list.setAdapter(adapter);

										layout.setVisibility(View.GONE);
										shopping_edit.setVisibility(View.VISIBLE);
									}
									imageView.setVisibility(View.VISIBLE);
									imageView.setAlpha(125);
									goshopping.setVisibility(View.VISIBLE);
									list.setVisibility(View.GONE);
									shopping_edit.setVisibility(View.GONE);
								} else {
									// Any other non-blank reply must be a JSON object; if parsing
									// throws, js keeps its previous value.
									js = new JSONObject(json);
									shopping_edit.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// A blank reply shows an error and breaks before Test, so the adapter
							// already bound stays on screen.
							showAlertDialog("服务器返回数据错误:" + json, false, false);
							break;
						}
						Test();
						break;

					case HanderConstant.SHOP_BUS_ERROE:
						String json1 = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(json1, true, true);
						break;
					// Update succeeded: the cart is requested again so counts and totals come from
					// the server, with a new progress dialog that the next message dismisses.
					case 17600:

						msg.getData().getString("jsonList");
						Util.sendToast(myActivity, "更新成功");
						if (BaseActivity.getCurrentUser() != null) {
							String[] url1 = {
									"&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
									"&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
									"&task=" + TimeUtil.getDateTimeYMDHMS() };
							BaseActivity.showProgressDialog(ShoppingCartActivity.myActivity,
									"请稍等...");
							SandService3.sendProtocol(
									com.brivivan.servers.Protocol.goods_bus, url1, "shopbus");
						}
						break;
					case 17710:
						String updateError = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(updateError, false, false);
						break;
					case HanderConstant.REMOVE_BUS:
						msg.getData().getString("jsonList");
						Util.sendToast(myActivity, "删除成功");
						if (BaseActivity.getCurrentUser() != null) {
							String[] url1 = {
									"&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
									"&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
									"&task=" + TimeUtil.getDateTimeYMDHMS() };
							BaseActivity.showProgressDialog(ShoppingCartActivity.myActivity,
									"请稍等...");
							SandService3.sendProtocol(
									com.brivivan.servers.Protocol.goods_bus, url1, "shopbus");
						}

						// This check reads shop as built from the earlier reply, because the
						// refetched cart arrives later as a separate SHOP_BUS message.
						if (shop == null || shop.size() == 0) {
							imageView.setVisibility(View.VISIBLE);
							imageView.setAlpha(125);
							layout.setVisibility(View.GONE);
							goshopping.setVisibility(View.VISIBLE);
							list.setVisibility(View.GONE);
							shopping_edit.setVisibility(View.GONE);
						} else {
							ShoppingCartAdapter.isEdit = true;
							shopping_edit.setVisibility(View.VISIBLE);
						}
						break;
					case HanderConstant.REMOVE_BUS_ERROR:
						msg.getData().getString("SELECT_ERROR");
						Util.sendToast(myActivity, "删除失败");
						break;

					default:
						break;
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);
		// getId must come before businessLogic, which attaches listeners to Modify and list.
		getId();

		getRefresh(this);
		BaseActivity.getRefresh(this);
		Cache.add(this);
		shopactivity = this;
		businessLogic();

	}

	private void getId() {
		// Each onCreate overwrites the static view fields, so they refer to the most recently
		// created instance's layout.
		this.list = (ListView) findViewById(R.id.shoppingList);
		this.Modify = (TextView) findViewById(R.id.Modify);
		this.shops = (TextView) findViewById(R.id.shops);
		this.shoptotal = (TextView) findViewById(R.id.shoptotal);

		this.imageView = (ImageView) findViewById(R.id.cartnull);
		this.layout = (RelativeLayout) findViewById(R.id.layout);
		goshopping = (Button) findViewById(R.id.goshopping);
		goshopping.setOnClickListener(clickListener);
	}

	private void businessLogic() {
		
		Toolbar toolbar = BaseActivity.getToolbar(this);
		toolbar.setToolbarCentreText("购物车");
		shopping_edit = toolbar.get_shopping_edit();
		shopping_edit.setVisibility(View.VISIBLE);
		shopping_edit.setText("编辑");
		shopping_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label shows "完成" while editing and "编辑" otherwise; the flag toggles even
				// with no adapter, and onResume resets it to false.
				if (!isEdit) {
					shopping_edit.setText("完成");
					isEdit = true;

				} else {
					shopping_edit.setText("编辑");
					isEdit = false;

				}

				if (adapter != null) {
					adapter.setEdit(isEdit);
					adapter.notifyDataSetChanged();
				}
			}

		});
		Toolbar.getToolbarButton(1)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						Intent intent = new Intent();
						intent.setClass(ShoppingCartActivity.this,
								FlightAddContactsActivity.class);
						// REORDER_TO_FRONT brings an existing contacts screen forward instead of
						// stacking another one.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						ShoppingCartActivity.this.startActivity(intent);

					}
				});
		Modify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no products the user is offered the home screen (type 1); confirming also
				// finishes this activity.
				if (shop == null || shop.size() == 0) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setAlpha(125);
					shopping_edit.setVisibility(View.GONE);
					AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingCartActivity.this);
					builder.setMessage("您的购物车没有商品，是否要去购物？");
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							Intent intent = new Intent();
							intent.setClass(ShoppingCartActivity.this, MenuHomeActivity.class);
							intent.putExtra("type", 1);
							ShoppingCartActivity.this.startActivity(intent);
							ShoppingCartActivity.this.finish();
						}
					});

					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});

					builder.create().show();
				} else {
					Intent intent = new Intent(ShoppingCartActivity.this, PeopleOrderAcitvity.class);
					try {
						Bundle bundle = new Bundle();
						// The whole shopList goes in as a single element, so the receiver gets a
						// one-element list whose item is the list of seller JSON strings; any
						// exception, such as js being null, is printed and no screen opens.
						ArrayList list = new ArrayList();
						list.add(shopList);
						bundle.putParcelableArrayList("list", list);
						bundle.putString("subtotal", js.getString("subtotal"));
						intent.putExtras(bundle);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		list.setOnItemClickListener(onClickListener);
	}

	/**
	 * 购物车的点击事件
	 */
	private AdapterView.OnItemClickListener onClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			// arg2 is the row position and indexes shop directly, so adapter rows must match shop
			// one to one; the query asks for page 1 of 50 with task set to the MD5 of the current
			// timestamp.
			String[] urlTest = {
					"&goods_id=" + shop.get(arg2).getGoods_id(),
					"&page_no=" + "1",
					"&page_size=" + "50",
					"&disabled=" + "false",
					"&type_name=", "&brand_name=", "&columns=",
					"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS())
					,"&end_time=","&start_time="
			};
			Intent intent = new Intent(ShoppingCartActivity.this, DetailShopListActivity.class);
			intent.putExtra("url", urlTest);
			startActivity(intent);
		}
	};
	private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	Intent intent = new Intent();
 			// Unlike the empty-cart dialog, this path leaves the cart activity open and clears
 			// HomeActivity.type.
 			intent.setClass(myActivity, MenuHomeActivity.class);
 			intent.putExtra("type", 1);
 			ShoppingCartActivity.this.startActivity(intent);
 			HomeActivity.type = false;
        }
    };
	/**
	 * Needs js, shopList, shopList2 and shop already set up, as the SHOP_BUS branch does. Example:
	 * two sellers holding one and two products give two shopList2 entries and three shop entries.
	 */
	public static void Test() {

		try {
			if (js != null && !js.equals("")) {
				shops.setText(js.getString("items_count"));
				// items_count and subtotal go to the bottom bar, the subtotal formatted by
				// MoneyUtil.getCurrency.
				shoptotal.setText(MoneyUtil.getCurrency(js.getString("subtotal")));
				// Any top-level value containing "{" is taken as one seller block, while scalar
				// keys such as items_count and subtotal are skipped. An empty value is also
				// skipped.
				Iterator<String> iterator = js.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					String value = js.getString(key);
					if (value != null && !value.equals("")) {
						if (value.contains("{")) {
							shopList.add(value);
						}
					} else {
						continue;
					}
				}
				// Each block stores "object" and "seller_info" as JSON text that is parsed again;
				// products sit at object.goods[k].obj_items.products[j].
				for (int i = 0; i < shopList.size(); i++) {
					JSONObject js1 = new JSONObject(shopList.get(i));
					JSONObject res = new JSONObject(js1.getString("object"));
					JSONObject sellerInfo = new JSONObject(js1.getString("seller_info").toString());
					sellerinfo = GsonUtil.create().fromJson(sellerInfo.toString(), Sellerinfo.class);
					shopList2.add(String.valueOf(sellerinfo.getSeller_id()) + sellerinfo.getShort_name());
					JSONArray arr = res.getJSONArray("goods");
					for (int k = 0; k < arr.length(); k++) {
						JSONObject obj = (JSONObject) arr.opt(k);
						JSONArray arr2 = obj.getJSONObject("obj_items").getJSONArray("products");
						for (int j = 0; j < arr2.length(); j++) {
							shopBus = new ShopBus();
							JSONObject obj2 = (JSONObject) arr2.opt(j);
							shopBus.setName(obj2.optString("name"));
							shopBus.setWeight(obj2.optString("weight"));
							shopBus.setProduct_id(obj2.optString("product_id"));
							shopBus.setSubtotal(obj2.optString("subtotal"));
							shopBus.setThumbnail(obj2.optString("thumbnail"));
							shopBus.setGoods_id(obj2.optString("goods_id"));
							shopBus.setSeller_id(obj2.optString("seller_id"));
							shopBus.setSpec_info(obj2.optString("spec_info"));
							shopBus.setStore(obj2.optString("store"));
							// quantity and price.buy_price must be numeric text to convert.
							shopBus.setQuantity(Integer.valueOf(obj2.optString("quantity")));
							shopBus.setPrice(Double.valueOf(obj2.getJSONObject("price").getString(
									"buy_price")));
							shop.add(shopBus);
						}
					}
				}
			} else {
				// With nothing parsed the list and bottom layout are hidden and no adapter is
				// created.
				list.setVisibility(View.GONE);
				layout.setVisibility(View.GONE);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new adapter is built on each call over shop, shopList2 and the empty-cart image.
		adapter = new ShoppingCartAdapter(myActivity, shop, imageView, shopList2);
		list.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		myMenu = menu;
		myMenu.clear();
		// Item id 1 is the "全部删除" (delete all) entry handled in onOptionsItemSelected.
		myMenu.add(1, 1, 1, "全部删除");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			UserLoginResultPo lr = BaseActivity.getCurrentUser();
			if (lr != null) {
				// type=all asks the server to clear the whole cart; here task is the MD5 of the
				// timestamp, while cart fetches send the raw timestamp.
				String[] urls1 = { "&member_id=" + lr.getMember_id(),
						"&session_id=" + lr.getSession_id(),
						"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()), "&type=" + "all" };
				BaseActivity.showProgressDialog(ShoppingCartActivity.shopactivity, "请稍等...");
				SandService3.sendProtocol(Protocol.remove_good_bus, urls1, null);
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		getRefresh(this);
		BaseActivity.getRefresh(this);
		if (BaseActivity.getCurrentUser() != null) {
			String[] url1 = {
					"&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
					"&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
					"&task=" + TimeUtil.getDateTimeYMDHMS() };
			// The progress dialog goes to myActivity when set, otherwise to this activity.
			if (myActivity != null && !myActivity.equals("")) {
				BaseActivity.showProgressDialog(myActivity, "请稍等...");
			} else {
				BaseActivity.showProgressDialog(ShoppingCartActivity.this, "请稍等...");
			}
			SandService3.sendProtocol(com.brivivan.servers.Protocol.goods_bus, url1, "shopbus");
			// 获取ToolBar对象
			Toolbar toolbar = BaseActivity.getToolbar(ShoppingCartActivity.this);
			shopping_edit = toolbar.get_shopping_edit();
			shopping_edit.setVisibility(View.VISIBLE);
			// 隐藏返回与设置按钮
			toolbar.hideLeftButton();
			Toolbar.hideRightButton();
			shopping_edit.setText("编辑");
			isEdit = false;
		}
	}
}
