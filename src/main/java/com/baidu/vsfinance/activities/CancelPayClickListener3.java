/*
 * Cancel button of the payment-password dialog: it closes the dialog, empties the code and
 * password fields and hides the tip, so reopening starts blank.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.e;

class CancelPayClickListener3 implements View.OnClickListener {

	final VendorBankListActivity activity;
	final EditText codeField;
	final EditText passwordField;
	final TextView tipView;

	CancelPayClickListener3(VendorBankListActivity vendorBankListActivity, EditText codeEditField, EditText editText, TextView payTipInfoView) {
		activity = vendorBankListActivity;
		codeField = codeEditField;
		passwordField = editText;
		tipView = payTipInfoView;
	}

	public void onClick(View v) {
		e.a(activity, "quxiaozhifu", "支付-取消支付");
		activity.passwordDialog.dismiss();
		// Fields are cleared after dismissal so no typed code or password stays in the reused
		// dialog views.
		codeField.setText("");
		passwordField.setText("");
		tipView.setVisibility(View.GONE);
	}

}
