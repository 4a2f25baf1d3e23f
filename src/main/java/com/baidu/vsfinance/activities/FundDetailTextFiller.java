/*
 * ViewCallback that accepts every view in onViewCheck. When a tag changes, it writes the new tag
 * as text, but only into AutoTextView instances; other views are left unchanged.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;

class FundDetailTextFiller implements ViewCallback {
    final FundDetailActivity activity;

    FundDetailTextFiller(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    @Override
    public void onTagChanged(View view, String tag) {
        if ((view instanceof AutoTextView)) {
            ((AutoTextView) view).setText(tag);
        }
    }

    @Override
    public boolean onViewCheck(View view) {
        return true;
    }
}
