/*
 * Tag object kept on each curve page. It holds the page's CurveResponse and a loaded flag that the
 * pager adapter sets and a failed request clears.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.vsfinance.requests.GetCurveRequest.CurveResponse;

class WealthProductCurveHolder {
    CurveResponse curveResponse;
    final WealthProductDetailActivity activity;
    boolean loaded = false;

    WealthProductCurveHolder(WealthProductDetailActivity activity2) {
        this.activity = activity2;
    }
}
