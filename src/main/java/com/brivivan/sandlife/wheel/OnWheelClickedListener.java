package com.brivivan.sandlife.wheel;

/**
 * 单击滚轮接口
 * 
 */
public interface OnWheelClickedListener {
	/**
	 * 当条目被单击是回调
	 * 
	 * @param wheel
	 *            滚轮组件
	 * @param itemIndex
	 *            条目的序号
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
