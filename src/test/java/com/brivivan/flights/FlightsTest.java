/*
 * Drives the flight screens end to end under Robolectric. Helpers open screens from intents, tap
 * views, read list rows as their adapters draw them, and hand a picker's result back to the screen
 * that started it. Each test chains these helpers along one user path: from the query screen
 * through the flight list, cabins and rules, or through the passenger and contact lists and the
 * order form. The next screen is always read from the application's queue of started intents.
 * Tests share static app state, so the @Before step resets the current user and the passenger
 * picker's flag before each test. Many steps assert the latest toast or dialog right after the tap
 * that raises it.
 */
package com.brivivan.flights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.FlightAddPassengerActivity;
import com.brivivan.bus.activity.FlightContactsActivity;
import com.brivivan.bus.activity.FlightOrderActivity;
import com.brivivan.bus.activity.FlightPassagerActivity;
import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.TicketCheckActivity;
import com.brivivan.bus.activity.TicketQueryActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.servers.Protocol;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;

/** Flight search, cabins and rules, the order form, saved passengers and contacts; the stand-in server up. */
public class FlightsTest extends AppTest {

	/**
	 * Runs before each test, so a login left by an earlier test never carries over into one that
	 * expects no user.
	 */
	@Before
	public void loggedOut() {
		BaseActivity.setCurrentUser(null);
		FlightPassagerActivity.falg = true; // as at the app's start (the picker pre-ticks the first passenger once)
	}

	/**
	 * Starts the intent's screen through Launcher and calls answered() before handing it back.
	 * next() and screen(Class) both go through this method, so they get the same settling step.
	 */
	static Activity screen(Intent i) throws Exception {
		Activity a = Launcher.start(i);
		answered();
		return a;
	}

	/**
	 * Builds an explicit intent against the test application. Callers can add extras, such as the
	 * passenger type or the cabin query, before opening it.
	 */
	static Intent to(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	static Activity screen(Class<? extends Activity> c) throws Exception {
		return screen(to(c));
	}

	/**
	 * Removes and returns the next queued start, so each started intent is read only once. It
	 * gives null when nothing is queued, which the order-form test uses to prove that no screen
	 * opened.
	 */
	static Intent opened() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen the app started last, opened. */
	static Activity next() throws Exception {
		return screen(opened());
	}

	/** Hands a finished picker's result to the screen that opened it. */
	static void returned(Activity caller, Intent opened, Activity picker) {
		// The picker must already have set its result. The caller's shadow then delivers that
		// result code and data to the caller's onActivityResult, as if the picker had returned.
		shadowOf(caller).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Clicks a view by id and then calls answered(), so every tap gets the same settling step as
	 * opening a screen.
	 */
	static void tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		answered();
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** A list's row as its adapter draws it. */
	static View row(ListView list, int pos) {
		// Passing no recycled view makes the adapter build a fresh row, so a position can be read
		// even when the list has never laid it out.
		return list.getAdapter().getView(pos, null, list);
	}

	/**
	 * Checks each adapter position in order and returns the first whose visible text contains the
	 * given text, or -1 if none does. An empty list also gives -1. Because the match is by
	 * contains, a search for 周杰 also matches 周杰伦.
	 */
	static int find(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (Launcher.visibleTexts(row(list, i)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	static void tapRow(ListView list, int pos) throws Exception {
		// The position is passed as the row id too, so a listener that reads the id sees the same
		// number as the position.
		list.performItemClick(row(list, pos), pos, pos);
		answered();
	}

	/** Long-presses a row and picks an item of its menu (0 删除, 1 修改). */
	static void menu(ListView list, int pos, int item) throws Exception {
		// Calls the long-click listener directly instead of simulating a press. The newest alert
		// dialog is then the menu that the listener just showed.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, pos), pos, pos);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		answered();
	}

	/** Opens a list screen anew until a row has left it: the app sends a delete and does not wait for its reply. */
	static void gone(Class<? extends Activity> screen, int listId, String text) throws Exception {
		// Tries at most 50 times, 100 ms apart, so about five seconds, reopening the screen each
		// time. A null adapter means the list is not filled yet and counts as not done. If the row
		// is still present after the last try, the assertion fails.
		ListView rows = list(screen(screen), listId);
		for (int i = 0; i < 50 && (rows.getAdapter() == null || find(rows, text) != -1); i++) {
			Thread.sleep(100);
			rows = list(screen(screen), listId);
		}
		assertEquals(-1, find(rows, text));
	}

	static void airport(Activity query, int rowId, String search) throws Exception {
		// Taps the departure or arrival row, types into the picker that opens, and clicks its
		// first result. The picker must finish itself after the pick, and the last line asserts
		// this.
		tap(query, rowId);
		Activity pick = next();
		type(pick, R.id.Ticketaddress_EditText_Seacath, search);
		row(list(pick, R.id.listInfo), 0).performClick();
		assertTrue(pick.isFinishing());
	}

	/** The list of today's flights from Guangzhou to Chengdu, searched as a user does on the screen query opens. */
	static Activity flights(Intent query) throws Exception {
		// Built through a controller rather than screen() so that the test can pause and resume it
		// below.
		ActivityController<TicketQueryActivity> c = Robolectric.buildActivity(TicketQueryActivity.class, query).setup();
		airport(c.get(), R.id.Ticketseach_RelativeLayout_StartCity, "guangzhou");
		airport(c.get(), R.id.Ticketseach_RelativeLayout_ArrivedCity, "成都");
		// A pause and resume replays the query screen coming back to the front after the pickers.
		// After that, its text must show both chosen airports.
		c.pause().resume();
		assertTrue(texts(c.get()).contains("广州(白云国际机场)\n到达城市\n成都(双流国际机场)"));
		tap(c.get(), R.id.Ticketseach_Button_Search);
		// The search button queues the flight list screen, which next() opens.
		Activity list = next();
		// Another screen's late reply may close the wait dialog before this list's reply.
		await(() -> list(list, R.id.TicketList_ListView_TicketList).getAdapter() != null);
		return list;
	}

	static Activity flights() throws Exception {
		// The default query, with no extras on the intent.
		return flights(to(TicketQueryActivity.class));
	}

	@Test
	public void fromTheHomeGridASearchFindsFlightsBetweenTwoAirports() throws Exception {
		HomeActivity home = home();
		// Drains one queued start, so the following opened() reads the intent that the flight tile
		// queues.
		opened();
		tile(home, "机票").performClick();
		ListView flights = list(flights(opened()), R.id.TicketList_ListView_TicketList);
		assertTrue(flights.getAdapter().getCount() >= 2);
		assertTrue(Launcher.visibleTexts(row(flights, 0)).contains("07:55\n白云国际机场\n - \n10:15\n双流国际机场"));
	}

	@Test
	public void aFlightsCabinsPricesAndRulesShow() throws Exception {
		tapRow(list(flights(), R.id.TicketList_ListView_TicketList), 0);
		ListView cabins = list(next(), R.id.checklistview);
		// The first flight must offer four cabins. Row 0 is then checked for economy class, with
		// the figures 7.5 and 820 in its text.
		assertEquals(4, cabins.getAdapter().getCount());
		String cheapest = Launcher.visibleTexts(row(cabins, 0));
		assertTrue(cheapest, cheapest.contains("经济舱") && cheapest.contains("7.5") && cheapest.contains("820"));
		tapRow(cabins, 0);
		Activity info = next();
		assertTrue(texts(info).contains("成人套餐") && texts(info).contains("合计:990.0") && texts(info).contains("儿童套餐"));
		// Tapping the rules control adds the refund rule to the screen's text.
		tap(info, R.id.endorsed);
		assertTrue(texts(info).contains("起飞前收取票面价50%退票费"));
	}

	@Test
	public void theListMovesByDayButNotIntoThePast() throws Exception {
		Activity list = flights();
		TextView day = (TextView) list.findViewById(R.id.TicketList_TextView_Data);
		String today = day.getText().toString();
		// One day forward must change the date label and still list at least two flights. Two days
		// back then lands before today, which the app refuses with a dialog.
		tap(list, R.id.TicketList_TextView_next);
		assertFalse(today.equals(day.getText().toString()));
		assertTrue(list(list, R.id.TicketList_ListView_TicketList).getAdapter().getCount() >= 2);
		tap(list, R.id.TicketList_TextView_pre);
		tap(list, R.id.TicketList_TextView_pre);
		assertTrue(dialog().contains("出发日期已过"));
	}

	@Test
	public void datesArePickedOneWayOrRoundTrip() throws Exception {
		Activity query = screen(TicketQueryActivity.class);
		tap(query, R.id.Ticketseach_RelativeLayout_StartDay);
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null); // after the screen's "Loading..." pause
		Intent open = opened();
		Activity calendar = screen(open);
		tap(calendar, R.id.popupwindow_calendar_next_month);
		ViewGroup days = (ViewGroup) calendar.findViewById(R.id.popupwindow_calendar);
		// The cell is child 3 of row 3 of the calendar grid, counting from zero. Its day number is
		// read back below to build the expected return date.
		TextView picked = (TextView) ((ViewGroup) days.getChildAt(3)).getChildAt(3);
		picked.performClick(); // a Wednesday of next month
		tap(calendar, R.id.popupwindow_calendar_bt_enter);
		returned(query, open, calendar);
		// The expected month is next month. Calendar months count from zero, hence the +1 when
		// formatting: MONTH 4 prints as "05月".
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		assertTrue(texts(query).contains(String.format("%02d月", next.get(Calendar.MONTH) + 1)) && texts(query).contains("周三"));
		assertFalse(texts(query).contains("返程日期"));
		tap(query, R.id.Ticketseach_Button_WangFan);
		// Round trip shows a return date one day after the pick, for example a pick of 15 gives
		// 16. Calendar is lenient, so a pick on a month's last day rolls over into the following
		// month.
		next.set(Calendar.DATE, Integer.parseInt(picked.getText().toString()) + 1);
		assertTrue(texts(query).contains("返程日期\n" + String.format("%tm月\n%<td", next)));
		tap(query, R.id.Ticketseach_Button_Search);
		// Back to the picked day. The list's date label must read as yyyy-MM-dd, which is what %tF
		// prints.
		next.add(Calendar.DATE, -1);
		assertEquals(String.format("%tF", next), field(next(), R.id.TicketList_TextView_Data));
	}

	@Test
	public void theDetailShowsTheWeekdayOfTheDayMovedTo() throws Exception {
		Activity list = flights();
		tap(list, R.id.TicketList_TextView_next);
		tapRow(list(list, R.id.TicketList_ListView_TicketList), 0);
		tapRow(list(next(), R.id.checklistview), 0);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// weekday string. A Tuesday (3) gives index 2, 二, so the header ends in 周二.
		String header = String.format("%tY年%<tm月%<td日周%c", day, "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1));
		String seen = texts(next());
		assertTrue(seen, seen.contains(header));
	}

	@Test
	public void aPassengerIsAddedViewedEditedAndDeleted() throws Exception {
		login("13700000001");
		Activity add = screen(to(FlightAddPassengerActivity.class).putExtra("type", "1"));
		// The two fields are later found together as the row text 陈一, and after the edit as 陈二.
		type(add, R.id.et_passenger_name, "陈");
		type(add, R.id.tv_passenger_type, "一");
		type(add, R.id.et_credentials_num, "11010119900307");
		((RadioButton) add.findViewById(R.id.rb_boy)).setChecked(true);
		type(add, R.id.mobile, "13711112222");
		tap(add, R.id.btn_Search);
		// A 14-digit ID number is refused with a dialog, while the 18-digit one below is accepted.
		assertTrue(dialog().contains("身份证格式不正确"));
		type(add, R.id.et_credentials_num, "110101199003071234");
		tap(add, R.id.btn_Search);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// After a successful add, the passenger list is queued. Its row is then opened to show the
		// saved ID number.
		ListView rows = list(next(), R.id.flightpassengerList);
		tapRow(rows, find(rows, "陈一"));
		assertTrue(texts(next()).contains("110101199003071234"));
		// The index is looked up again because find reads the rows afresh. Menu item 1 opens the
		// edit screen, which must keep the gender that was ticked when adding.
		menu(rows, find(rows, "陈一"), 1);
		Activity edit = next();
		assertTrue(((RadioButton) edit.findViewById(R.id.update_rb_boy)).isChecked());
		type(edit, R.id.update_tv_passenger_type, "二");
		tap(edit, R.id.update_btn_Search);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// After the edit, the reopened list must hold 陈二, which menu item 0 then deletes.
		rows = list(next(), R.id.flightpassengerList);
		menu(rows, find(rows, "陈二"), 0);
		gone(FlightPassagerActivity.class, R.id.flightpassengerList, "陈二");
	}

	@Test
	public void aContactIsAddedEditedListedAndDeleted() throws Exception {
		login("13700000001");
		tap(screen(FlightContactsActivity.class), R.id.titlebar_right_btn);
		Activity add = next();
		type(add, R.id.flight_webname, "周杰");
		// Seven digits fail the phone check; the eleven-digit number below passes.
		type(add, R.id.flight_mobile, "1371111");
		tap(add, R.id.flight_contacts);
		assertTrue(dialog().contains("请输入正确的手机号码"));
		type(add, R.id.flight_mobile, "13711113333");
		tap(add, R.id.flight_contacts);
		assertTrue(dialog().contains("添加成功"));
		ListView rows = list(next(), R.id.FlightcontactsList);
		menu(rows, find(rows, "周杰"), 1);
		Activity edit = next();
		type(edit, R.id.flight_webname, "周杰伦");
		tap(edit, R.id.flight_contacts);
		rows = list(next(), R.id.FlightcontactsList);
		// The edit changed only the name, so the renamed row must still show the phone number that
		// was first saved.
		assertTrue(Launcher.visibleTexts(row(rows, find(rows, "周杰伦"))).contains("13711113333"));
		menu(rows, find(rows, "周杰伦"), 0);
		// Because find matches by contains, waiting on 周杰 also waits for the renamed 周杰伦 row to
		// leave.
		gone(FlightContactsActivity.class, R.id.FlightcontactsList, "周杰");
	}

	/** Picks both saved passengers (the first is shown ticked already) for the order form. */
	static void bothSavedPassengersPicked(Activity order) throws Exception {
		tap(order, R.id.btn_add_passenger);
		Intent opened = opened();
		Activity picker = screen(opened);
		ListView passengers = list(picker, R.id.flightpassengerList);
		assertTrue(((CheckBox) passengers.getChildAt(0).findViewById(R.id.flight_checkbox)).isChecked()); // as first drawn
		// Only row 1 is tapped. Row 0 is left as first drawn, so both passengers end up picked
		// before the add button returns them.
		tapRow(passengers, 1);
		tap(picker, R.id.FLightAddPass);
		returned(order, opened, picker);
	}

	@Test
	public void theOrderFormTakesSavedPassengersAndContactAndChecksTheContact() throws Exception {
		login("13800138000");
		Activity order = screen(FlightOrderActivity.class);
		// With no contact entered yet, the next step is refused before any passenger is added.
		tap(order, R.id.btn_next_step);
		assertTrue(dialog().contains("联系人不能为空"));
		tap(order, R.id.is_insure);
		bothSavedPassengersPicked(order);
		assertTrue(texts(order).contains("张伟(成人票)\n身份证:110101199003071234") && texts(order).contains("张小宝(儿童票)"));
		// The contact phone field is already filled with the logged-in user's number.
		assertEquals("13800138000", field(order, R.id.et_contact_phone));
		tap(order, R.id.btn_add_contact);
		Intent opened = opened();
		Activity picker = screen(opened);
		tapRow(list(picker, R.id.FlightcontactsList), 0);
		returned(order, opened, picker);
		assertEquals("李娜", field(order, R.id.et_contact_name));
		// A 10-digit ID number is refused first. The phone number is then checked with 7 digits,
		// and the step passes only after both are valid.
		type(order, R.id.et_contact_idCard, "1101011990");
		tap(order, R.id.btn_next_step);
		assertTrue(dialog().contains("请输入正确的身份证号码"));
		type(order, R.id.et_contact_phone, "1391234");
		tap(order, R.id.btn_next_step);
		assertTrue(dialog().contains("请输入正确的手机号码"));
		type(order, R.id.et_contact_phone, "13912345678");
		type(order, R.id.et_contact_idCard, "110101199003071234");
		// Keeps the newest dialog, so that after a valid submit the test can show that no new
		// dialog appeared and no screen was queued.
		android.app.Dialog last = ShadowDialog.getLatestDialog();
		tap(order, R.id.btn_next_step);
		assertTrue(last == ShadowDialog.getLatestDialog() && opened() == null);
	}

	@Test
	public void theOrderFormsPassengersAreDeletedOneAfterAnother() throws Exception {
		login("13800138000");
		Activity order = screen(FlightOrderActivity.class);
		bothSavedPassengersPicked(order);
		ViewGroup rows = (ViewGroup) order.findViewById(R.id.my_shop_item_layout);
		// Each pass deletes the first row, so the remaining row moves to index 0. Its action text
		// has the drawn index as its id, 0 and then 1, so the loop variable doubles as that id.
		for (int drawn = 0; drawn < 2; drawn++) {
			rows.getChildAt(0).findViewById(drawn).performClick(); // each row's action text takes its index as id
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			answered();
		}
		assertEquals(0, rows.getChildCount());
	}

	/** The phone book (a device store): one contact, as the contacts provider gives it. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Every query gets the same single row, with only the name and number columns. The
			// uri, selection, arguments and sort order are ignored.
			MatrixCursor c = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			c.addRow(new Object[] { "王芳", "+86 139 1111 2222" });
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String w, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String w, String[] a) { return 0; }
	}

	@Test
	public void aContactIsImportedFromThePhoneBook() throws Exception {
		// Registered under the contacts authority, so the app's phone-book reads reach PhoneBook.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		login("13800138000");
		Activity order = screen(FlightOrderActivity.class);
		tap(order, R.id.btn_add_contact);
		Intent opened = opened();
		Activity contacts = screen(opened);
		tap(contacts, R.id.ll_import_from_address_book);
		tapRow(list(next(), R.id.acbuwa_list), 0);
		returned(order, opened, contacts);
		assertEquals("王芳", field(order, R.id.et_contact_name));
		// The number "+86 139 1111 2222" arrives in the field as 13911112222, with the +86 and the
		// spaces dropped.
		assertEquals("13911112222", field(order, R.id.et_contact_phone));
	}

	@Test
	public void aCabinQueryForAPastDayIsRefusedWithTheServersText() throws Exception {
		// Both extras go straight to the cabin screen. s1 is a query for a fixed day in the past,
		// and s2 is a request head built from Protocol values. The refusal text must appear as a
		// toast.
		String q = "{\"flightNo\":\"CZ5229\",\"depDate\":\"2020-01-01\",\"depPostCode\":\"CAN\",\"arrPostCode\":\"CTU\"}";
		String head = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"=\"TicketListActivity\"&\"business\"=\"0004\"";
		screen(to(TicketCheckActivity.class).putExtra("s1", q).putExtra("s2", head));
		assertEquals("出发日期已过,请选择今天或以后的日期", ShadowToast.getTextOfLatestToast());
	}
}
