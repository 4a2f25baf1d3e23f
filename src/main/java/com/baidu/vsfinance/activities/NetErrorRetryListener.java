/*
 * Retry handler for the market network error view: it hides the error layout and asks tpv to bind
 * its adapter again.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NetErrorRetryListener implements View.OnClickListener {

    final MarketActivity activity;

    NetErrorRetryListener(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        /*点击网络错误提示界面，刷新操作*/
        activity.netErrorLayout.setVisibility(View.GONE);
        activity.tpv.bindAdapter();
    }

}
