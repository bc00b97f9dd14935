package com.brivivan.sandlife.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮组件的Adapter 接口。
 * 
 */
public interface WheelViewAdapter {

	/**
	 * 根据指定的序号,获得当前条目的View.容器会循环使用View.如果该条目view没有创建,传入参数convertView
	 * 为null。否则,就应该更新convertView的内容
	 * 
	 * @param index
	 *            条目的序号 (从0开始)
	 * @param convertView
	 *            可用的条目View,或null
	 * @param parent
	 *            父容器
	 * @return 条目的View
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获得滚轮Items的条目数量
	 * 
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * 创建一个空的可视组件如果需要的话
	 * 
	 * @param convertView
	 *            缓存的可视化组件，如果为空，则创建新的
	 * @param parent
	 *            父容器
	 * @return empty item view or null
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册DataSetObserver
	 * 
	 * @param observer
	 *            要求注册的observer 
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 *解除注册DataSetObserver
	 * 
	 * @param observer
	 *            要求注册的observer 
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
