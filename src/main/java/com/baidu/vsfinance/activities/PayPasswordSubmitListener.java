/*
 * Validates the unbind dialog's fields in order and shows only the first failing message in
 * tipView. The checks are: code present, password present, then password length 8 to 20. When all
 * pass, it hides the tip and posts SubmitPayPasswordTask after 50 ms, which submits the unbind for
 * the stored bank.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.models.Bank;
import com.common.util.StringUtils;

class PayPasswordSubmitListener implements View.OnClickListener {

	final VendorBankListActivity activity;
	final EditText codeField;
	final TextView tipView;
	final EditText passwordField;

	final Bank bank;

	PayPasswordSubmitListener(VendorBankListActivity vendorBankListActivity, EditText codeEditField, TextView payTipInfoView,
			EditText managePasswordField, Bank bankObj) {
		activity = vendorBankListActivity;

		codeField = codeEditField;
		tipView = payTipInfoView;
		passwordField = managePasswordField;

		bank = bankObj;
	}

	public void onClick(View v) {
		if (StringUtils.isEmpty(codeField.getText().toString())) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText("请输入手机验证码");
		} else if (StringUtils.isEmpty(passwordField.getText().toString())) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText("请输入平台密码");
		} else {
			// Example: 7 characters shows "平台交易密码为8-20位", while 8 or 20 pass. Length counts the
			// untrimmed text, but the submit task sends trimmed values.
			if (passwordField.getText().toString().length() >= 8 && passwordField.getText().toString().length() <= 20) {
				tipView.setVisibility(View.GONE);
				AppRuntime.mainHandler.postDelayed(new SubmitPayPasswordTask(this), 50);
			} else {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText("平台交易密码为8-20位");
			}
		}

	}

}
