/*
 * Closes the popup and opens the password dialog for unbinding the bank. It passes the response's
 * raw phone and a masked form from the activity's maskCardNumber. The title uses vendorName's
 * first two characters.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.response.CancelCardReponse;

class UnbindPasswordClickListener implements View.OnClickListener {

	final VendorBankListActivity activity;
	final CancelCardReponse response;
	final Bank bank;

	UnbindPasswordClickListener(VendorBankListActivity vendorBankListActivity,
			CancelCardReponse cancelCardReponse, Bank bankObj) {
		activity = vendorBankListActivity;
		response = cancelCardReponse;
		bank = bankObj;
	}

	public void onClick(View v) {
		activity.dismissPopupDialog();
		String phone = response.getPhone();
		String ph = activity.maskCardNumber(phone);
		activity.showPasswordDialog2("请输入 " + activity.vendorName.substring(0, 2) + " 账户支付密码", "", phone, ph, bank);
	}

}
