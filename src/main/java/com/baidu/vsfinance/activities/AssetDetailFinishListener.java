/*
 * Click listener that closes the asset detail screen by calling finish on the activity it was
 * given.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AssetDetailFinishListener implements View.OnClickListener {

	final AssetDetailActivity activity;

	AssetDetailFinishListener(AssetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
