/*
 * Validates the purchase amount typed into the buy-more form after each edit. It removes a second
 * decimal point, trims digits beyond two decimals, and parses the amount. The amount is then
 * compared with the activity's cardLimit, which may be lowered to a positive buyAmount. Three
 * flags result, and together they choose the error text, its visibility and whether buyButton is
 * enabled.
 */
package com.baidu.vsfinance.wealth.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.util.StringUtils;

class WealthBuyMoreAmountWatcher implements TextWatcher {
    final WealthBuyMoreActivity activity;

    WealthBuyMoreAmountWatcher(WealthBuyMoreActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean enableButton;
        String text;
        boolean showOver;
        boolean showError = true;
        // The value 0 is View.VISIBLE; any error already shown is hidden before the new text is
        // checked.
        if (this.activity.errorText.getVisibility() == 0) {
            this.activity.errorText.setVisibility(View.GONE);
        }
        try {
            if (editable.length() > 0) {
                // A point typed when one already exists is deleted at once; for example, "1.2."
                // becomes "1.2". Deleting edits the Editable, which can call this watcher again,
                // so this pass returns.
                if (editable.toString().endsWith(".")) {
                    boolean contain = editable.toString().substring(0, editable.toString().length() - 1).contains(".");
                    if (contain) {
                        editable.delete(editable.length() - 1, editable.length());
                        return;
                    }
                }
                String toEdit = editable.toString();
                int index = toEdit.indexOf(".");
                // Trims one extra decimal digit per pass: for "12.345", index is 2 and there are 3
                // decimals, so index 5 is deleted, giving "12.34". A leading point at index 0 is
                // trimmed the same way.
                if (index >= 0 && (toEdit.length() - index) - 1 > 2) {
                    editable.delete(index + 3, index + 4);
                }
                // When a card limit is set, both strings are parsed; an unparseable amount such as
                // "." throws and lands in the catch.
                if (!StringUtils.isEmpty(this.activity.cardLimit)) {
                    double limit = Double.valueOf(this.activity.cardLimit).doubleValue();
                    double amount = Double.valueOf(editable.toString()).doubleValue();
                    // a positive daily purchase cap not above the payment limit replaces it
                    if (limit >= this.activity.buyAmount && this.activity.buyAmount > 0.0d) {
                        limit = this.activity.buyAmount;
                        this.activity.cardLimit = String.valueOf(this.activity.buyAmount);
                        enableButton = true;
                    } else {
                        enableButton = false;
                    }
                    // Example: with cardLimit 5000 and buyAmount 2000, the limit becomes 2000. An
                    // amount of 1500 then enables the button with no error, while 2500 disables it
                    // and shows the daily cap text.
                    if (limit >= amount) {
                        showOver = true;
                        showError = false;
                    } else {
                        showOver = false;
                    }
                } else {
                    // Without a card limit, the amount is only parsed, so invalid text fails in
                    // the catch; any valid amount enables the button and no error is shown.
                    Double.valueOf(editable.toString());
                    showError = false;
                    showOver = true;
                    enableButton = false;
                }
            } else {
                enableButton = false;
                showError = false;
                showOver = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            enableButton = false;
            showError = false;
            showOver = false;
        }
        // enableButton only selects the message: the daily cap text when the limit was replaced by
        // buyAmount, otherwise the payment limit text.
        if (enableButton) {
            text = "基金公司对该基金每日购买上限临时调整为" + this.activity.buyAmount + "元";
        } else {
            text = "您输入的金额超过支付限额，请重新输入";
        }
        if (showError) {
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText(text);
        } else {
            this.activity.errorText.setVisibility(View.GONE);
        }
        // showOver alone drives the button, so an amount equal to the limit is still accepted.
        this.activity.buyButton.setEnabled(showOver);
    }
}
