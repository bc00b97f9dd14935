// Stand-in for the Baidu map SDK interface PopupClickListener.
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}
