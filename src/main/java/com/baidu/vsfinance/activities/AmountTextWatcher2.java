package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.Log.LogUtil;
import com.common.util.StringUtils;

/**
 * Checks the amount field on every edit. The confirm button is enabled only for a non-empty amount
 * within cardLimit, which is capped at dailyLimit.
 */
class AmountTextWatcher2 implements TextWatcher {
    final FundBuyActivity activity;

    AmountTextWatcher2(FundBuyActivity fundBuyActivity) {
        this.activity = fundBuyActivity;
    }

    public void afterTextChanged(Editable editable) {
        LogUtil.verbose("textwatcher", editable.toString());
        // 0 is View.VISIBLE.
        if (this.activity.errorText.getVisibility() == 0) {
            this.activity.errorText.setVisibility(View.GONE);
        }
        boolean isEnable = false;
        boolean showHint = false;
        boolean overDaily = false;
        String str;
        try {
            if (editable.length() > 0) {
                // Holds everything but the last character. A second "." is removed, e.g. "1.2."
                // becomes "1.2", and the delete runs this watcher again on the shorter text.
                str = editable.toString().substring(0, editable.toString().length() - 1);
                if ((editable.toString().endsWith(".")) && (str.contains("."))) {
                    editable.delete(editable.length() - 1, editable.length());
                    return;
                }
                str = editable.toString();
                int i = str.indexOf(".");
                // keep at most two decimal places
                if ((i >= 0) && (str.length() - i - 1 > 2)) {
                    // Deletes the third decimal digit, e.g. "3.456" becomes "3.45", and the delete
                    // runs this watcher again. A dot at index 0 is trimmed the same way.
                    editable.delete(i + 3, i + 4);
                }
                if (!StringUtils.isEmpty(this.activity.cardLimit)) {
                    double d1 = Double.valueOf(this.activity.cardLimit).doubleValue();
                    double d2 = Double.valueOf(editable.toString()).doubleValue();
                    // When dailyLimit is positive and cardLimit reaches it, the limit replaces
                    // cardLimit and the hint names the daily limit.
                    if ((d1 >= this.activity.dailyLimit) && (this.activity.dailyLimit > 0.0D)) {
                        overDaily = true;
                        d1 = this.activity.dailyLimit;
                        this.activity.cardLimit = String.valueOf(this.activity.dailyLimit);
                    }
                    // An amount equal to the limit is allowed. Only a larger amount shows the
                    // hint.
                    if (d1 < d2) {
                        showHint = true;
                    } else {
                        isEnable = true;
                    }
                } else {
                    Double.valueOf(editable.toString());
                    isEnable = true;
                }
            }
        } catch (Exception e) {
            // A parse failure, e.g. "." alone, leaves the button disabled and the hint hidden.
            // Empty text does the same.
            e.printStackTrace();
        }
        String tipStr = overDaily ? "基金公司对该基金每日购买上限临时调整为" + this.activity.dailyLimit + "元"
                : "您输入的金额超过支付限额，请重新输入";
        if (showHint) {
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText(tipStr);
        } else {
            this.activity.errorText.setVisibility(View.GONE);
        }
        this.activity.submitButton.setEnabled(isEnable);
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
