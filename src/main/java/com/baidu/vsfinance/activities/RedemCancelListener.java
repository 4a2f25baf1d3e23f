/*
 * Cancel button of RedemActivity's password dialog. After the e.a call, it dismisses
 * passwordDialog, empties the phone and password fields and hides the message view, so these views
 * show no earlier input if used again.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class RedemCancelListener implements View.OnClickListener {
	
	final RedemActivity activity;
	final EditText phoneEdit;
	final EditText passwordEdit;
	final TextView messageView;

	RedemCancelListener(RedemActivity activity, EditText phoneEdit, EditText passwordEdit, TextView messageView) {
		this.activity = activity;
		this.phoneEdit = phoneEdit;
		this.passwordEdit = passwordEdit;
		this.messageView = messageView;
	}

	@Override
	public void onClick(View view) {
		com.baidu.mobstat.e.a(activity, "quxiaoshuhui",
				"赎回-取消赎回");
		activity.passwordDialog.dismiss();
		phoneEdit.setText("");
		passwordEdit.setText("");
		messageView.setVisibility(View.GONE);
	}
	
}
