/*
 * Click handler for the income record screen's back button; it finishes the activity, which closes
 * the screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * 收益记录返回按钮监听器
 */
class IncomeRecordBackListener implements View.OnClickListener {

    final IncomeRecordActivity activity;

    IncomeRecordBackListener(IncomeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
