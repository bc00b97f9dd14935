// Stand-in for the Baidu location SDK class BDLocation: one location fix.
package com.baidu.location;

public class BDLocation {

	double latitude;
	double longitude;
	float radius;
	float derect;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return derect;
	}
}
