/*
 * Button handler for the 501 notice dialog from SendCodeCallback; it only closes that dialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class SendCodeErrorDialogListener implements View.OnClickListener {

	final SendCodeCallback callback;
	
	SendCodeErrorDialogListener(SendCodeCallback sendCodeCallback) {
		callback = sendCodeCallback;
	}

	public void onClick(View v) {					
		callback.activity.dismissPopDialog();
	}

}
