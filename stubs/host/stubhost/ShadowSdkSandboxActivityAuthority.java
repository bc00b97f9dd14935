// Host configuration for Robolectric (the app's host): on SDK 35 an ActivityGroup's or TabActivity's child fails to
// start under Robolectric because the SDK-sandbox check runs with no system context; no activity here is a sandbox one.
package stubhost;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
