package com.brivivan.sandlife.wheel;

/**
 * 滚轮滚动接口
 * 
 */
public interface OnWheelScrollListener {
	/**
	 * 滚轮开始滚动回调
	 *
	 * @param wheel
	 *            滚动组件
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚轮结束滚动回调
	 * 
	 * @param wheel
	 *            滚动组件
	 */
	void onScrollingFinished(WheelView wheel);
}
