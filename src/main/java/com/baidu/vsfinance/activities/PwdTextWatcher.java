package com.baidu.vsfinance.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches both password fields: every edit updates the submit button.
 */
class PwdTextWatcher implements TextWatcher {
    final SettingPwdActivity activity;

    PwdTextWatcher(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
