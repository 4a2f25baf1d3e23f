package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the card, ID and code fields: every edit updates the next button.
 */
class ChangePwdTextWatcher implements TextWatcher {
    final VendorChangePwdActivity activity;

    ChangePwdTextWatcher(VendorChangePwdActivity activity) {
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
