package com.brivivan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brivivan.bus.activity.BusOrderInfoConfirm;
import com.brivivan.bus.activity.DetailShopListActivity;
import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.BusInfo;
import com.brivivan.sandlife.po.FlightContacts;
import com.brivivan.sandlife.po.Passenger;
import com.brivivan.sandlife.widget.MenuHomeActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import stubhost.Launcher;
import stubserver.StubServer;

/** Base of the app's tests: each test runs the app in its host with a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		BaseActivity.setCurrentUser(null); // a new process: nobody logged in (the login lives in a static)
		BaseActivity.updateName = "StartApp_Activity"; // and a version reply goes to the start screen
		server = StubServer.start(StubServer.PORT);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("stubserver.data");
	}

	/** Points the stand-in server at a copy of its data in which one file has one text replaced. */
	protected static void serverDataWith(String file, String text, String replacement) throws Exception {
		Path dir = Files.createTempDirectory("data");
		try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Files.copy(f, dir.resolve(f.getFileName()));
			}
		}
		String old = new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8);
		if (!old.contains(text)) {
			throw new IllegalArgumentException(file + " has no " + text);
		}
		Files.write(dir.resolve(file), old.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
		System.setProperty("stubserver.data", dir.toString());
	}

	/** Opens a screen as the app would, lets the server answer, and returns the screen on top. */
	protected static Activity open(Class<? extends Activity> screen) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected static Activity open(Intent intent) throws Exception {
		return Launcher.follow(Launcher.start(intent));
	}

	/** Clicks a view of a screen, lets the server answer, and returns the screen on top. */
	protected static Activity click(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		return Launcher.follow(screen);
	}

	/** Runs the main looper until the condition holds (the server answers on another thread). */
	protected static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the screen's request is answered (its progress dialog closes). */
	protected static void answered() throws Exception {
		await(() -> BaseActivity.menuDialog == null);
	}

	/** The texts of the app's latest dialog. */
	protected static String dialog() {
		return Launcher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/** The screen a TabActivity's current tab holds (this host records a tab's content, never starts it). */
	protected static Intent currentTab(TabActivity tabs) {
		ShadowTabHost host = Shadow.extract(tabs.getTabHost());
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getCurrentTabSpec());
		return spec.getContentAsIntent();
	}

	/**
	 * The app's start, the bus search's back button to the services home, then its home tab, the grid, run as itself
	 * (this host starts no tab) once the server's switches are applied.
	 */
	protected static HomeActivity home() throws Exception {
		MenuHomeActivity menu = (MenuHomeActivity) click(Launcher.launch(), R.id.titlebar_back_btn);
		HomeActivity.type = false;
		HomeActivity home = (HomeActivity) Launcher.start(currentTab(menu));
		await(() -> HomeActivity.type);
		return home;
	}

	/** The home grid's tile that shows this label. */
	protected static View tile(HomeActivity home, String label) {
		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View v = grid.getAdapter().getView(i, null, grid);
			if (Arrays.asList(Launcher.visibleTexts(v).split("\n")).contains(label)) {
				return v;
			}
		}
		throw new AssertionError("no tile " + label);
	}

	/** Types into a screen's field, which takes the focus as on a device. */
	protected static void type(Activity screen, int id, String text) {
		shadowOf(screen).setCurrentFocus(screen.findViewById(id));
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Logs in on the login screen with a seeded account of the stand-in server (password 12345678). */
	protected static void login(String name) throws Exception {
		Activity screen = open(UserLoginActivity.class);
		type(screen, R.id.Landing_EditText_UserName, name);
		type(screen, R.id.Landing_EditText_UserPsd, "12345678");
		click(screen, R.id.Landing_Button_Ok);
		assertNotNull(BaseActivity.getCurrentUser());
	}

	/** A goods detail screen as a goods list opens it. */
	protected static Activity detail(String goodsId) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), DetailShopListActivity.class)
				.putExtra("url", new String[] { "&goods_id=" + goodsId, "&page_no=1", "&page_size=50", "&disabled=false",
						"&type_name=", "&brand_name=", "&columns=", "&task=t", "&end_time=", "&start_time=" }));
	}

	/** Puts one of these goods into the logged-in member's cart with the goods detail's add button, as a user does. */
	protected static void toCart(String goodsId) throws Exception {
		detail(goodsId).findViewById(R.id.Detail_Button_TWO).performClick();
		answered();
		assertTrue(dialog(), dialog().contains("加入购物车"));
	}

	/** Places a coach order for one seat on tomorrow's 07:30 to Nanjing on the confirm screen; returns the next screen. */
	protected static Activity placeBusOrder() throws Exception {
		BusInfo bus = new BusInfo();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		bus.setCarId("K1201");
		bus.setFlightOnlineDetailId("K1201-" + day.replace("-", ""));
		bus.setBeginDate(day);
		bus.setBeginTime("07:30");
		bus.setStartCity("上海");
		bus.setEndCity("南京");
		bus.setFullPrice("108");
		bus.setTicketNum("45");
		bus.setCount(1);
		Passenger p = new Passenger();
		p.setCard_number("310101198001011234");
		FlightContacts c = new FlightContacts();
		c.setName("张三");
		c.setMobile("13800138000");
		Activity confirm = open(new Intent(RuntimeEnvironment.getApplication(), BusOrderInfoConfirm.class)
				.putExtra("busInfo", bus).putExtra("passenger", p).putExtra("flight", c).putExtra("isInsure", false));
		confirm.findViewById(R.id.BusOrder_bt_submit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.BusOrder_bt_confirm_submit).performClick();
		return Launcher.follow(confirm);
	}

	/** Fills the oil-card screen with a valid 200.00 top-up of card 123456789012 and submits it; returns the next screen. */
	protected static Activity placeOilCardOrder(Activity oil) throws Exception {
		type(oil, R.id.Oilcardtopup_EditText_Card, "123456789012");
		type(oil, R.id.Oilcardtopup_EditText_Card_Comfirm, "123456789012");
		type(oil, R.id.Oilcardtopup_EditText_CardName, "王小明");
		type(oil, R.id.Oilcardtopup_EditText_CardPhone, "13800138000");
		type(oil, R.id.Oilcardtopup_EditText_Amt, "200");
		return click(oil, R.id.Oilcardtopup_Button_Ok);
	}

	/** The text a screen's view shows. */
	protected static String field(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The texts a user sees on a screen. */
	protected static String texts(Activity screen) {
		return Launcher.visibleTexts(screen.getWindow().getDecorView());
	}
}
