package com.brivivan;

import android.app.Activity;
import android.content.Intent;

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
		server = StubServer.start(StubServer.PORT);
	}

	@After
	public void stopServer() {
		server.stop();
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

	/** The texts a user sees on a screen. */
	protected static String texts(Activity screen) {
		return Launcher.visibleTexts(screen.getWindow().getDecorView());
	}
}
