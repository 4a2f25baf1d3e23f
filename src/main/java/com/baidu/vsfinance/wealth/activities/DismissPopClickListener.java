/*
 * Click handler whose only action is dismissing the buy activity's pop dialog through
 * dismissPopDialog.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class DismissPopClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;

    DismissPopClickListener(WealthBuyActivity act) {
        this.activity = act;
    }

    public void onClick(View v) {
        this.activity.dismissPopDialog();
    }
}
