/*
 * Checks the buy amount in BuyMoreActivity as it is typed. It keeps the text to one decimal point
 * and two decimal places, and compares it with limitText, which can be lowered to maxAppLimit. It
 * then shows or hides errorText and enables or disables the submit button.
 */
package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.Log.LogUtil;
import com.common.util.StringUtils;

class AmountTextWatcher implements TextWatcher {
	final BuyMoreActivity activity;

	AmountTextWatcher(BuyMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text;
		int offset;
		double v, t;
		boolean isLimit = false, buttonEnabled = false, limitChanged = false;
		LogUtil.verbose("textwatcher", s.toString());
		try {
			if (s.length() > 0) {
				// Holds the input without its newest character. If that character is a second '.',
				// it is deleted and the method returns; the delete makes this watcher run again on
				// the shortened text.
				text = s.toString().substring(0, s.toString().length() - 1);

				if (s.toString().endsWith(".") && text.contains(".")) {
					s.delete(s.length() - 1, s.length());
					return;
				} else {
					text = s.toString();
					offset = text.indexOf(".");
					// allow at most two decimal places
					if (offset >= 0 && text.length() - offset - 1 > 2) {
						s.delete(offset + 3, offset + 4);
					}

					if (!StringUtils.isEmpty(activity.limitText)) {
						v = Double.valueOf(activity.limitText);
						t = Double.valueOf(s.toString());
						// For limitText "50000" and maxAppLimit 20000, the limit drops to 20000
						// and limitChanged selects the adjusted-limit message below.
						if (v >= activity.maxAppLimit && activity.maxAppLimit > 0) {
							v = activity.maxAppLimit;
							activity.limitText = String.valueOf(activity.maxAppLimit);
							limitChanged = true;
						}
						if (v >= t) {
							isLimit = true;
							buttonEnabled = true;
						} else {
							isLimit = false;
						}
					} else {
						// The parse only checks that the text is numeric. Non-numeric text throws
						// into the catch, which disables the button without showing an error.
						Double.valueOf(s.toString());
						isLimit = true;
						buttonEnabled = true;
					}
				}
			} else {
				isLimit = true;
				buttonEnabled = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			limitChanged = false;
			isLimit = true;
			buttonEnabled = false;
		}
		String text1;
		// The adjusted-limit text is used only when the cap was applied on this pass; otherwise
		// the generic over-limit text is shown.
		if (limitChanged) {
			text1 = "基金公司对该基金每日购买上限临时调整为" + activity.maxAppLimit + "元";
		} else {
			text1 = "您输入的金额超过支付限额，请重新输入";
		}
		if (!isLimit) {
			activity.errorText.setVisibility(View.VISIBLE);
			activity.errorText.setText(text1);
		} else {
			activity.errorText.setVisibility(View.GONE);
		}
		activity.submitButton.setEnabled(buttonEnabled);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		activity.errorText.setVisibility(View.GONE);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
