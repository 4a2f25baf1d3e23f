/*
 * Handles the home screen's version check result. It clears the activity's pending request
 * reference. When a successful VersionCheckShortResponse says an update is needed, it shows an
 * update dialog with the download URL, the version and the hints.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.CheckVersionRequest.VersionCheckShortResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.UpdateDialogHelper;

class VersionCheckCallback extends ResponseCallback {

	final HomeActivity activity;

	VersionCheckCallback(HomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		activity.checkVersionRequest = null;
		if (result.isSuccess()
				&& null != result.getData()) {
			// Failed results and any other data type are ignored, with nothing shown.
			if (result.getData() instanceof VersionCheckShortResponse) {
				final VersionCheckShortResponse response = (VersionCheckShortResponse) result
						.getData();
				if (null != response && response.isNeed_update()) {
					UpdateDialogHelper versionCheck = new UpdateDialogHelper(
							activity);
					versionCheck.showUpdateDialog(activity, response
							.getDownload_url(), response.getVersion(), response
							.getHints());
				}

			}
		}
	}
}
