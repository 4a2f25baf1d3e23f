/*
 * Handles the homepage response. A success with a page list rebuilds every tab, sets up the pager
 * and caches the data. Status 502 shows a dialog with the response's title and message, whose
 * button leads to the app market; with no response it goes to the market directly. Everything else
 * goes to showLoadingError, and the loading progress is dismissed in every case.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.wealthmanager.adapter.WealthAdapter;
import com.baidu.vsfinance.wealthmanager.response.WealthyManagerHomepageResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class WealthManagerRequestCallback extends ResponseCallback {

	final WealthManagerActivity activity;
	
	WealthManagerRequestCallback(WealthManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Clearing this first lets initTitleBar start a new request later.
		activity.homepageRequest = null;
		if (result.isSuccess() && result.getData() != null
				&& result.getData() instanceof WealthyManagerHomepageResponse) {
			activity.homepageResponse = (WealthyManagerHomepageResponse) result.getData();
			activity.assetSummary = activity.homepageResponse.getMyzc();
			if(activity.homepageResponse.getList() != null) {
				// size() >= 0 always holds, so pages is cleared whenever it is non-null, which
				// drops the pages built from cache.
				if(activity.pages != null && activity.pages.size() >= 0) {
					activity.pages.clear();
				}
				for(int i = 0; i < activity.homepageResponse.getList().size(); i ++) {
					activity.addPage(activity.homepageResponse.getList().get(i), result.getStatus());
				}
				WealthAdapter.sPlayAnimation = true;
				activity.setupPager(activity.pages);
				// Caching runs only after the pager is rebuilt from the same response object.
				activity.cacheHomepageData();
				activity.setOverlayVisible(false);
			} else {
				activity.showLoadingError(result.getStatus());
			}
		} else if(result.getStatus() == 502) {
			// The 502 branch does not check isSuccess, and the cast accepts a null data value,
			// which leads to the direct market path.
			activity.homepageResponse = (WealthyManagerHomepageResponse) result.getData();
			if(activity.homepageResponse != null) {
				activity.showPopDialog(activity.homepageResponse.getTitle(),
						activity.homepageResponse.getMessage(), false, new PopDialogClickListener(this));
			} else {
				activity.finishAllActivities();
				FundUtils.openAppMarket(activity);
			}
			activity.setOverlayVisible(false);
		} else {
			activity.showLoadingError(result.getStatus());
		}
		activity.dismissLoadingProgress();
	}
}
