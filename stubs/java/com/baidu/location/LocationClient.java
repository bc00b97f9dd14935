// Stand-in for the Baidu location SDK class LocationClient: a fixed-position device.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * On start() and requestLocation() reports one fix to the registered listeners on the main
 * thread. The position comes from the Java system properties "brivivan.lat" and "brivivan.lng"
 * (default 31.2304, 121.4737).
 */
public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started = false;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = new BDLocation();
			location.latitude = Double.parseDouble(System.getProperty("brivivan.lat", "31.2304"));
			location.longitude = Double.parseDouble(System.getProperty("brivivan.lng", "121.4737"));
			location.radius = 30f;
			location.derect = 0f;
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.post(report);
	}

	public void requestLocation() {
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}
}
