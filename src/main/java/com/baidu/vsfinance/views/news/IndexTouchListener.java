package com.baidu.vsfinance.views.news;

/**
 * @description: 右边菜单索引ListView触摸事件
 */
public interface IndexTouchListener {

	/**
	 * 快速滑动状态开始事件
	 */
	public void onIndexTouchStart();

	/**
	 * 点击或快速滑动状态中，索引触摸状态改变时，触发该事件
	 * 
	 * @param text
	 *            ,当前触摸的索引text
	 */
	public void onIndexTouchMove(String text, int position);


	/**
	 * 快速滑动状态结束事件
	 */
	public void onIndexTouchEnd();
}
