/*
 * Click listener that closes the asset detail screen's pop-up dialog through
 * activity.dismissPopDialog and does nothing else.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AssetDetailDismissListener implements View.OnClickListener {
	final AssetDetailActivity activity;
	AssetDetailDismissListener(AssetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissPopDialog();
	}
	
}
