/*
 * Binds shopping-cart rows from a list of ShopBus items, showing the name, quantity, thumbnail,
 * optional spec text and price, plus a shop title when the row's seller id starts an entry of
 * shopList2. In edit mode, the compile button of a row selects it, and the pair ids/os decides
 * whether that row's delete icon shows. Each change calls notifyDataSetChanged, so getView redraws
 * every row from that shared state. Tapping the quantity opens a dialog whose confirmed value is
 * checked against the item's store and sent as update_good_bus through SandService3. Tapping
 * delete sends remove_good_bus with the stored quantity.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.ShoppingCartActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.Sellerinfo;
import com.brivivan.sandlife.po.ShopBus;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.NetworkImageView;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Last quantity parsed by a dialog's minus or plus button; shared by every dialog this adapter
	 * opens, and re-read from the text field on each click before use.
	 */
	private int count = 1;
	/**
	 * Static, so a mode set through one adapter is seen by every ShoppingCartAdapter; getView
	 * reads it to show or hide each row's compile button.
	 */
	public static boolean isEdit;
	private Activity activity;
	/**
	 * Position of the row whose compile button was last tapped, or -1 for none; setEdit and a
	 * delete put it back to -1.
	 */
	private int ids = -1;
	/**
	 * Only meaningful for the row at ids: false shows its delete icon, true hides it, so tapping
	 * the same row again toggles the icon.
	 */
	private boolean os = false;
	ArrayList<ShopBus> shop;
	ImageView imageView;
	List<String> shopList;
	List<String> shopList2;
	Sellerinfo sellerinfo;
	List<String> shopList1;

	public ShoppingCartAdapter(Activity activity, ArrayList<ShopBus> shop,
			ImageView imageView, List<String> shopList2) {
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
		this.shop = shop;
		this.imageView = imageView;
		this.shopList2 = shopList2;

	}

	/**
	 * Clears the row selection as well, so no delete icon stays visible across a mode change; it
	 * does not redraw the list itself.
	 */
	public void setEdit(boolean isEdit) {

		ShoppingCartAdapter.isEdit = isEdit;
		ids = -1;

	}

	public int getCount() {
		return shop.size();
	}

	public Object getItem(int position) {
		return shop != null ? shop.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are recycled, so every visibility and listener below is set on each call rather than
	 * only when the row is first inflated.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.shopping_list_view, null);
			holder = new ViewHolder();
			holder.txtSingleMoney = (TextView) convertView.findViewById(R.id.txtSingleMoney);
			holder.txtCount = (TextView) convertView.findViewById(R.id.txtCount);
			holder.shopdiscount = (TextView) convertView.findViewById(R.id.shopdiscount);
			holder.img = (NetworkImageView) convertView.findViewById(R.id.shop_image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.compile = (ImageButton) convertView.findViewById(R.id.btn_compile);
			holder.title = (TextView) convertView.findViewById(R.id.titleshop);
			holder.shopping_View_LineaLayout02 = (LinearLayout) convertView.findViewById(R.id.Shopping_View_LineaLayout02);
			holder.detele = (ImageView) convertView.findViewById(R.id.detele);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Entries in shopList2 are a seller id followed by the shop title
		holder.title.setVisibility(View.GONE);
		for (int i = 0; i < shopList2.size(); i++) {

			// The seller id's length splits each entry into an id prefix and the title after it:
			// seller id "12" and entry "12Fresh" match and show "Fresh". If several entries match,
			// the last one's title stays.
			int shoplength = shop.get(position).getSeller_id().length();

			if (shop.get(position).getSeller_id().equals(
					shopList2.get(i).substring(0, shoplength))) {
				holder.title.setVisibility(View.VISIBLE);

				holder.title.setText(shopList2.get(i).subSequence(shoplength,
						shopList2.get(i).length()));
		
			}

		}

		holder.name.setText(shop.get(position).getName());
		holder.txtCount.setText(String.valueOf(shop.get(position).getQuantity()));
		holder.img.setRemoteUrl(shop.get(position).getThumbnail());
		// Blank spec text hides the view with INVISIBLE, which keeps its space in the row layout.
		if(StringUtil.isNotBlank(shop.get(position).getSpec_info())){
			holder.shopdiscount.setVisibility(View.VISIBLE);
			holder.shopdiscount.setText(shop.get(position).getSpec_info());
		} 
		else{
			holder.shopdiscount.setVisibility(View.INVISIBLE);
		}
		if (!isEdit) {
			holder.compile.setBackgroundResource(R.drawable.icon15);
			holder.compile.setVisibility(View.GONE);
			holder.detele.setVisibility(View.GONE);

		} else {
			holder.compile.setVisibility(View.VISIBLE);
		}
		// Only the selected row can show the delete icon; every other row is reset to icon15 with
		// delete hidden, since a recycled view may carry the previous state.
		if (ids == position) {
			if (!os) {
				holder.compile.setBackgroundResource(R.drawable.icon14);
				holder.detele.setVisibility(View.VISIBLE);

			} else {

				holder.compile.setBackgroundResource(R.drawable.icon15);
				holder.detele.setVisibility(View.GONE);
			}

		} else {
			holder.compile.setBackgroundResource(R.drawable.icon15);
			holder.detele.setVisibility(View.GONE);
		}

		final int id = position;
		holder.compile.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Trace with nothing selected: tapping row 3 sets ids=3, os=false and shows its
				// delete icon; tapping row 3 again sets os=true and hides it; tapping row 5 then
				// moves ids to 5 with os=false.
				if (-1 != ids) {
					if (ids == id) {
						System.out.println("相同");
						if (!os) {

							os = true;

						} else {

							os = false;
						}

					} else {
						os = false;
						ids = id;

					}
				} else {
					ids = id;
					os = false;
				}
				// Redraws all rows, so the previously selected row loses its delete icon.
				notifyDataSetChanged();
			}
		});

		holder.txtCount.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The dialog is built on the static ShoppingCartActivity.shopactivity, not on the
				// adapter's own activity.
				LayoutInflater factory = LayoutInflater
						.from(ShoppingCartActivity.shopactivity);
				View linearlayout = factory.inflate(R.layout.dialog, null);

				final ImageView reduce = (ImageView) linearlayout
						.findViewById(R.id.reduce);
				final ImageView add = (ImageView) linearlayout
						.findViewById(R.id.add);
				final EditText edtCount = (EditText) linearlayout
						.findViewById(R.id.Count);
				// Starts from the stored quantity, with the cursor placed after the last digit.
				edtCount.setText(String.valueOf(shop.get(position).getQuantity()));

				edtCount.setSelection(edtCount.getText().toString().length());

				reduce.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// A field text that does not parse as an integer is ignored. The result goes
						// into the shared count field.
						try {
							count = Integer.valueOf(edtCount.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// Minus never goes below 1: text "2" becomes "1", and reduce is then made
						// unclickable until plus raises the count above 1 again.
						if (count > 1) {
							count--;
						}
						edtCount.setText(new StringBuilder().append(count).toString());
						edtCount.setSelection(edtCount.getText().toString()
								.length());
						if (count < 2) {
							reduce.setClickable(false);
						}
					}

				});

				add.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
							// Non-numeric text is ignored here as well; a valid value is raised by
							// one with no upper bound checked at this point.
							count = Integer.valueOf(edtCount.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						count++;
						edtCount.setText(new StringBuilder().append(count).toString());
						edtCount.setSelection(edtCount.getText().toString()
								.length());
						if (count > 1) {
							reduce.setClickable(true);
						}

					}
				});

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShoppingCartActivity.shopactivity).setTitle("请输入商品数目")
						.setView(linearlayout).setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										// Empty text only shows a warning; a positive button
										// closes the dialog anyway, so the user must reopen it.
										if (edtCount.getText().toString() == null
												|| edtCount.getText().toString()
														.equals("")) {
											BaseActivity
											.showAlertDialog("您输入的数目为空",
													false, false);
										} else {
											// Both the entered text and the item's store string
											// are parsed as integers. With store "5", entering 6
											// only warns, while 5 goes on to be sent.
											if (Integer
													.valueOf(edtCount.getText()
															.toString())
													.intValue() > Integer
													.valueOf(shop.get(position).getStore())
													.intValue()) {
												BaseActivity
														.showAlertDialog(
																"库存不足",
																false, false);

											} else {
												// Nothing is sent when there is no current user.
												UserLoginResultPo lr = BaseActivity
														.getCurrentUser();
												if (lr != null) {
													JSONObject jsonObj = CreateJson();// jsonObj即为要传递的对象

													// Each element is a query fragment starting with
													// "&". The task value is the MD5 of the current
													// timestamp, and modify_quantity carries the JSON
													// text from CreateJson.
													String[] url = new String[] {
															"&member_id="
																	+ lr.getMember_id(),
															"&session_id="
																	+ lr.getSession_id(),
															"&task="
																	+ MD5.getMD5(TimeUtil
																			.getDateTimeYMDHMS()),
															"&modify_quantity="
																	+ jsonObj,
															"&type=goods",
															"&seller_id="
																	+ shop.get(
																			position).getSeller_id() };

													BaseActivity
															.showProgressDialog(
																	activity,
																	"请稍等...");
													SandService3.sendProtocol(
															Protocol.update_good_bus,
															url, null);

												}

											}

										}
									}

									// Builds one entry keyed "goods_<goods_id>_<product_id>"
									// holding the quantity as the field's text. Goods 7, product 9
									// and text "3" give {"goods_7_9":{"quantity":"3"}}. On a
									// JSONException the trace is printed and the object is
									// returned as far as it was filled.
									private JSONObject CreateJson() {
										JSONObject jsonObj = new JSONObject();
										try {
											String aa = "goods_"
													+ shop.get(position)
															.getGoods_id()
													+ "_"
													+ shop.get(position)
															.getProduct_id();
											JSONObject json = new JSONObject();
											json.put("quantity", edtCount
													.getText().toString());

											jsonObj.put(aa, json);

										} catch (JSONException e) {
											e.printStackTrace();
										}
										return jsonObj;
									}

								}).setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									// Cancel only closes the dialog; the stored quantity is
									// unchanged.
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
				builder.show();
			}

		});

		// The price goes through its string form into MoneyUtil.getCurrency before display.
		holder.txtSingleMoney.setText(MoneyUtil.getCurrency(String.valueOf(shop.get(position).getPrice())));
		final int index = position;

		holder.detele.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Uses the same parameter set as the quantity dialog, but sends it as
				// remove_good_bus with the quantity stored on the item.
				UserLoginResultPo lr = BaseActivity.getCurrentUser();
				if (lr != null) {
					JSONObject jsonObj = CreateJson();// jsonObj即为要传递的对象

					String[] url = new String[] {
							"&member_id=" + lr.getMember_id(),
							"&session_id=" + lr.getSession_id(),
							"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
							"&modify_quantity=" + jsonObj, "&type=goods",
							"&seller_id=" + shop.get(index).getSeller_id()

					};

					BaseActivity.showProgressDialog(
							ShoppingCartActivity.shopactivity, "请稍等...");
					SandService3.sendProtocol(Protocol.remove_good_bus, url,
							null);
					// Clears the selection so that, after the redraw, no row shows a delete icon.
					ids = -1;

					holder.compile.setBackgroundResource(R.drawable.icon15);

					notifyDataSetChanged();

				}

			}

			// Uses the same key format as the dialog's CreateJson, but takes the quantity from the
			// stored item instead of a text field.
			private JSONObject CreateJson() {
				JSONObject jsonObj = new JSONObject();
				try {
					String aa = "goods_" + shop.get(index).getGoods_id() + "_"
							+ shop.get(index).getProduct_id();
					JSONObject json = new JSONObject();
					json.put("quantity", "" + shop.get(index).getQuantity());

					jsonObj.put(aa, json);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				return jsonObj;
			}

		});

		return convertView;
	}

	/**
	 * Each getView call overwrites this one field, so a listener that reads it later sees the
	 * holder of whichever row was bound last.
	 */
	ViewHolder holder = null;

	/**
	 * Holds the views of one inflated row, looked up once and kept as the row's tag.
	 */
	public class ViewHolder {
		TextView txtSingleMoney;
		TextView txtCount;
		NetworkImageView img;
		TextView name;
		ImageButton compile;
		TextView title;
		LinearLayout shopping_View_LineaLayout02;
		ImageView detele;
		TextView shopdiscount;

	}

}
