/*
 * Handles the reply that fills one tab page of CommonActivity, for the view and index captured at
 * construction. On a successful CommandListResponse, that view's TabPage is marked loaded and
 * holds the response, which is also appended to tabList. The tab is then filled and bound, and
 * sub-tab 0 is selected when there are two or more sub-tabs, else -1. On failure the TabPage at
 * that index in tabViews is reset to unloaded, and a toast asks the user to retry.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.requests.GetCommandListRequest.CommandListResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class CommandListRequestCallback extends ResponseCallback {
	final int position;
	final View view;
	final CommonActivity activity;

	CommandListRequestCallback(CommonActivity activity, View view, int position) {
		this.activity = activity;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		activity.commandListRequest = null;
		if (result.isSuccess() && result.getData() != null && result.getData() instanceof CommandListResponse) {
			activity.dismissLoadingProgress();
			activity.commandListResponse = (CommandListResponse) result.getData();
			TabPage page = (TabPage) view.getTag();
			page.loaded = true;
			page.response = activity.commandListResponse;
			activity.tabList.add(activity.commandListResponse);
			activity.fillTabs(position);
			activity.bindTab(position);
			if (activity.commandListResponse.getTabs() != null && activity.commandListResponse.getTabs().size() > 1) {
				activity.selectTab(position, 0, false);
			} else {
				activity.selectTab(position, -1, false);
			}
		} else {
			TabPage page = (TabPage) activity.tabViews.get(position).getTag();
			page.loaded = false;
			page.response = null;
			activity.dismissLoadingProgress();
			activity.selectTab(position, -1, false);
			Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
