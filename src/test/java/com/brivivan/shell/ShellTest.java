/*
 * Covers the app shell: the home grid's switched tiles, the bus and movie tab screens, and the
 * More menu's version check and About. It also covers the update screen, feedback by mail and the
 * exit dialog. Navigation is checked mostly through started intents, read one at a time by next()
 * from the application's shadow. Launcher.start turns such an intent, or a tab's intent, into a
 * running screen when a test needs to go on from it. serverDataWith replaces one snippet of a
 * server data file with another before a screen reads it, so a test can switch a tile off or offer
 * a newer version.
 */
package com.brivivan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brivivan.AppTest;
import com.brivivan.bus.activity.BusSerachActivity;
import com.brivivan.bus.activity.BusTabActivity;
import com.brivivan.bus.activity.Bus_moreGroupActivity;
import com.brivivan.bus.activity.Bus_orderGroupActivity;
import com.brivivan.bus.activity.FeedbackActivity;
import com.brivivan.bus.activity.GuanYuActivity;
import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.MoreActivity;
import com.brivivan.bus.activity.MovieTabActivity;
import com.brivivan.bus.activity.Movie_cinemaGroupActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UpdateAppActivity;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.bus.activity.VersionUpdateActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.widget.MenuHomeActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubhost.Launcher;

/** The home grid, the tab screens, More, About, update, feedback and exit, with the stand-in server up. */
public class ShellTest extends AppTest {

	private static Intent next() {
		// Robolectric removes the intent it returns, so each call consumes one, and null means
		// nothing more was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void gridOnTileOpensItsScreenOffTileOnlyToasts() throws Exception {
		// Tile 0003 is switched off in homeswitch.json before home loads the grid.
		serverDataWith("homeswitch.json", "\"0003\", \"status\": \"on\"", "\"0003\", \"status\": \"off\"");
		HomeActivity home = home();
		// Drains any intent queued while home started, so the next() calls below see only the
		// taps.
		next();
		tile(home, "长途客票").performClick();
		assertEquals(BusTabActivity.class.getName(), next().getComponent().getClassName());
		tile(home, "电子券").performClick();
		// The switched-off tile starts nothing and only shows a waiting toast.
		assertNull(next());
		assertEquals("敬请等待...", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.Home_EditText_Search).performClick();
		Intent search = next();
		assertEquals(MenuHomeActivity.class.getName(), search.getComponent().getClassName());
		// The search box opens MenuHomeActivity with type 1. Reading the extra with default 0
		// ensures the value was actually sent.
		assertEquals(1, search.getIntExtra("type", 0));
	}

	@Test
	public void tabsSwitchScreens() throws Exception {
		TabActivity bus = (TabActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), BusTabActivity.class));
		// The bus tab host starts on the search tab.
		assertTrue(Launcher.start(currentTab(bus)) instanceof BusSerachActivity);
		// On the bus tab bar, the button with the cinema id switches to the order tab, whose group
		// shows the login screen when no user is set.
		bus.findViewById(R.id.Movie_tab_bt_cinema).performClick();
		Activity order = Launcher.start(currentTab(bus));
		assertTrue(order instanceof Bus_orderGroupActivity);
		assertTrue(((ActivityGroup) order).getLocalActivityManager().getCurrentActivity() instanceof UserLoginActivity);
		// The more tab is reached by its tag, not by a button click.
		bus.getTabHost().setCurrentTabByTag("more");
		assertTrue(Launcher.start(currentTab(bus)) instanceof Bus_moreGroupActivity);

		TabActivity movie = (TabActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MovieTabActivity.class));
		movie.findViewById(R.id.Movie_tab_bt_cinema).performClick();
		// For the movie tabs only the intent is compared; the cinema group is never started.
		assertEquals(Movie_cinemaGroupActivity.class.getName(), currentTab(movie).getComponent().getClassName());
	}

	@Test
	public void moreChecksVersionWithoutUpdateAndOpensAbout() throws Exception {
		Activity search = Launcher.launch();
		search.findViewById(R.id.BusSerach_button_more).performClick();
		// The more button only records an intent, which is started here to get the More screen.
		Activity more = Launcher.start(next());
		assertTrue(more instanceof MoreActivity);
		more.findViewById(R.id.More_LinearLayout02).performClick();
		// answered() runs after each version check, before its outcome is read.
		answered();
		assertTrue(dialog().contains("没有检测到新版本！"));
		more.findViewById(R.id.More_LinearLayout04).performClick();
		Activity about = Launcher.start(next());
		// The About screen is identified by its title bar text.
		assertTrue(field(about, R.id.titlebar_title_txt).equals("关于"));
		assertTrue(texts(Launcher.start(new Intent(about, GuanYuActivity.class))).contains("青岚示例集团"));
	}

	@Test
	public void moreOffersUpdateAndDownloadOpensTheMarket() throws Exception {
		// The server's version becomes 2.0, so the check offers an update.
		serverDataWith("version.json", "\"version\": \"1.0\"", "\"version\": \"2.0\"");
		Activity more = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
		more.findViewById(R.id.More_LinearLayout02).performClick();
		answered();
		Activity update = Launcher.start(next());
		assertEquals("升级版本2.0", field(update, R.id.update_app_tv_versionCode));
		update.findViewById(R.id.update_app_download).performClick();
		Intent market = next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// Download opens a view intent on an app-market address and kills the app's process.
		assertTrue(market.getDataString().startsWith("http://a.app.qq.com/"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void versionScreenOffersUpdateAndCancelGoesToBusTabs() throws Exception {
		serverDataWith("version.json", "\"version\": \"1.0\"", "\"version\": \"2.0\"");
		Activity screen = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), VersionUpdateActivity.class));
		screen.findViewById(R.id.VersionUpdate_Button).performClick();
		answered();
		Activity update = Launcher.start(next());
		assertTrue(update instanceof UpdateAppActivity);
		// The update screen shows the release description from version.json.
		assertTrue(field(update, R.id.update_app_tv_description).contains("修复若干问题"));
		update.findViewById(R.id.update_app_cancel).performClick();
		// Cancelling the update sends the user on to the bus tabs.
		assertEquals(BusTabActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void feedbackRefusesBlankSendsFilledToMailApp() throws Exception {
		Activity fb = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
		// A blank message only toasts and starts nothing.
		fb.findViewById(R.id.Feedback_Button_Next).performClick();
		assertEquals("意见建议不能为空。", ShadowToast.getTextOfLatestToast());
		assertNull(next());

		((TextView) fb.findViewById(R.id.Feedback_EditText_Msg)).setText("希望增加夜班车");
		// With checkActivities on, starting an intent that nothing resolves throws, so the send
		// fails and the mail-client error dialog shows.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		fb.findViewById(R.id.Feedback_Button_Next).performClick();
		assertTrue(dialog().contains("邮件客户端出现问题"));

		// With the check off, the mail intent is recorded instead and can be inspected.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		fb.findViewById(R.id.Feedback_Button_Next).performClick();
		Intent mail = next();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("希望增加夜班车"));
		// A successful send also finishes the feedback screen.
		assertTrue(fb.isFinishing());
	}

	@Test
	public void exitFinishesEveryScreenAndClearsLogin() throws Exception {
		HomeActivity home = home();
		// A user is set after home opens, so exit can be seen clearing it.
		BaseActivity.setCurrentUser(new UserLoginResultPo());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog().contains("确定退出吗?"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog's OK before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		// Every screen kept in Cache.list must be finishing after exit.
		for (Activity a : Cache.list) {
			assertTrue(a + " still open", a.isFinishing());
		}
		assertNull(BaseActivity.getCurrentUser());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
