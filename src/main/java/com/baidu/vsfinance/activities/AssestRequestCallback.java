/*
 * Handles the response of an asset-list request started by MyAssestListActivity. It first releases
 * the activity's request reference and clears either isRefreshing or isLoadingMore, depending on
 * isLoadMore. It then does one of four things: stores an AssestResponse and calls showData, shows
 * a toast for status 401, shows a dialog for status 502, or passes the result to handleLoadError.
 * The dialog buttons finish the activities and open the app market.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.baidu.vsfinance.response.AssestResponse;

class AssestRequestCallback extends ResponseCallback {
    final boolean isLoadMore;
    final boolean showLoading;
    final MyAssestListActivity activity;
    
    AssestRequestCallback(MyAssestListActivity activity, boolean isLoadMore, boolean showLoading) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.showLoading = showLoading;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.dismissLoadingProgress();
        // The reference and the flag are cleared before the result is examined, so the refresh
        // listener can start another request once this one has returned, whatever its outcome.
        activity.assestRequest = null;
        if (!isLoadMore) {
            activity.isRefreshing = false;
        } else {
            activity.isLoadingMore = false;
        }

        if (result != null && result.getData() != null
                && result.isSuccess()
                && (result.getData() instanceof AssestResponse)) {
            activity.assestResponse = (AssestResponse) result.getData();
            activity.showData(isLoadMore);
        } else if (result != null && result.getStatus() == 401) {
        	Toast.makeText(activity.getApplicationContext(), result.getMsg(),
        			Toast.LENGTH_SHORT).show();
        } else if (result != null && result.getStatus() == 502) {
        	// For status 502 a non-null body supplies the dialog title and message; a null body
        	// falls back to a fixed notice that the installed version has expired.
        	activity.assestResponse = (AssestResponse) result.getData();
        	if (activity.assestResponse != null) {
        		activity.showPopDialog(
        				activity.assestResponse.getTitle(), 
        				activity.assestResponse.getMessage(),
        				false,
        				new AssestDialogClickListener(AssestRequestCallback.this)
        				);
        	} else {
        		activity.showPopDialog(
        				"温馨提示",
        				"您使用的百度财富版本已经过期了，请到市场下载最新版本！",
        				false,
        				new AssestUpgradeDialogClickListener(AssestRequestCallback.this)
        				);
        	}
        } else {
        	activity.handleLoadError(result);
        }
        // This step follows every branch above, so when showLoading is false the list's refresh
        // indicator is closed on success, 401, 502 and error alike.
        if (!showLoading) {
            activity.listView.onRefreshComplete();
        }
    }
}
