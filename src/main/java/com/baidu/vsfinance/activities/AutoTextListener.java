/*
 * Fit callback for an AutoTextView on the asset screen: it accepts every view and writes the new
 * tag string back as that view's text.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;

class AutoTextListener implements ViewCallback {
    final MyNewAssetActivity activity;

    AutoTextListener(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onViewCheck(View view) {
        // Always true, so no view is ever rejected.
        return true;
    }

    @Override
    public void onTagChanged(View view, String tag) {
        if (view instanceof AutoTextView) {
            ((AutoTextView) view).setText(tag);
        }
    }
}
