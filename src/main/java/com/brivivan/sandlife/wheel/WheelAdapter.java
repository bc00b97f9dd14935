package com.brivivan.sandlife.wheel;

/**
 * 滚轮的Adapter 接口
 */
public interface WheelAdapter {

	/**
	 * 获取滚轮里面条目的数量
	 * 
	 * @return 当前滚轮里面有多少条目
	 */
	int getItemsCount();

	/**
	 * 获得当前文本条目
	 * 
	 * @param index
	 *            条目的序号 (从0开始)
	 * @return 指定的序号的条目,如果序号不正确,则返回null
	 */
	String getItem(int index);

	/**
	 * 获得包含文本条目最大的长度
	 * 
	 * @return 字符串的最大长度
	 */
	int getMaximumLength();
}
