package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone and code fields: every edit updates the submit button.
 */
class PhoneTextWatcher implements TextWatcher {
    final OpenAccountActivity activity;

    PhoneTextWatcher(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
