package com.brivivan.sandlife.wheel;

/**
 * 滚轮改变接口
 * 
 */
public interface OnWheelChangedListener {
	/**
	 * 当滚轮变化时回调方法
	 * 
	 * @param wheel
	 *            滚轮组件
	 * @param oldValue
	 *            旧值
	 * @param newValue
	 *            新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
