/*
 * Click handler that closes the asset detail screen's popup dialog through dismissPopDialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

/*弹出框，消失监听*/
class PopDialogDismissListener2 implements View.OnClickListener {

    final AssetDetailActivity activity;

    PopDialogDismissListener2(final AssetDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.dismissPopDialog();		
	}

}
