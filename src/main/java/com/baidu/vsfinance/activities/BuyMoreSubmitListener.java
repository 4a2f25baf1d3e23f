/*
 * Runs the submit checks for BuyMoreActivity in a fixed order. A missing card or phone number
 * stops everything with a toast. Next come the confirmation flags, then the amount text, whose
 * problems are written to errorText. Only an amount that passes isValidAmount, is above zero, and
 * meets the card's appAmt minimum (when one is set) opens the payment-password dialog with the
 * amount and a masked number.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.common.util.StringUtils;

/**
 * Submit-button handler. It checks card info, the risk confirmation, agreement and amount in turn, and opens
 * the payment-password dialog only when all of them pass.
 */
class BuyMoreSubmitListener implements View.OnClickListener {
	final BuyMoreActivity activity;

	BuyMoreSubmitListener(BuyMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// pollTime is reset on every tap, even when validation then fails.
		activity.pollTime = 0;
		if (activity.card == null || StringUtils.isEmpty(activity.phoneNum)) {
			Toast.makeText(activity.getApplicationContext(), "银行卡信息不正确，请重新获取", Toast.LENGTH_SHORT).show();
		} else {
			// Risk and agreement errors are both marked red before stopping, so every failing
			// item shows at once.
			boolean hasErr = false;
			if (!activity.checked) {
				activity.agreeText.setTextColor(Color.rgb(0xFF, 0x00, 0x00));
				hasErr = true;
			}
			// The agreement check applies only when the fund has an agreement.
			if (activity.hasAgreement && !activity.agreementChecked) {
				activity.agreementLabel.setTextColor(Color.rgb(0xFF, 0x00, 0x00));
				hasErr = true;
			}
			if (!hasErr) {
				if (!StringUtils.isEmpty(activity.amountInput.getText().toString())) {
					// isValidAmount runs before the Double parse below, so only text the activity
					// accepts reaches Double.valueOf.
					if (!activity.isValidAmount(activity.amountInput.getText().toString())) {
						activity.errorText.setVisibility(View.VISIBLE);
						activity.errorText.setText("请输入有效购买金额");
					} else {
						activity.errorText.setVisibility(View.GONE);
						Double amt = Double.valueOf(activity.amountInput.getText().toString().trim());

						// Text such as "0.00" can pass the validity check but still lands here and
						// gets the enter-amount message.
						if (amt <= 0) {
							activity.errorText.setVisibility(View.VISIBLE);
							activity.errorText.setText("请输入购买金额");
						} else if (!StringUtils.isEmpty(activity.card.getAppAmt())) {
							Float amtFloat = Float.valueOf(activity.amountInput.getText().toString());
							Float appAmtFloat = Float.valueOf(activity.card.getAppAmt());
							// The amounts are compared as Float values: input "50" with appAmt
							// "100" shows the minimum-purchase message naming 100.
							if (amtFloat < appAmtFloat) {
								activity.errorText.setVisibility(View.VISIBLE);
								activity.errorText.setText("请最低购买" + activity.card.getAppAmt() + "元");
							} else {
								String cardInfo;
								cardInfo = activity.maskCardNo(activity.phoneNum);
								if (activity.drErrorNum > 0) {
									activity.showPasswordDialog("请输入支付密码",
											activity.amountInput.getText().toString() + "元",
											cardInfo, activity.phoneNum);
								} else {
									activity.showPasswordDialog("请输入支付密码",
											activity.amountInput.getText().toString() + "元",
											cardInfo, activity.phoneNum);
								}
							}
						} else {
							// With no minimum set on the card, any valid positive amount goes
							// straight to the password dialog.
							String cardInfo;
							cardInfo = activity.maskCardNo(activity.phoneNum);
							if (activity.drErrorNum > 0) {
								activity.showPasswordDialog("请输入支付密码",
										activity.amountInput.getText().toString() + "元",
										cardInfo, activity.phoneNum);
							} else {
								activity.showPasswordDialog("请输入支付密码",
										activity.amountInput.getText().toString() + "元",
										cardInfo, activity.phoneNum);
							}
						}
					}
				} else {
					activity.errorText.setVisibility(View.VISIBLE);
					activity.errorText.setText("请输入购买金额");
				}
			}
		}
	}
}
