/*
 * Callbacks tied to a MyNewRefreshListViewEx for requesting a refresh or the next page and for
 * asking whether more pages exist or a load is running; onLoadNext also carries an isAutoLoad
 * flag.
 */
package com.baidu.views;

public interface MyNewRefreshCallback {
	/**
	 * 下拉刷新回调
	 * @param list
	 */
	public void onRefresh(MyNewRefreshListViewEx list);
	
	
	/**
	 * 下一页回调
	 * @param list
	 */
	public void onLoadNext(MyNewRefreshListViewEx list, boolean isAutoLoad);
	
	/**
	 * 判断是否有下一页
	 */
	public boolean hasMore(MyNewRefreshListViewEx list);
	
	
	/**
	 * 判断是否正在加载下一页
	 */
	public boolean isLoadingNext(MyNewRefreshListViewEx list);
	
	
	/**
	 * 判断是否正在刷新数据
	 */
	public boolean isRefreshing(MyNewRefreshListViewEx list);
}
