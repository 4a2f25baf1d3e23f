/*
 * Retry handler for a failed curve page: it shows the spinner and loading text again and asks
 * StockDetailActivity to reload the page through loadPage with the stored view and position.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;

class StockCurveRetryClickListener implements android.view.View.OnClickListener {
    final StockCurveCallback parent;

    StockCurveRetryClickListener(StockCurveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.view != null) {
            parent.view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
            ((TextView) parent.view.findViewById(R.id.loading)).setText("加载中...");
            parent.activity.loadPage(parent.view, parent.position);
        }
    }
}
