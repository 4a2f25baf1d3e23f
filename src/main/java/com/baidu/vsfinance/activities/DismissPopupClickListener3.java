/*
 * Click handler that closes the market activity's popup dialog through dismissPopupDialog; the
 * clicked view is not used.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissPopupClickListener3 implements View.OnClickListener {

    final MarketActivity activity;

    DismissPopupClickListener3(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupDialog();        
    }  

}
