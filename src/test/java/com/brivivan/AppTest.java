package com.brivivan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.sandlife.base.BaseActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

	/** The texts a user sees on a screen. */
	protected static String texts(Activity screen) {
		return Launcher.visibleTexts(screen.getWindow().getDecorView());
	}
}
