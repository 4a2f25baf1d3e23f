/*
 * Handles the results of LjsyRecordActivity's paged list requests. onDataLoaded clears
 * activity.items on a non-append load and passes an LjsyResponse to showResponse. onRequestDone
 * hides the loading progress. On failure it chooses between a toast and the overlay. On success it
 * sets the adapter's hasData and the empty footer from activity.items. Every call to onRequestDone
 * ends by refreshing the adapter.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.views.ExRefreshListener;
import com.baidu.views.MyRefreshListViewEx;
import com.baidu.vsfinance.response.LjsyResponse;
import com.common.util.DeviceInfoHelper;

class LjsyRefreshListener implements ExRefreshListener {

	final LjsyRecordActivity activity;

	LjsyRefreshListener(LjsyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestDone(MyRefreshListViewEx listView, boolean hasRequesting, boolean result, int errorCode, String message) {

		activity.dismissLoadingProgress();
		if (!result) {
			// Error code 401 only shows the server's message; the overlay is left as it is.
			if (errorCode == 401) {
				Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

			} else if (activity.items == null || activity.items.size() == 0) {
				if (errorCode == 6000) {
					activity.setOverlayVisible(true);
				} else {

					if (DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
						activity.setOverlayVisible(false);
						Toast.makeText(activity.getApplicationContext(), "加载失败,请刷新重试", Toast.LENGTH_SHORT).show();
					} else {
						activity.setOverlayVisible(true);
					}
				}
			} else {
				// When rows are already shown, a failure keeps them and only shows the retry
				// toast.
				activity.setOverlayVisible(false);
				Toast.makeText(activity.getApplicationContext(), "加载失败,请刷新重试", Toast.LENGTH_SHORT).show();
			}
		} else {
			// On success an empty or null list collapses the adapter to its single empty row and
			// shows the footer.
			if ((activity.items == null) || (activity.items.size() == 0)) {
				activity.adapter.setHasData(false);
				activity.adapter.setEmptyVisible(true);
			} else {
				activity.adapter.setHasData(true);
				activity.adapter.setEmptyVisible(false);
			}
		}

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onDataLoaded(MyRefreshListViewEx listView, boolean needAppend, Object data) {

		// A non-append load drops the old rows even when data is not an LjsyResponse.
		if (!needAppend) {
			activity.items.clear();
		}
		if (data != null && (data instanceof LjsyResponse)) {
			LjsyResponse lir = (LjsyResponse) data;
			activity.showResponse(lir, needAppend);
		}
	}
}
