/*
 * When the market popup window closes, however it was closed, the title tab image is reset to the
 * popup indicator drawable.
 */
package com.baidu.vsfinance.activities;

import android.widget.PopupWindow;

import com.baidu.vsfinance.R;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    final MarketActivity activity;

    PopupDismissListener2(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.tab_img.setImageResource(R.drawable.title_market_popup);

    }
}
