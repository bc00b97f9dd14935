// Stand-in for the device's launcher, the app's host being Robolectric: starts the stand-in server, resolves the
// manifest's MAIN/LAUNCHER activity as a launcher does, starts it, follows the activities it starts while the main
// looper handles the server's answers, then prints the screen it landed on and writes a PNG of its window.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	/** Starts the app from its launcher entry and returns the activity it lands on. */
	public static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		return follow(start(main));
	}

	/** Builds and resumes the activity an intent names, as the system would. */
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the screen settles, starting each activity the app starts; returns the top one. */
	public static Activity follow(Activity top) throws Exception {
		long quiet = SystemClock.uptimeMillis();
		long end = System.currentTimeMillis() + 15000;
		int idleRounds = 0;
		while (System.currentTimeMillis() < end && idleRounds < 20) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				top = start(next);
				idleRounds = 0;
			} else {
				idleRounds++;
				Thread.sleep(100);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return top;
	}

	/** The texts a user sees on a screen, in layout order. */
	public static String visibleTexts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** Draws the activity's window into a PNG file. */
	public static void picture(Activity activity, String file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(StubServer.PORT);
		try {
			Activity landed = launch();
			System.out.println("Landed on: " + landed.getClass().getName());
			System.out.println(visibleTexts(landed.getWindow().getDecorView()));
			picture(landed, System.getProperty("screen", "target/screen.png"));
			System.out.println("Picture: " + System.getProperty("screen", "target/screen.png"));
		} finally {
			server.stop();
		}
	}
}
