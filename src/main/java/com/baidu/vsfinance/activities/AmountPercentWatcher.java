/*
 * Keeps the redemption ratio field in step with an entered share amount. After each edit it parses
 * the text and the card's available amount as doubles, writes the amount as a percentage of the
 * available amount into fixedInput, and enables the confirm button only for a value in range.
 * onTextChanged detaches ratioWatcher from fixedInput before afterTextChanged writes to it, and
 * afterTextChanged re-attaches it on both the normal and the exception path, so this watcher's
 * writes do not fire its partner.
 */
package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.Log.LogUtil;
import com.common.util.StringUtils;

class AmountPercentWatcher implements TextWatcher {
    final RedemActivity activity;

    AmountPercentWatcher(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.verbose("textwatcher", editable.toString());
        this.activity.tipView.setVisibility(View.GONE);
        try {
            // Empty text sets fixedInput to "0" here and then also reaches the final else below,
            // which does the same.
            if(StringUtils.isEmpty(editable.toString())) {
                this.activity.confirmButton.setEnabled(false);
                this.activity.fixedInput.setText("0");
            }

            if(editable.length() > 0) {
                if(!StringUtils.isEmpty(this.activity.card.getAvaliable_amount())) {
                    // Example: with 200 available, entering 50 writes 50 / 200 * 100 = 25,
                    // formatted by decimalFormat, and enables confirm; entering 250 fails this
                    // test and shows the over-limit tip.
                    if(Double.valueOf(editable.toString()).doubleValue() <= Double.valueOf(this.activity.card.getAvaliable_amount()).doubleValue()) {
                        this.activity.fixedInput.setText(this.activity.decimalFormat.format(Double.valueOf(editable.toString()).doubleValue() / Double.valueOf(this.activity.card.getAvaliable_amount()).doubleValue() * 100));
                        this.activity.confirmButton.setEnabled(true);
                    }
                    else {
                        this.activity.fixedInput.setText("0");
                        this.activity.tipView.setText("您输入的份额大于可用份额，请重新输入");
                        this.activity.tipView.setVisibility(View.VISIBLE);
                        this.activity.confirmButton.setEnabled(false);
                    }
                }
                else {
                    // An empty available amount means nothing can be redeemed, so confirm stays
                    // disabled whatever was typed.
                    this.activity.confirmButton.setEnabled(false);
                    this.activity.tipView.setText("您没有可用份额，不能执行赎回操作");
                    this.activity.tipView.setVisibility(View.VISIBLE);
                    this.activity.tipView.setVisibility(View.VISIBLE);
                }
            }
            else {
                this.activity.fixedInput.setText("0");
                this.activity.confirmButton.setEnabled(false);
            }

            // Re-attaches the ratio watcher removed in onTextChanged. The catch below re-attaches
            // it when an exception skips this.
            this.activity.fixedInput.addTextChangedListener(this.activity.ratioWatcher);
            return;
        }
        catch(Exception e) {
            e.printStackTrace();
            this.activity.fixedInput.addTextChangedListener(this.activity.ratioWatcher);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Detached while the ratio field is updated, so the two watchers do not trigger each other
        this.activity.fixedInput.removeTextChangedListener(this.activity.ratioWatcher);
    }
}
