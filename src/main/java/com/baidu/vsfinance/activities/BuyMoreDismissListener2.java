/*
 * Button handler that BuyMoreCallback attaches to the 501 dialog; it only closes that dialog and
 * leaves the activity open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BuyMoreDismissListener2 implements View.OnClickListener {

    private final BuyMoreCallback parent;

    BuyMoreDismissListener2(BuyMoreCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
    }

}
