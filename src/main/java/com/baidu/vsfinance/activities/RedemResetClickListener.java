/*
 * Closes the popup, fills the amount field with the card's whole available amount and submits
 * through onSubmitClick directly, so the checks in RedemSubmitClickListener are not run for this
 * amount.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemResetClickListener implements View.OnClickListener {
    final RedemActivity activity;

    RedemResetClickListener(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopupDialog();
        this.activity.amountInput.setText(this.activity.card.getAvaliable_amount());
        this.activity.onSubmitClick();
    }
}
