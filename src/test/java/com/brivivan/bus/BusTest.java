package com.brivivan.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.BusCitiesListActivity;
import com.brivivan.bus.activity.BusListAcitivity;
import com.brivivan.bus.activity.BusSerachActivity;
import com.brivivan.bus.activity.Bus_orderGroupActivity;
import com.brivivan.bus.activity.MyBusTicketOrderActivity;
import com.brivivan.bus.activity.OrderPaymentActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.CityPo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;

/** Coach tickets from the city pick to the refund request, with the stand-in server up. */
public class BusTest extends AppTest {

	/**
	 * JUnit runs AppTest's startServer first; clearing the saved destination makes each search
	 * screen start with none chosen.
	 */
	@Before
	public void loggedOut() {
		BaseActivity.setCurrentUser(null);
		choice().edit().clear().commit();
	}

	/**
	 * The city pick is stored here under the key "lastChioce", which the tests read and seed.
	 */
	private static android.content.SharedPreferences choice() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("lastChoiceOfTerminalStation", Context.MODE_PRIVATE);
	}

	/** Starts the screen the app asked for last. */
	private static Activity next() throws Exception {
		// getNextStartedActivity removes the intent it returns, so a second call yields the
		// following one or null.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen started", i);
		Activity a = Launcher.start(i);
		answered();
		return a;
	}

	/** Clicks a view and lets the server answer. */
	private static Activity tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		answered();
		return a;
	}

	/** Types into a field as a user does: the field gets the focus, then the text. */
	private static void row(Activity a, int list, int pos) throws Exception {
		ListView lv = (ListView) a.findViewById(list);
		// The row view comes from the adapter with no convertView, and its position serves as the
		// id too.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		answered();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String day(int plus) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, plus);
		// day(1) is tomorrow; substring(8) of the result is the two-digit day of the month.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static void login() throws Exception {
		Activity a = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)
				.putExtra("origin", "BusSerachActivity"));
		type(a, R.id.Landing_EditText_UserName, "13800138000");
		type(a, R.id.Landing_EditText_UserPsd, "12345678");
		tap(a, R.id.Landing_Button_Ok);
		assertNotNull(BaseActivity.getCurrentUser());
	}

	private static Activity list(String stationId, String city, String date) throws Exception {
		Activity a = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), BusListAcitivity.class)
				.putExtra("origin", "BusSerachActivity1").putExtra("stationId", stationId)
				.putExtra("arriveCity", city).putExtra("currentDate", date));
		answered();
		return a;
	}

	/** A bus list row booked through the screens (count, contact, phone, ID card); the pay screen's intent or null. */
	private static Intent book(Activity list, int pos, int count) throws Exception {
		row(list, R.id.TicketList_ListView_TicketList, pos);
		Activity detail = next();
		// The detail starts at one seat, so count-1 taps of the add button book count seats.
		for (int i = 1; i < count; i++) {
			tap(detail, R.id.BusOrder_bt_add);
		}
		tap(detail, R.id.BusOrder_bt_submit);
		Activity form = next();
		type(form, R.id.et_contact_name, "李四");
		type(form, R.id.et_contact_phone, "13912345678");
		type(form, R.id.et_contact_idCard, "31010119900101123X");
		tap(form, R.id.btn_next_step);
		Activity confirm = next();
		tap(confirm, R.id.BusOrder_bt_submit);
		// Submitting opens a confirm dialog whose button sends the order.
		ShadowDialog.getLatestDialog().findViewById(R.id.BusOrder_bt_confirm_submit).performClick();
		answered();
		// Null when no pay screen was started, as when the seats ran out.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static List<String> names(ListView lv) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Every adapter item is a CityPo, including header rows such as the letter headers
			// asserted below.
			names.add(((CityPo) lv.getAdapter().getItem(i)).getCity_name());
		}
		return names;
	}

	@Test
	public void pickDestinationCity() throws Exception {
		Activity search = Launcher.launch();
		assertTrue(search instanceof BusSerachActivity);
		tap(search, R.id.BusSerach_layout_terminalStation);
		Activity cities = next();
		ListView lv = (ListView) cities.findViewById(R.id.BusSearch_lv_cities);
		String all = names(lv).toString();
		// The full list starts with the hot-cities header and interleaves letter headers with
		// cities.
		assertTrue(all, all.startsWith("[热门城市, 北京") && all.contains("W, 潍坊") && all.contains("乌鲁木齐"));
		type(cities, R.id.BusSearch_et_city, "南");
		List<String> names = names(lv);
		assertTrue(names.toString(), names.contains("南京") && names.contains("南通") && !names.contains("宁波"));
		type(cities, R.id.BusSearch_et_city, "n");
		// A latin letter also filters the list; the seeded cities give five entries for "n".
		assertEquals(5, lv.getAdapter().getCount());
		type(cities, R.id.BusSearch_et_city, "");
		// Clearing the filter restores the full list, so row 1 is the first city after the header.
		row(cities, R.id.BusSearch_lv_cities, 1);
		assertTrue(cities.isFinishing());
		assertEquals("北京", choice().getString("lastChioce", ""));

		Activity again = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), BusCitiesListActivity.class));
		type(again, R.id.BusSearch_et_city, "火星");
		type(again, R.id.BusSearch_et_city, "火星城");
		int shown = 0;
		// Typing two unknown names in a row must leave exactly one prompt showing, not one per
		// keystroke.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			shown += d.isShowing() ? 1 : 0;
		}
		assertEquals(1, shown);
		assertTrue(dialog().contains("您所输入的城市未找到,是否作为班车终点站?"));
		// Confirming the prompt stores the typed name as the destination.
		ShadowDialog.getLatestDialog().findViewById(R.id.BusOrder_bt_confirm_check).performClick();
		assertEquals("火星城", choice().getString("lastChioce", ""));
	}

	@Test
	public void pickCityWithoutTyping() throws Exception {
		// In touch mode a list row takes no focus, so the window's focus is what the screen sees.
		android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true); // a phone under a finger
		tap(Launcher.launch(), R.id.BusSerach_layout_terminalStation);
		Activity cities = next();
		// The host's getCurrentFocus reports only a test's setting: report the window's focus, as a device does.
		shadowOf(cities).setCurrentFocus(cities.getWindow().getDecorView().findFocus());
		row(cities, R.id.BusSearch_lv_cities, 1);
		assertEquals("北京", choice().getString("lastChioce", ""));
	}

	@Test
	public void pickDate() throws Exception {
		Activity search = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), BusSerachActivity.class));
		tap(search, R.id.BusSerache_layout_date);
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup cal = (ViewGroup) p.getContentView().findViewById(R.id.popupwindow_calendar);
		List<TextView> cells = new ArrayList<TextView>();
		for (int r = 1; r < cal.getChildCount(); r++) {
			for (int c = 0; c < 7; c++) {
				cells.add((TextView) ((ViewGroup) cal.getChildAt(r)).getChildAt(c));
			}
		}
		int today = Calendar.getInstance().get(Calendar.DATE);
		int t = 0;
		// Finds today's cell; when today is past the 7th, the first row is skipped because a
		// number that high there can only be a trailing day of the previous month.
		while (!cells.get(t).getText().toString().equals(String.valueOf(today)) || (t < 7 && today > 7)) {
			t++;
		}
		p.getContentView().findViewById(R.id.popupwindow_calendar_last_month).performClick();
		// Moving back from the current month is refused with a toast.
		assertEquals("您选择的月份有问题", toast());
		if (today > 1) {
			// Picks yesterday, moves a month ahead and confirms; the popup refuses the date and
			// stays open, then the test returns to the current month.
			cells.get(t - 1).performClick();
			p.getContentView().findViewById(R.id.popupwindow_calendar_next_month).performClick();
			p.getContentView().findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
			assertEquals("您不能选择今天以前的日期", toast());
			assertTrue(p.isShowing());
			p.getContentView().findViewById(R.id.popupwindow_calendar_last_month).performClick();
		}
		cells.get(t).performClick();
		p.getContentView().findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
		assertTrue(!p.isShowing());
		// The search screen shows only the day of the month of the picked date.
		assertEquals(day(0).substring(8), ((TextView) search.findViewById(R.id.BusSerach_tv_day)).getText());
	}

	@Test
	public void searchBuses() throws Exception {
		Activity search = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), BusSerachActivity.class));
		tap(search, R.id.BusSerach_button_search);
		// A search with no destination is refused with a prompt instead of opening the list.
		assertEquals(str(R.string.BusSerach_string_prompt_terminalStation), toast());

		// Seeds a destination directly, then reopens the screen so it reads the saved choice.
		choice().edit().putString("lastChioce", "南京").commit();
		search = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), BusSerachActivity.class));
		tap(search, R.id.BusSerach_button_search);
		Activity list = next();
		assertEquals("温馨提示：本日之前车票已无法购买", toast());
		ListView lv = (ListView) list.findViewById(R.id.TicketList_ListView_TicketList);
		assertEquals(3, lv.getAdapter().getCount());
		String rows = Launcher.visibleTexts(lv.getAdapter().getView(0, null, lv));
		assertTrue(rows, rows.contains("07:30") && rows.contains("虹桥长途西....") && rows.contains("余票:45"));

		list = list("", "南京", day(10));
		assertEquals(3, ((ListView) list.findViewById(R.id.TicketList_ListView_TicketList)).getAdapter().getCount());
		// Moving to a day without seeded buses shows the no-tickets toast and empties the list.
		tap(list, R.id.TicketList_TextView_next);
		assertEquals(str(R.string.BusSerach_string_prompt_notickets), toast());
		assertEquals(0, ((ListView) list.findViewById(R.id.TicketList_ListView_TicketList)).getAdapter().getCount());

		list = list("1000202", "杭州", day(1));
		row(list, R.id.TicketList_ListView_TicketList, 0);
		// Logged out, a row asks the user to log in instead of opening the detail.
		assertTrue(dialog().contains(str(R.string.BusOrder_string_login_content)));
	}

	@Test
	public void bookAndListUnpaid() throws Exception {
		login();
		Activity list = list("1000202", "南京", day(1));
		row(list, R.id.TicketList_ListView_TicketList, 0);
		Activity detail = next();
		assertTrue(texts(detail).contains("班车:K1201次"));
		tap(detail, R.id.BusOrder_bt_add);
		tap(detail, R.id.BusOrder_bt_submit);
		Activity form = next();
		// Two seats after one add tap; the insurance box raises the total by 6, which is the
		// amount passed on to the pay screen.
		assertEquals("￥216", field(form, R.id.tv_order_total_price));
		type(form, R.id.et_contact_name, "李四");
		// A ten-digit phone number and a ten-character ID card number are each refused with a
		// dialog.
		type(form, R.id.et_contact_phone, "1391234567");
		tap(form, R.id.btn_next_step);
		assertTrue(dialog().contains("请输入正确的手机号码"));
		type(form, R.id.et_contact_phone, "13912345678");
		type(form, R.id.et_contact_idCard, "3101011990");
		tap(form, R.id.btn_next_step);
		assertTrue(dialog().contains("请输入正确的身份证号码"));
		type(form, R.id.et_contact_idCard, "31010119900101123X");
		form.findViewById(R.id.is_insure).performClick();
		assertEquals("￥222", field(form, R.id.tv_order_total_price));
		tap(form, R.id.btn_next_step);
		Activity confirm = next();
		tap(confirm, R.id.BusOrder_bt_submit);
		ShadowDialog.getLatestDialog().findViewById(R.id.BusOrder_bt_confirm_submit).performClick();
		answered();
		Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("222", pay.getStringExtra("amount"));

		Activity tab = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), Bus_orderGroupActivity.class));
		answered();
		// The order group hosts the order list as a child activity, reached through its
		// LocalActivityManager.
		Activity orders = ((ActivityGroup) tab).getLocalActivityManager().getCurrentActivity();
		ListView lv = (ListView) orders.findViewById(R.id.my_phone_List);
		String first = Launcher.visibleTexts(lv.getAdapter().getView(0, null, lv));
		assertTrue(first, first.contains("上海-南京") && first.contains("未支付") && first.contains(day(1) + " 07:30"));
	}

	@Test
	public void seatsLeftRefused() throws Exception {
		login();
		Activity list = list("1000205", "南京", day(2));
		// The first booking of two seats uses up this bus, so the second gets the server's
		// seats-left refusal and a fresh list refuses the row outright.
		assertNotNull(book(list, 0, 2));
		assertEquals(null, book(list, 0, 1));
		assertEquals("订单提交失败:余票不足(剩余0张),请稍候再试。", toast());
		list = list("1000205", "南京", day(2));
		row(list, R.id.TicketList_ListView_TicketList, 0);
		assertEquals("当前车次余票为零，请选择其他车次", toast());
	}

	@Test
	public void refundPaidOrder() throws Exception {
		login();
		Activity orders = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MyBusTicketOrderActivity.class));
		answered();
		ListView lv = (ListView) orders.findViewById(R.id.my_phone_List);
		int pos = 0;
		// Looks for the seeded paid Shanghai–Hangzhou order by the text of its row.
		while (!Launcher.visibleTexts(lv.getAdapter().getView(pos, null, lv)).contains("上海-杭州")) {
			pos++;
		}
		row(orders, R.id.my_phone_List, pos);
		Activity order = next();
		assertTrue(texts(order).contains("已支付(处理中)"));
		tap(order, R.id.NoPayMent_Button_ReturGoods);
		Activity refund = next();
		type(refund, R.id.ider_content, "行程取消");
		tap(refund, R.id.btnSave);
		assertTrue(dialog().contains("提交成功，请耐心等待客服处理"));
		// A second request on the same order, from a fresh refund screen, is refused by the server
		// as already made.
		refund = Launcher.start(refundIntent(order));
		type(refund, R.id.ider_content, "行程取消");
		tap(refund, R.id.btnSave);
		assertTrue(dialog().contains("该订单已申请退款"));
	}

	private static Intent refundIntent(Activity order) throws Exception {
		order.findViewById(R.id.NoPayMent_Button_ReturGoods).performClick();
		// The intent is only taken from the record, not started, so the caller can start it
		// itself.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
