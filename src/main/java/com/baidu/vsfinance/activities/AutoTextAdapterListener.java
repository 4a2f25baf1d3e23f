/*
 * ViewCallback for StockDetailActivity that accepts every view in onViewCheck; when a tag changes
 * it writes the tag as the view's text, but only if the view is an AutoTextView.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;

class AutoTextAdapterListener implements ViewCallback {
    final StockDetailActivity activity;

    AutoTextAdapterListener(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onViewCheck(View view) {
        return true;
    }

    @Override
    public void onTagChanged(View view, String tag) {
        if ((view instanceof AutoTextView)) {
            ((AutoTextView) view).setText(tag);
        }
    }
}
