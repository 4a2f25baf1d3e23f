/*
 * Handles the verification-code request from the password dialog. On success, if the dialog still
 * shows, it disables check_code, sets countdownSeconds to 60 and schedules countdownRunnable after
 * one second. On failure it re-enables the button with its default label. Status 501 then shows
 * the server message in a pop dialog, and any other failure shows a toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class SendCodeCallback extends ResponseCallback {

	final VendorBankListActivity activity;
	
	SendCodeCallback(VendorBankListActivity vendorBankListActivity) {
		this.activity = vendorBankListActivity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Clearing getCodeRequest lets ShowMessageClickListener send another request.
		activity.getCodeRequest = null;
		activity.dismissLoadingProgress();
		if (result.isSuccess() && result.getData() != null) {
			// No countdown starts if the dialog closed while the request ran.
			if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
				TextView textView = (TextView) activity.dialogView.findViewById(R.id.check_code);
				textView.setEnabled(false);
				activity.countdownSeconds = 60;
				textView.setText(activity.countdownSeconds + "秒后重新获取");
				AppRuntime.mainHandler.postDelayed(activity.countdownRunnable, 1000);
			}

		} else {
			TextView textView = (TextView) activity.dialogView.findViewById(R.id.check_code);
			textView.setEnabled(true);
			textView.setText("获取验证码");
			activity.dismissLoadingProgress();
			
			if (result.getStatus() == 501) {
				activity.showPopDialog("服务器提示通知", result.getMsg(), false, new SendCodeErrorDialogListener(this));
			} else {
				Toast.makeText(activity.getApplicationContext(), "获取验证码错误，请重试或等待30秒后重新获取", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
