/*
 * Holds a curve response for a FundDetailActivity, together with a loaded flag that starts as
 * false.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetCurveRequest;

class CurvePageHolder {

   final FundDetailActivity activity;
    GetCurveRequest.CurveResponse response;
    boolean loaded;

CurvePageHolder(final FundDetailActivity activity) {
    super();
    this.activity = activity;
    loaded = false;
}

}
