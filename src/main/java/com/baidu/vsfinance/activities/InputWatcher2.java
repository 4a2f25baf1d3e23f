package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the mobile and code fields: every edit updates the submit button.
 */
class InputWatcher2 implements TextWatcher {
    final QuickOpenActivity activity;

    InputWatcher2(QuickOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
