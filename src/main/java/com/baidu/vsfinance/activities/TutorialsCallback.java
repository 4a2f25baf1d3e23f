/*
 * Scan callback for NewUserTutorialsActivity that ignores view events and treats success and
 * failure alike: both re-enable the start button and call navigateAfterLogin.
 */
package com.baidu.vsfinance.activities;

import java.util.List;

class TutorialsCallback implements com.baidu.seclab.sps.sdk.ScanCallback {

	final NewUserTutorialsActivity activity;
	
	TutorialsCallback(final NewUserTutorialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewShouldDisappear() {
		
	}

	@Override
	public void onViewShouldAppear() {
		
	}

	@Override
	public boolean onProgress(int stage, String message, int percent) {
		// Returns true for every progress report, with no other work.
		return true;
	}

	@Override
	public boolean appStarting() {
		return true;
	}

	@Override
	public void onSuccess(List detected, boolean resume) {
		this.activity.startButton.setEnabled(true);
		this.activity.navigateAfterLogin();
	}

	@Override
	public void onFailure(int resultCode, String msg) {
		this.activity.startButton.setEnabled(true);
		this.activity.navigateAfterLogin();
	}	
}
