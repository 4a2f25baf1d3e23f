/*
 * Callback interface with a single onLoad hook, declared for pull-to-refresh loading.
 */
package com.baidu.vsfinance.views.news;

public interface NewsViewListener {
	/**
	 * 实现下拉刷新方法
	 */
	public void onLoad();
}
