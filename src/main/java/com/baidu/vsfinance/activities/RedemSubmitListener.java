/*
 * Validates the password dialog's inputs before a redemption. The code field and the password must
 * both be non-empty, and the password must be 8 to 20 characters long; each failure shows its own
 * message and stops. When all checks pass, the message is hidden and a RedemSubmitTask is posted
 * to run 50 ms later.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.common.util.StringUtils;

class RedemSubmitListener implements View.OnClickListener {
	
	final RedemActivity activity;
	final EditText editText;
	final TextView messageView;
	final EditText passwordEdit;

	RedemSubmitListener(RedemActivity activity, EditText editText, TextView messageView, EditText passwordEdit) {
		this.activity = activity;
		this.editText = editText;
		this.messageView = messageView;
		this.passwordEdit = passwordEdit;
	}

	@Override
	public void onClick(View view) {
		if (StringUtils.isEmpty(editText.getText().toString())) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText("请输入手机验证码");
			return;
		}
		if (StringUtils.isEmpty(passwordEdit.getText().toString())) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText("请输入平台密码");
			return;
		}
		// The bounds are inclusive: lengths 8 and 20 pass, while 7 or 21 fail.
		if (passwordEdit.getText().toString().length() < 8
				|| passwordEdit.getText().toString().length() > 20) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText("平台交易密码为8-20位");
			return;
		}
		messageView.setVisibility(View.GONE);
		// The task reads both fields when it runs, not at the time of the click.
		AppRuntime.mainHandler.postDelayed(new RedemSubmitTask(this), 50);
	}
	
}
