package com.baidu.views;

/**
 * onResult fires only on success with data; onStatusResult fires on both outcomes.
 */
public interface RefreshResultListener {
	/**
	 * @param listView
	 * @param appendMode
	 * @param data
	 */
	public void onResult(RefreshListViewEx listView, boolean appendMode,
			Object data);

	/**
	 * @param listView
	 * @param appendMode
	 * @param success
	 * @param code
	 * @param msg
	 */
	public void onStatusResult(RefreshListViewEx listView, boolean appendMode,
			boolean success, int code, String msg);
}
