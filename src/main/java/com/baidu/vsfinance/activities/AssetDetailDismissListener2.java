/*
 * Click handler that only dismisses the pop-up dialog of the AssetDetailActivity it was built
 * with.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AssetDetailDismissListener2 implements View.OnClickListener {

	final AssetDetailActivity activity;

	AssetDetailDismissListener2(AssetDetailActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity.dismissPopDialog();
	}

}
