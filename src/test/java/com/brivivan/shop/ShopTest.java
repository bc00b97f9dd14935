/*
 * Walks the shop from browsing categories and searching, through cart, details, favourites and
 * addresses, to checkout, cancelling and returns. The helpers do what touch input and the system
 * would. rowView lays a list out, 480 wide and at most 4000 high, so its rows exist as children,
 * and row taps one of them. back hands a for-result screen's result to its caller, tapItem picks
 * from the latest list dialog, and alert reads the newest dialog's visible text. Tests rely on
 * static state in GoodsListActivity and on ShopArea's records, such as stored returns. Outcomes
 * are read from texts, toasts and dialogs after Launcher.follow settles each step.
 */
package com.brivivan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.ContactsActivity;
import com.brivivan.bus.activity.GoodsListActivity;
import com.brivivan.bus.activity.MyShopOrderActivity;
import com.brivivan.bus.activity.MyShopOrderItemActivity;
import com.brivivan.bus.activity.OrderSellerShipAcitivity;
import com.brivivan.bus.activity.PeopleOrderAcitvity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.ReturnPackageActivity;
import com.brivivan.bus.activity.ShopFavoutiteActivity;
import com.brivivan.bus.activity.ShopListActivity;
import com.brivivan.bus.activity.ShoppingCartActivity;
import com.brivivan.sandlife.base.BaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;
import stubserver.ShopArea;

/** The shop, from the categories to returns, with the stand-in server up. */
public class ShopTest extends AppTest {

	/** Lays a list out and taps its row i (a row's own click listener, else the list's). */
	static Activity row(Activity a, int list, int i) throws Exception {
		View v = rowView(a, list, i);
		ListView l = (ListView) a.findViewById(list);
		// A row's own click listener is tried first. performClick returns false when the row has
		// none, and only then does the list's item click run, with the adapter's id for that
		// position.
		if (!v.performClick()) {
			l.performItemClick(v, i, l.getItemIdAtPosition(i));
		}
		return Launcher.follow(a);
	}

	static View rowView(Activity a, int list, int i) {
		ListView l = (ListView) a.findViewById(list);
		// A ListView creates children only when laid out: exactly 480 wide and at most 4000 high
		// gives enough rows for these lists.
		l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		l.layout(0, 0, 480, 4000);
		// getChildAt indexes visible children, which equal adapter positions only while the list
		// is unscrolled, as it is right after this layout.
		return l.getChildAt(i);
	}

	/** The message of the app's latest alert (BaseActivity.showAlertDialog or an AlertDialog). */
	static String alert() {
		// When no dialog exists the result is an empty string, so a contains check on it simply
		// fails.
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? "" : Launcher.visibleTexts(d.getWindow().getDecorView());
	}

	@Test
	public void browseToAGoodsList() throws Exception {
		GoodsListActivity.searchType = false; // as in a new process: the home search box leaves the tab in search mode
		// The second goods item's name is blanked, so the row reused below must clear its name and
		// not keep the first item's.
		serverDataWith("shop.json", "\"name\": \"休闲零食礼包21\"", "\"name\": \"\"");
		Activity a = open(GoodsListActivity.class);
		// count 3 or 4 marks the deeper levels the tab may have kept from an earlier test. Back is
		// pressed until neither holds.
		while (GoodsListActivity.count == 3 || GoodsListActivity.count == 4) { // the tab keeps its level: back up to the top
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		assertTrue(texts(a), texts(a).contains("食品"));
		// Row 2 of the top categories opens the subcategory level checked next, and row 0 there
		// opens the goods list.
		a = row(a, R.id.Goodslist_ListView, 2);
		assertTrue(texts(a), texts(a).contains("零食"));
		a = row(a, R.id.Goodslist_ListView02, 0);
		assertEquals(ShopListActivity.class, a.getClass());
		assertTrue(texts(a), texts(a).contains("休闲零食礼包"));
		View reused = rowView(a, R.id.list, 0); // the list reuses the best seller's row for the nameless second
		((ListView) a.findViewById(R.id.list)).getAdapter().getView(1, reused, null);
		// After getView reuses the row, its name field must be empty and not still show the best
		// seller's name.
		assertEquals("", ((TextView) reused.findViewById(R.id.shop_Item_UrlName)).getText().toString());
	}

	@Test
	public void addToCartChangeAndDelete() throws Exception {
		login("13800138000");
		Activity c = open(ShoppingCartActivity.class);
		// Menu item 1 deletes the whole cart, so the cart checks below start from empty.
		c.onOptionsItemSelected(new RoboMenuItem(1)); // 全部删除
		Launcher.follow(c);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		Activity d = detail("202");
		assertTrue(texts(d), texts(d).contains("蓝橙智能手机Y2"));
		click(d, R.id.reduce);
		// After reduce the count reads 1, the floor the detail screen keeps.
		assertEquals("1", field(d, R.id.edtCount));
		type(d, R.id.edtCount, "0");
		// A typed zero is refused by a toast when adding to cart.
		click(d, R.id.Detail_Button_TWO);
		assertEquals("您选择的商品的数目有问题", ShadowToast.getTextOfLatestToast());
		click(d, R.id.add);
		click(d, R.id.add);
		// After two adds the goods are put in the cart, confirmed by the alert.
		click(d, R.id.Detail_Button_TWO);
		assertTrue(alert(), alert().contains("加入购物车"));

		c = open(ShoppingCartActivity.class);
		assertTrue(texts(c), texts(c).contains("蓝橙智能手机Y2"));
		// The count text on row 0 opens a dialog where the new amount is entered.
		rowView(c, R.id.shoppingList, 0).findViewById(R.id.txtCount).performClick();
		AlertDialog q = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) q.findViewById(R.id.Count)).setText("");
		// Reduce is pressed with an empty count field. The amount 99 that follows then exceeds
		// stock and is refused.
		q.findViewById(R.id.reduce).performClick();
		((TextView) q.findViewById(R.id.Count)).setText("99");
		q.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Launcher.follow(c);
		assertTrue(alert(), alert().contains("库存不足"));
		rowView(c, R.id.shoppingList, 0).findViewById(R.id.txtCount).performClick();
		q = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) q.findViewById(R.id.Count)).setText("3");
		// The amount 3 is accepted, and after the reload the cart shows it.
		q.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Launcher.follow(c);
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(c), texts(c).contains("3"));

		// cart_num and the row's btn_compile are pressed before the delete button, as a user
		// reaches it.
		c.findViewById(R.id.cart_num).performClick();
		rowView(c, R.id.shoppingList, 0).findViewById(R.id.btn_compile).performClick();
		rowView(c, R.id.shoppingList, 0).findViewById(R.id.detele).performClick();
		Launcher.follow(c);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// With the only row deleted, the empty-cart view becomes visible.
		assertEquals(View.VISIBLE, c.findViewById(R.id.cartnull).getVisibility());
	}

	/** Hands the result of callee (started for a result by caller) back to caller, as the system does. */
	static Activity back(Activity caller, Activity callee) throws Exception {
		// Takes the caller's pending for-result start and feeds back the callee's result code and
		// intent, because Robolectric does not route results between screens by itself.
		ShadowActivity.IntentForResult r = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).receiveResult(r.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		return Launcher.follow(caller);
	}

	static Activity tapItem(int which, Activity top) throws Exception {
		// Clicks the item at which in the latest alert's list, with the position as id, then
		// follows any screen it starts.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, which, which);
		return Launcher.follow(top);
	}

	@Test
	public void searchFiltersFromTheFirstPage() throws Exception {
		Activity a = open(GoodsListActivity.class);
		click(a, R.id.titlebar_right_btn);
		// Search is opened and cancelled once before any view holds focus, then opened again for
		// the real search.
		click(a, R.id.btnCancelSearch); // with no view holding the focus
		click(a, R.id.titlebar_right_btn);
		View e = a.findViewById(R.id.edtLbsSearch);
		e.requestFocus();
		// Focus is set on the view and on the activity's shadow, so the screen sees the search box
		// as focused when the search runs.
		shadowOf(a).setCurrentFocus(e);
		type(a, R.id.edtLbsSearch, "茶");
		// The search runs from the first page. Results contain the tea item and none of the snack
		// category.
		a = click(a, R.id.Surrounding_EditText_SearchImg);
		assertTrue(texts(a), texts(a).contains("西湖龙井"));
		assertFalse(texts(a), texts(a).contains("零食"));
	}

	@Test
	public void specAndStockRefusals() throws Exception {
		login("13700000001");
		Activity d = detail("201");
		// Adding to cart before choosing a colour and a size is refused.
		click(d, R.id.Detail_Button_TWO);
		assertTrue(alert(), alert().contains("请先选择属性"));
		((ViewGroup) d.findViewById(R.id.Detail_Layout_Color)).getChildAt(2).performClick();
		((ViewGroup) d.findViewById(R.id.Detail_Layout_Size)).getChildAt(1).performClick();
		// The third colour with the second size is a combination without stock.
		click(d, R.id.Detail_Button_TWO);
		assertTrue(alert(), alert().contains("库存不足"));
		// The title bar's back button closes the detail.
		click(d, R.id.titlebar_back_btn);
	}

	@Test
	public void favouriteAndRemove() throws Exception {
		login("13700000001");
		Activity d = detail("402");
		click(d, R.id.Detail_favourite);
		// After favouriting, the button's own text changes to the success text.
		assertEquals("收藏成功", field(d, R.id.Detail_favourite));
		Activity f = open(ShopFavoutiteActivity.class);
		assertTrue(texts(f), texts(f).contains("安溪铁观音"));
		ListView l = (ListView) f.findViewById(R.id.shopfavList);
		// Layout is needed so getChildAt(0) exists for the long-click call below.
		rowView(f, R.id.shopfavList, 0);
		// The long click is delivered straight to the list's listener, and the confirm dialog's OK
		// removes the favourite.
		l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Launcher.follow(f);
		// With the only favourite removed, the empty-state text shows.
		assertEquals(View.VISIBLE, f.findViewById(R.id.shop_fav_textview).getVisibility());
	}

	@Test
	public void removedFavouriteLeavesTheReloadedList() throws Exception {
		login("13800138000");
		// Goods 402 is favourited before 202. The assertions expect row 0 to be 402, the first one
		// added.
		click(detail("402"), R.id.Detail_favourite);
		click(detail("202"), R.id.Detail_favourite);
		Activity f = open(ShopFavoutiteActivity.class);
		ListView l = (ListView) f.findViewById(R.id.shopfavList);
		l.getOnItemLongClickListener().onItemLongClick(l, rowView(f, R.id.shopfavList, 0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Launcher.follow(f);
		// The list is laid out again after the reload, so the texts cover the new rows.
		rowView(f, R.id.shopfavList, 0);
		assertFalse(texts(f), texts(f).contains("安溪铁观音"));
		assertTrue(texts(f), texts(f).contains("蓝橙智能手机Y2"));
		f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // leaves as a user does
	}

	/** From "my addresses", adds an address in 北京北京市朝阳区 through the form and the region picker. */
	static Activity addAddress(String name, String addr) throws Exception {
		// The "type" extra "1" opens the address list, whose right title button leads to the add
		// form.
		Activity list = open(new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class).putExtra("type", "1"));
		Activity add = click(list, R.id.titlebar_right_btn);
		Activity pick = click(add, R.id.addarea);
		// The picker's three levels are set in order: first province, first city, second district,
		// which gives the region named above.
		row(pick, R.id.listview, 0);
		row(pick, R.id.listview1, 0);
		row(pick, R.id.listview2, 1);
		// The region picked here only reaches the add form once the picker's result is handed
		// back.
		back(add, pick);
		type(add, R.id.addwebname, name);
		type(add, R.id.addaddrs, addr);
		type(add, R.id.addmobile, "13912345678");
		type(add, R.id.addtel, "010-87654321");
		// Saving returns the screen shown next, which the caller expects to be the address list.
		return click(add, R.id.addcontacts);
	}

	@Test
	public void addAndEditAnAddress() throws Exception {
		login("li@example.com");
		Activity add = click(open(new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class).putExtra("type", "1")), R.id.titlebar_right_btn);
		click(add, R.id.addcontacts);
		// An empty form is refused first for the missing consignee.
		assertTrue(alert(), alert().contains("收货人不能为空"));
		type(add, R.id.addwebname, "李四");
		// Here the region is typed straight into its field instead of going through the picker.
		type(add, R.id.addarea, "北京北京市朝阳区");
		type(add, R.id.addaddrs, "建国路1号");
		// Five digits are refused as a mobile number.
		type(add, R.id.addmobile, "12345");
		click(add, R.id.addcontacts);
		assertTrue(alert(), alert().contains("请输入正确的手机号码"));
		type(add, R.id.addmobile, "13912345678");
		// Two digits in the addemail field draw the postcode refusal.
		type(add, R.id.addemail, "12");
		click(add, R.id.addcontacts);
		assertTrue(alert(), alert().contains("请输入正确的邮编"));

		Activity list = addAddress("李四", "建国路1号");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(ContactsActivity.class, list.getClass());
		assertTrue(texts(list), texts(list).contains("北京北京市朝阳区"));
		ListView l = (ListView) list.findViewById(R.id.contactsList);
		rowView(list, R.id.contactsList, 0);
		l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(0), 0, 0);
		// Long-pressing row 0 and choosing item 1 of the menu opens the edit form.
		Activity edit = tapItem(1, list);
		type(edit, R.id.addrs, "建国路2号");
		// Saving returns to the list, which shows the new street with the region unchanged.
		list = click(edit, R.id.btn_savemyinfo);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(list), texts(list).contains("建国路2号"));
		assertTrue(texts(list), texts(list).contains("北京北京市朝阳区"));
	}

	@Test
	public void placeAnOrderThenCancelIt() throws Exception {
		login("13700000001");
		// An address must exist before checkout, since the order screen uses it.
		addAddress("王五", "人民路8号");
		toCart("202");
		toCart("402");
		Activity order = click(open(ShoppingCartActivity.class), R.id.Modify);
		assertEquals(PeopleOrderAcitvity.class, order.getClass());
		// Freight starts at 18. The option picker found by the literal id 10087 changes it to 25
		// with item 1.
		assertEquals("18", field(order, R.id.totalfreight));
		order.findViewById(10087).performClick();
		tapItem(1, order);
		assertEquals("25", field(order, R.id.totalfreight));
		Activity made = click(order, R.id.submit_order);
		assertEquals(OrderSellerShipAcitivity.class, made.getClass());
		// The made-order screen shows 992.
		assertTrue(texts(made), texts(made).contains("992"));

		Activity mine = open(MyShopOrderActivity.class);
		assertTrue(texts(mine), texts(mine).contains("未支付"));
		// The unpaid shop order lists 83.00, and cancelling from its detail removes it from the
		// list.
		assertTrue(texts(mine), texts(mine).contains("83.00"));
		Activity one = row(mine, R.id.my_shop_List, 0);
		assertEquals(MyShopOrderItemActivity.class, one.getClass());
		mine = click(one, R.id.shop_cancle_order_service);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		assertFalse(texts(mine), texts(mine).contains("83.00"));
	}

	@Test
	public void orderLineTotalKeepsItsCents() throws Exception {
		login("13700000003");
		for (int i = 0; i < 3; i++) {
			toCart("205");
		}
		// Three toCart calls for goods 205 must total 179.70. If each call adds one unit, that is
		// 3 × 59.90 with the cents kept.
		assertEquals("179.70", field(click(open(ShoppingCartActivity.class), R.id.Modify), R.id.allmoney));
	}

	@Test
	public void aLaterCheckoutShowsTheFreightItOrders() throws Exception {
		login("li@example.com");
		addAddress("李四", "建国路1号");
		// The second pass checks out with goods already in the cart. Each time, the total shown
		// before submit must equal the made order's total.
		for (int i = 0; i < 2; i++) {
			toCart("204");
			Activity order = click(open(ShoppingCartActivity.class), R.id.Modify);
			String shown = field(order, R.id.creatorder);
			assertEquals(shown, field(click(order, R.id.submit_order), R.id.totalmoney));
		}
	}

	@Test
	public void anotherAddressShowsTheFreightItOrders() throws Exception {
		login("li@example.com");
		addAddress("李四", "建国路1号");
		toCart("204");
		Activity order = click(open(ShoppingCartActivity.class), R.id.Modify);
		// The option picker found by the literal id 10086 changes the shipping choice before the
		// address is switched.
		order.findViewById(10086).performClick();
		tapItem(1, order);
		Activity pick = click(order, R.id.addresslayout);
		// The address picker reuses the contacts list: row 0 is chosen and handed back to the
		// order screen.
		row(pick, R.id.contactsList, 0);
		back(order, pick);
		String shown = field(order, R.id.creatorder);
		assertEquals(shown, field(click(order, R.id.submit_order), R.id.totalmoney));
	}

	@Test
	public void returnWithAnUploadedPicture() throws Exception {
		login("13700000003");
		Activity one = row(open(MyShopOrderActivity.class), R.id.my_shop_List, 0);
		// The order detail's service button lists its goods. Row 0 is picked and the return is
		// applied for.
		click(one, R.id.shop_bus_item_order_service);
		row(one, R.id.my_shop_order_List, 0);
		Activity ret = click(one, R.id.shop_apply);
		assertEquals(ReturnPackageActivity.class, ret.getClass());
		click(ret, R.id.uploadImage);
		// Uploading with no picture chosen is refused by a toast.
		assertEquals("上传的文件路径出错", ShadowToast.getTextOfLatestToast());
		Activity sel = click(ret, R.id.selecImage);
		click(sel, R.id.btn_take_photo);
		// The camera result is supplied by hand: RESULT_OK with a 300 × 200 bitmap in the "data"
		// extra, the way a thumbnail capture answers.
		shadowOf(sel).receiveResult(shadowOf(sel).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
		// The selector's result carries the picture back to the return form, which can then upload
		// it.
		back(ret, sel);
		click(ret, R.id.uploadImage);
		Launcher.follow(ret);
		type(ret, R.id.ider_content, "尺码不合适");
		click(ret, R.id.btnSave);
		assertTrue(alert(), alert().contains("提交成功，请耐心等待客服处理"));
		// The newest stored return carries an uploaded file name that starts with IMG.
		assertTrue(ShopArea.returns().get(ShopArea.returns().size() - 1).get("image_file").getAsString().startsWith("IMG"));
	}
}
