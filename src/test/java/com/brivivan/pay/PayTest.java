/*
 * Checks that each way into payment ends at the payment app's install check and leaves the order
 * unpaid, and covers two refusals from the payment screen. The paths are a new bus order, an
 * unpaid bus order's detail, and a new shop order with its detail. A @Before login gives every
 * test the same account. installPrompt is the shared ending: it checks the prompt, presses OK, and
 * confirms that nothing was started and no waiting dialog remains. Order state is then read from
 * the BusArea record or from the order lists.
 */
package com.brivivan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.BusOrderInfoConfirm;
import com.brivivan.bus.activity.DuePaymentActicity;
import com.brivivan.bus.activity.MyBusTicketOrderActivity;
import com.brivivan.bus.activity.MyShopOrderActivity;
import com.brivivan.bus.activity.MyShopOrderItemActivity;
import com.brivivan.bus.activity.OrderPaymentActivity;
import com.brivivan.bus.activity.OrderSellerShipAcitivity;
import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.base.BaseActivity;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;
import stubserver.BusArea;

/** Each pay path reaches the payment app's check, which finds no payment app; the order stays unpaid. */
public class PayTest extends AppTest {

	/**
	 * This is only the start of the install prompt's message; installPrompt matches it with
	 * startsWith, so any trailing text is allowed.
	 */
	private static final String PROMPT = "系统检测到您没有安装最新杉德安全支付控件";

	@Before
	public void logIn() throws Exception {
		login("13800138000");
	}

	/** The payment app's check answered "not installed": its prompt shows, and its OK installs nothing. */
	private static void installPrompt() {
		// Reads the most recent alert, so this must run right after the action that raised the
		// prompt.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertTrue(shadowOf(d).getMessage().toString().startsWith(PROMPT));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Pressing OK must start no activity, so the next started intent is null.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// BaseActivity.menuDialog must be absent or dismissed, so no wait is left on screen after
		// the check.
		assertTrue(BaseActivity.menuDialog == null || !BaseActivity.menuDialog.isShowing());
	}

	@Test
	public void newBusOrderReachesThePaymentCheckAndStaysUnpaid() throws Exception {
		// placeBusOrder's order shows 108.00 on the payment screen. After the check, BusArea still
		// holds pay_status 0 for that id.
		Activity pay = placeBusOrder();
		assertTrue(pay instanceof OrderPaymentActivity);
		String id = field(pay, R.id.BusOrder_payment_tv_orderId);
		assertTrue(texts(pay).contains("108.00"));
		click(pay, R.id.BusOrder_payment_bt_submit);
		installPrompt();
		assertEquals("0", BusArea.order(id).get("pay_status").getAsString());
		assertTrue(texts(open(MyBusTicketOrderActivity.class)).contains("未支付"));
	}

	@Test
	public void unpaidBusOrderPaidFromItsDetailReachesTheCheck() throws Exception {
		assertTrue(placeBusOrder() instanceof OrderPaymentActivity);
		Activity list = open(MyBusTicketOrderActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.my_phone_List);
		// Row 0 of the bus-ticket list is taken to be the order just placed. Its view comes from
		// the adapter and is clicked with position and id 0.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Activity detail = Launcher.follow(list);
		assertTrue(detail instanceof DuePaymentActicity);
		assertTrue(texts(detail).contains("未支付"));
		// Paying from the due-payment detail goes through the same install check.
		click(detail, R.id.sure_payment);
		installPrompt();
		assertTrue(texts(open(MyBusTicketOrderActivity.class)).contains("未支付"));
	}

	@Test
	public void newShopOrderAndItsDetailReachTheCheckAndStayUnpaid() throws Exception {
		// Goods 202 is put in the cart before the shop order is made.
		toCart("202");
		// The member and session ids come from the logged-in user and use the same "&key=value"
		// form as the other url pieces.
		String me = "&member_id=" + BaseActivity.getCurrentUser().getMember_id();
		String session = "&session_id=" + BaseActivity.getCurrentUser().getSession_id();
		// The order parameters arrive as a String array of query fragments under the "url" extra;
		// the shipping_id piece is an empty JSON object.
		Activity made = open(new Intent(RuntimeEnvironment.getApplication(), OrderSellerShipAcitivity.class).putExtra("url",
				new String[] { me, session, "&task=t", "&ship_area=北京", "&ship_addr_area=北京", "&ship_addr=人民路8号",
						"&ship_zip=100000", "&ship_name=王五", "&ship_mobile=13912345678", "&ship_tel=", "&currency=CNY",
						"&pay_app_id=sandpay", "&shipping_id={}" }));
		click(made, R.id.order_submit);
		installPrompt();
		Activity mine = open(MyShopOrderActivity.class);
		assertTrue(texts(mine).contains("未支付"));
		ListView rows = (ListView) mine.findViewById(R.id.my_shop_List);
		// Row 0 of the shop list is the order just made, opened by an item click on an
		// adapter-built view.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Activity one = Launcher.follow(mine);
		assertTrue(one instanceof MyShopOrderItemActivity);
		// The detail's service button pays again and reaches the same check.
		click(one, R.id.shop_sure_order_service);
		installPrompt();
		assertTrue(texts(open(MyShopOrderActivity.class)).contains("未支付"));
	}

	@Test
	public void anUnknownOrderIsRefusedAndTheWaitEnds() throws Exception {
		// This intent mimics one from the phone top-up detail, with an order id the server rejects
		// as unknown. The price keeps its trailing space, and the date is in seconds.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class)
				.putExtra("type", "MobilePhoneDetailsActivity").putExtra("orderId", "19990101000001")
				.putExtra("price", "50.00 ").putExtra("date", "1417766100");
		click(open(i), R.id.BusOrder_payment_bt_submit);
		// The refusal must also dismiss the waiting dialog before its own dialog shows.
		assertTrue(BaseActivity.menuDialog == null || !BaseActivity.menuDialog.isShowing());
		assertTrue(dialog().contains("订单不存在"));
	}

	@Test
	public void aPaidOrderIsRefusedAtVerify() throws Exception {
		// This intent mimics one from bus order confirmation, with the order data as a JSON
		// string. The server reports the order as already paid, so the refusal arrives as a toast
		// and not a dialog.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class)
				.putExtra("type", "BusOrderInfoConfirm").putExtra("amount", "136")
				.putExtra("jsonOfdata", "{\"id\":\"201412050001\",\"createtime\":\"1417766100000\"}");
		click(open(i), R.id.BusOrder_payment_bt_submit);
		assertEquals("支付失败,订单已支付，请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
