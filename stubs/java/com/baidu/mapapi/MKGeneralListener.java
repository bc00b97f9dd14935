// Stand-in for the Baidu map SDK interface MKGeneralListener.
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
