package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the mobile and code fields: every edit updates the submit button.
 */
class InputWatcher implements TextWatcher {
    final NewQuickOpenActivity activity;

    InputWatcher(NewQuickOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
