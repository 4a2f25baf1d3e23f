/*
 * Retry click handler for a failed curve page. Using the view and position held by the callback,
 * it shows the progress bar, sets a loading text, and calls loadCurve again for the same page.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;

class WealthProductCurveRetryListener implements View.OnClickListener {
    final WealthProductCurveRequestCallback callback;

    WealthProductCurveRetryListener(WealthProductCurveRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (this.callback.curveView != null) {
            this.callback.curveView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
            ((TextView) this.callback.curveView.findViewById(R.id.curve_text)).setText("加载中...");
            this.callback.activity.loadCurve(this.callback.curveView, this.callback.position);
        }
    }
}
