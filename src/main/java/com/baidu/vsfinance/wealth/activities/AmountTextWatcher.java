/*
 * Validates the purchase amount as the user types in WealthBuyActivity. It strips a second decimal
 * point or a third decimal digit. It then compares the number with the activity's cardLimit, which
 * is capped by buyAmount when that is positive. Finally it shows or hides errorTextView and
 * enables buyButton only for a parseable amount within the limit. Empty or unparseable text leaves
 * the button disabled.
 */
package com.baidu.vsfinance.wealth.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.util.StringUtils;

class AmountTextWatcher implements TextWatcher {
    final WealthBuyActivity activity;

    AmountTextWatcher(WealthBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = false;
        boolean isFlag = false;

        boolean visible = false;
        String toast = "";

        if (activity.errorTextView.getVisibility() == View.VISIBLE) {
            activity.errorTextView.setVisibility(View.GONE);
        }

        try {
            if (s.length() > 0) {
                // This is the text without its last character, so a trailing dot that repeats an
                // earlier one can be detected; for example, "1.2." gives "1.2", which already
                // contains a dot.
                String text = s.toString().substring(0, s.toString().length() - 1);
                if (s.toString().endsWith(".") && text.contains(".")) {
                    // Deleting from the Editable runs this watcher again on the shortened text,
                    // and that nested pass does the validation, so this pass stops here.
                    s.delete(s.length() - 1, s.length());
                    return;
                } else {
                    // keep at most two decimal places
                    String str = s.toString();
                    int temp = str.indexOf(".");
                    // Removes only the third decimal digit, e.g. "12.345" becomes "12.34". A
                    // leading dot (temp 0) is trimmed the same way.
                    if (temp >= 0 && str.length() - temp - 1 > 2) {
                        s.delete(temp + 3, temp + 4);
                    }
                }

                if (!StringUtils.isEmpty(activity.cardLimit)) {
                    double limit = Double.valueOf(activity.cardLimit);
                    double money = Double.valueOf(s.toString());
                    // A positive buyAmount at or below the card limit replaces the limit, and
                    // cardLimit is rewritten so later passes use it too; for example, limit 5000,
                    // buyAmount 3000 and input 4000 show the daily-cap message.
                    if (limit >= activity.buyAmount && activity.buyAmount > 0) {
                        isFlag = true;
                        limit = activity.buyAmount;
                        activity.cardLimit = String.valueOf(activity.buyAmount);
                    }
                    if (limit >= money) {
                        enabled = true;
                    } else {
                        visible = true;
                    }
                } else {
                    // The text is parsed only to reject input such as "."; the exception skips
                    // enabling the button.
                    Double.valueOf(s.toString());
                    enabled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isFlag) {
            toast = "基金公司对该基金每日购买上限临时调整为" + activity.buyAmount + "元";
        } else {
            toast = "您输入的金额超过支付限额，请重新输入";
        }

        if (visible) {
            activity.errorTextView.setVisibility(View.VISIBLE);
            activity.errorTextView.setText(toast);
        } else {
            activity.errorTextView.setVisibility(View.GONE);
        }
        activity.buyButton.setEnabled(enabled);
    }
}
