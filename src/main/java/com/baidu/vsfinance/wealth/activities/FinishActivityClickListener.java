/*
 * Action for the no-online-account dialog built in FundBindCardCallback; it finishes
 * WealthBuyMoreActivity, leaving the purchase screen.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final FundBindCardCallback listener;

    FinishActivityClickListener(FundBindCardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.finish();
    }
}
