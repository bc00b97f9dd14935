/*
 * Drives the order screens under Robolectric and checks them against the RechargeArea and
 * VouchersArea records. Each test logs in, or clears the user, and places orders through the
 * shared helpers. It then reads the visible texts of list and detail screens and looks up the
 * matching server records. tapRow finds a list row by its text and follows the screen that row
 * opens. oilCardOrder places an oil-card order and returns the id from its payment screen, so
 * later steps can find that id in lists and in the store.
 */
package com.brivivan.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.DuePaymentActicity;
import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.bus.activity.MyNoPayOrderActivity;
import com.brivivan.bus.activity.MyOrderActivity;
import com.brivivan.bus.activity.MyShopOrderActivity;
import com.brivivan.bus.activity.OilCardTopupActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.bus.activity.VouchersDetailActivity;
import com.brivivan.bus.activity.VouchersListActivity;
import com.brivivan.sandlife.base.BaseActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubhost.Launcher;
import stubserver.RechargeArea;
import stubserver.VouchersArea;

/** My orders by category, the unpaid list, an order's detail and cancel; e-vouchers. */
public class OrdersTest extends AppTest {

	/** Taps the first row of a list screen whose texts contain text; returns the screen on top. */
	private static Activity tapRow(Activity screen, int list, String text) throws Exception {
		ListView rows = (ListView) screen.findViewById(list);
		// Rows are built straight from the adapter rather than taken from laid-out children, so
		// this works on a list that was never measured.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			android.view.View row = rows.getAdapter().getView(i, null, rows);
			if (Launcher.visibleTexts(row).contains(text)) {
				// The position is passed as both position and id. The first matching row wins, so
				// if two rows share the text, the earlier one is tapped.
				rows.performItemClick(row, i, i);
				// The click only records a started intent; follow turns it into the screen that
				// callers then check by type.
				return Launcher.follow(screen);
			}
		}
		// When no row matches, the test fails and the message carries the screen's texts, which
		// shows what was listed instead.
		throw new AssertionError("no row " + text + " in " + texts(screen));
	}

	/** An oil-card order (recharge area), placed on its screen; returns its id. */
	private static String oilCardOrder() throws Exception {
		// The order is placed from a freshly opened top-up screen, and the returned payment screen
		// still shows the new order's id.
		Activity pay = placeOilCardOrder(open(OilCardTopupActivity.class));
		return field(pay, R.id.BusOrder_payment_tv_orderId);
	}

	@Test
	public void ordersOfTwoAreasShowInTheirListsAndAsUnpaid() throws Exception {
		// Every order placed below belongs to this account, which is why the lists opened
		// afterwards contain them.
		login("13800138000");
		oilCardOrder();
		placeBusOrder();
		// The oil-card button on the order menu opens the shared base order list, as the
		// instanceof check confirms.
		Activity oil = click(open(MyOrderActivity.class), R.id.MyOrder_youka_card);
		assertTrue(oil instanceof MyBaseOrderActivity);
		String seen = texts(oil);
		// The card number typed by placeOilCardOrder must show together with the unpaid status.
		assertTrue(seen, seen.contains("充值账号: 9030123456789012") && seen.contains("未支付"));
		// The unpaid list mixes both areas: the oil-card entry, the bus-ticket entry and the
		// 200.00 amount all appear in one screen.
		seen = texts(open(MyNoPayOrderActivity.class));
		assertTrue(seen, seen.contains("中石化充值") && seen.contains("长途客票") && seen.contains("200.00"));
	}

	@Test
	public void anUnpaidOrderOpenedAndCancelledShowsVoid() throws Exception {
		login("13800138000");
		String id = oilCardOrder();
		// The unpaid row is picked by the oil-card product text. It opens the due-payment detail,
		// which must carry the id returned above.
		Activity detail = tapRow(open(MyNoPayOrderActivity.class), R.id.my_no_pay_List, "中石化充值");
		assertTrue(detail instanceof DuePaymentActicity);
		String seen = texts(detail);
		assertTrue(seen, seen.contains("油卡充值订单") && seen.contains(id) && seen.contains("未支付"));
		// Cancelling must raise the success dialog and set the stored order's status to dead.
		click(detail, R.id.cancle_order);
		assertTrue(dialog().contains("取消成功"));
		assertEquals("dead", RechargeArea.order(id).get("status").getAsString());
		// The oil-card category list is opened directly through the fulecard extra, and the
		// cancelled order now shows there as void.
		Activity list = open(new Intent(RuntimeEnvironment.getApplication(), MyBaseOrderActivity.class)
				.putExtra("fulecard", "fulecard"));
		assertTrue(texts(list).contains("已作废"));
		// Once cancelled, the id no longer appears in the unpaid list.
		assertTrue(!texts(open(MyNoPayOrderActivity.class)).contains(id));
	}

	@Test
	public void vouchersListedByTypeAndOneBought() throws Exception {
		login("13800138000");
		Activity list = open(VouchersListActivity.class);
		// Before any filter, vouchers of different types are listed together.
		assertTrue(texts(list).contains("咖啡馆50元代金券") && texts(list).contains("KTV欢唱3小时券"));
		// The type button opens a picker dialog. Item 2 is the type that keeps the KTV voucher and
		// drops the café one, as the next assertion shows.
		list.findViewById(R.id.Vouchers_Type_List_Button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
		// follow lets the reload finish. The same list activity is then read again, not a new
		// screen.
		Launcher.follow(list);
		String seen = texts(list);
		assertTrue(seen, seen.contains("休闲娱乐") && seen.contains("KTV欢唱3小时券") && !seen.contains("咖啡馆"));
		Activity detail = tapRow(list, R.id.Vouchers_Lista_ListView, "KTV");
		assertTrue(detail instanceof VouchersDetailActivity);
		assertTrue(texts(detail).contains("99.00") && texts(detail).contains("168.00"));
		// Two vouchers at the 99.00 shown price give the 198.00 total checked in VouchersArea for
		// member 100001.
		type(detail, R.id.VouchersDetail_EditText_Num, "2");
		type(detail, R.id.VouchersDetail_EditText_MobileNumber, "13800138000");
		click(detail, R.id.VouchersDetail_Button_Ok);
		assertTrue(dialog().contains("下单成功"));
		assertEquals("198.00", VouchersArea.orders("100001").get(0).get("total_amount").getAsString());
		// The purchase also shows as an unpaid coupon order with the same 198.00 total.
		Activity coupon = tapRow(open(MyNoPayOrderActivity.class), R.id.my_no_pay_List, "优惠劵");
		assertTrue(coupon instanceof DuePaymentActicity);
		assertTrue(texts(coupon).contains("198.00") && texts(coupon).contains("未支付"));
	}

	@Test
	public void refusals() throws Exception {
		// With no current user, the unpaid list redirects to login. Browsing vouchers works
		// without login, but confirming a purchase also lands on login.
		BaseActivity.setCurrentUser(null);
		assertTrue(open(MyNoPayOrderActivity.class) instanceof UserLoginActivity);
		Activity list = open(VouchersListActivity.class);
		Activity detail = tapRow(list, R.id.Vouchers_Lista_ListView, "咖啡馆");
		type(detail, R.id.VouchersDetail_EditText_Num, "1");
		assertTrue(click(detail, R.id.VouchersDetail_Button_Ok) instanceof UserLoginActivity);

		// A second account with no orders gets the empty-state texts for the unpaid list, the
		// water-rate category and the shop list.
		login("13700000001");
		assertTrue(texts(open(MyNoPayOrderActivity.class)).contains("您没有未支付的订单"));
		assertTrue(texts(click(open(MyOrderActivity.class), R.id.MyOrder_water_rate)).contains("您还没有该类订单"));
		assertTrue(texts(open(MyShopOrderActivity.class)).contains("您还没有商城订单"));
		detail = tapRow(open(VouchersListActivity.class), R.id.Vouchers_Lista_ListView, "咖啡馆");
		// Nine exceeds the five-per-person limit, so the purchase is refused and member 100002 has
		// no stored voucher order.
		type(detail, R.id.VouchersDetail_EditText_Num, "9");
		type(detail, R.id.VouchersDetail_EditText_MobileNumber, "13700000001");
		click(detail, R.id.VouchersDetail_Button_Ok);
		assertTrue(dialog().contains("每人限购5张"));
		assertTrue(VouchersArea.orders("100002").isEmpty());
	}
}
