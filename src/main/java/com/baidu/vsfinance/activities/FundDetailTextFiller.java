package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;

/**
 * View callback that writes each tag change into AutoTextView instances and ignores all other
 * views.
 */
class FundDetailTextFiller implements ViewCallback {
    final FundDetailActivity activity;

    FundDetailTextFiller(FundDetailActivity paramFundDetailActivity) {
        this.activity = paramFundDetailActivity;
    }

    @Override
    public void onTagChanged(View paramView, String paramString) {
        if ((paramView instanceof AutoTextView)) {
            ((AutoTextView) paramView).setText(paramString);
        }
    }

    @Override
    public boolean onViewCheck(View paramView) {
        // Accepts every view.
        return true;
    }
}
