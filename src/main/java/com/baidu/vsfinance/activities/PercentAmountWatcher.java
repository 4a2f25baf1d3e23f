/*
 * Counterpart of the amount-to-ratio watcher. After each edit of a percentage it computes that
 * share of the card's available amount, writes it into amountInput and enables confirm for a value
 * in range. onTextChanged removes amountWatcher from amountInput before afterTextChanged writes to
 * it, and afterTextChanged adds it back on both the normal and the exception path, so the two
 * fields update each other without looping.
 */
package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.Log.LogUtil;
import com.common.util.StringUtils;

class PercentAmountWatcher implements TextWatcher {
    final RedemActivity activity;

    PercentAmountWatcher(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.verbose("textwatcher", editable.toString());
        this.activity.tipView.setVisibility(View.GONE);
        try {
            // Empty text writes "0" and disables confirm here, and the length check below then
            // repeats this in its else branch.
            if(StringUtils.isEmpty(editable.toString())) {
                this.activity.amountInput.setText("0");
                this.activity.confirmButton.setEnabled(false);
            }

            if(editable.length() > 0) {
                if(!StringUtils.isEmpty(this.activity.card.getAvaliable_amount())) {
                    // Example: with 200 available, entering 50 gives 50 / 100 * 200 = 100, which
                    // passes and writes 100 via decimalFormat; entering 150 gives 300, which
                    // exceeds 200, so the over-limit tip is shown and amountInput is reset to "0".
                    if(Double.valueOf(Double.valueOf(editable.toString()).doubleValue() / 100 * Double.valueOf(this.activity.card.getAvaliable_amount()).doubleValue()).doubleValue() <= Double.valueOf(this.activity.card.getAvaliable_amount()).doubleValue()) {
                        this.activity.amountInput.setText(this.activity.decimalFormat.format(Double.valueOf(this.activity.card.getAvaliable_amount()).doubleValue() * (Double.valueOf(editable.toString()).doubleValue() / 100)));
                        this.activity.confirmButton.setEnabled(true);
                    }
                    else {
                        this.activity.amountInput.setText("0");
                        this.activity.tipView.setText("您输入的份额大于可用份额，请重新输入");
                        this.activity.tipView.setVisibility(View.VISIBLE);
                        this.activity.confirmButton.setEnabled(false);
                    }
                }
                else {
                    // With no available amount, amountInput is not written and confirm is enabled.
                    this.activity.confirmButton.setEnabled(true);
                }
            }
            else {
                this.activity.amountInput.setText("0");
                this.activity.confirmButton.setEnabled(false);
            }

            // Re-attaches amountWatcher removed in onTextChanged. An exception skips this and
            // the catch re-attaches it instead.
            this.activity.amountInput.addTextChangedListener(this.activity.amountWatcher);
            return;
        }
        catch(Exception e) {
            e.printStackTrace();
            this.activity.amountInput.addTextChangedListener(this.activity.amountWatcher);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Detached while the amount field is updated, so the two watchers do not trigger each other
        this.activity.amountInput.removeTextChangedListener(this.activity.amountWatcher);
    }
}
