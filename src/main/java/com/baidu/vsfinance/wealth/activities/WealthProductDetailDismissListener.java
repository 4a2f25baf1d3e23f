/*
 * Click handler that closes the product detail activity's popup through dismissPopDialog and does
 * nothing else.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class WealthProductDetailDismissListener implements View.OnClickListener {
    final WealthProductDetailActivity activity;

    WealthProductDetailDismissListener(WealthProductDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopDialog();
    }
}
