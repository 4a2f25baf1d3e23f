/*
 * Click handler that dismisses the FullWidthDialog given to it, used by that dialog's close
 * button.
 */
package com.baidu.vsfinance.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final FullWidthDialog dialog;
	DismissClickListener(FullWidthDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
