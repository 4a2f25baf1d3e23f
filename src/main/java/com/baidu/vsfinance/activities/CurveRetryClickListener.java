/*
 * Retries a failed curve load. On a click it shows the spinner and a loading title on the failed
 * page's view, then requests that page index again.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;

class CurveRetryClickListener implements View.OnClickListener {
    final CurveCallback callback;

    CurveRetryClickListener(CurveCallback curveCallback) {
        this.callback = curveCallback;
    }

    public void onClick(View view) {
        if (this.callback.view != null) {
            this.callback.view.findViewById(R.id.pro).setVisibility(View.VISIBLE);
            ((TextView) this.callback.view.findViewById(R.id.title)).setText("加载中...");
            FundDetailActivity.callRequestCurve(this.callback.activity, this.callback.view, this.callback.index);
        }
    }
}
