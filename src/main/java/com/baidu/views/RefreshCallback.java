package com.baidu.views;

/**
 * Callbacks receiving the RefreshListView that asks for a refresh, the next page or loading
 * status.
 */
public interface RefreshCallback {
	/**
	 * 下拉刷新回调
	 * @param list
	 */
	public void onRefresh(RefreshListView list);
	
	
	/**
	 * 下一页回调
	 * @param list
	 */
	public void onLoadingNext(RefreshListView list, boolean isAutoLoad);
	
	/**
	 * 判断是否有下一页
	 */
	public boolean hasMore(RefreshListView list);
	
	
	/**
	 * 判断是否正在加载下一页
	 */
	public boolean isLoadingNext(RefreshListView list);
	
	
	/**
	 * 判断是否正在刷新数据
	 */
	public boolean isRefreshing(RefreshListView list);
}
