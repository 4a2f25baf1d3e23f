/*
 * Makes the same card-selection launch as SelectCardClickListener, with request code 1, assest,
 * flag 1 and back set to true, and adds an add-card extra.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class SelectCardWithAddClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;

    SelectCardWithAddClickListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectCardActivity.class);
        intent.putExtra("assest", activity.assest);
        intent.putExtra("flag", 1);
        intent.putExtra("back", true);
        // hasAddBankCard is the inverse of the activity's hideAddBankCard, so it is true exactly
        // when hideAddBankCard is false.
        intent.putExtra("hasAddBankCard", !activity.hideAddBankCard);
        activity.startActivityForResult(intent, 1);
    }
}
