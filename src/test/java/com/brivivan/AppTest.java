package com.brivivan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivivan.bus.activity.BusOrderInfoConfirm;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.BusInfo;
import com.brivivan.sandlife.po.FlightContacts;
import com.brivivan.sandlife.po.Passenger;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubhost.Launcher;
import stubserver.StubServer;

/** Base of the app's tests: each test runs the app in its host with a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		BaseActivity.setCurrentUser(null); // a new process: nobody logged in (the login lives in a static)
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

	/** The texts a user sees on a screen. */
	protected static String texts(Activity screen) {
		return Launcher.visibleTexts(screen.getWindow().getDecorView());
	}
}
