/*
 * Validates the redemption amount before calling onSubmitClick. Nothing happens unless a card is
 * set and the trimmed input is non-empty. It then checks in turn that an available amount exists
 * and that the input is numeric and positive; when the card has a minimum withdrawal it also
 * applies the minimum, partial-redemption and balance rules. Each failed check shows a tip or
 * toast and stops, and only the paths that reach onSubmitClick submit.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.common.util.StringUtils;

class RedemSubmitClickListener implements View.OnClickListener {
    final RedemActivity activity;

    RedemSubmitClickListener(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.card != null && !StringUtils.isEmpty(this.activity.amountInput.getText().toString().trim())) {
            if(StringUtils.isEmpty(this.activity.card.getAvaliable_amount())) {
                Toast.makeText(this.activity.getApplicationContext(), "您没有可用份额，不能执行赎回操作", Toast.LENGTH_SHORT).show();
            }
            else if(!this.activity.isNumeric(this.activity.amountInput.getText().toString())) {
                this.activity.tipView.setVisibility(View.VISIBLE);
                this.activity.tipView.setText("请输入有效赎回份额");
            }
            else {
                this.activity.tipView.setVisibility(View.GONE);
                // Example: "0" or "-5" fails here and the tip asks for an amount.
                if(Double.valueOf(this.activity.amountInput.getText().toString().trim()).doubleValue() <= 0) {
                    this.activity.tipView.setVisibility(View.VISIBLE);
                    this.activity.tipView.setText("请输入赎回份额");
                }
                else if(!StringUtils.isEmpty(this.activity.card.getMinWithdraw())) {
                    // When isRemainingBelowHold(card) is true, the minimum and balance checks are
                    // skipped and the request goes straight to onSubmitClick.
                    if(!this.activity.isRemainingBelowHold(this.activity.card)) {
                        // Example: with a minimum of "100", entering 50 gives 100 > 50, and the
                        // tip names the minimum of 100 shares.
                        if(Float.valueOf(this.activity.card.getMinWithdraw()).floatValue() > Float.valueOf(this.activity.amountInput.getText().toString()).floatValue()) {
                            this.activity.tipView.setText("本基金单次赎回份数最低为" + this.activity.card.getMinWithdraw() + "份，请重新输入");
                            this.activity.tipView.setVisibility(View.VISIBLE);
                        }
                        else if(this.activity.isAmountBelowMin(this.activity.card)) {
                            if(!StringUtils.isEmpty(this.activity.amountInput.getText().toString().trim()) && !StringUtils.isEmpty(this.activity.card.getAvaliable_amount())) {
                                this.activity.showPartialDialog();
                            }
                            else {
                                Toast.makeText(this.activity.getApplicationContext(), "您没有可用份额，不能执行赎回操作", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if(Float.valueOf(this.activity.card.getAvaliable_amount()).floatValue() - Float.valueOf(this.activity.amountInput.getText().toString().trim()).floatValue() < 0) {
                            this.activity.tipView.setText("您输入的份额大于可用份额，请重新输入");
                            this.activity.tipView.setVisibility(View.VISIBLE);
                        }
                        else {
                            this.activity.tipView.setVisibility(View.GONE);
                            this.activity.onSubmitClick();
                        }
                    }
                    else {
                        this.activity.onSubmitClick();
                    }
                }
                else if(!this.activity.isNumeric(this.activity.amountInput.getText().toString())) {
                    this.activity.tipView.setVisibility(View.VISIBLE);
                    this.activity.tipView.setText("请输入有效金额");
                }
                else {
                    this.activity.tipView.setVisibility(View.GONE);
                    this.activity.onSubmitClick();
                }
            }
        }
    }
}
