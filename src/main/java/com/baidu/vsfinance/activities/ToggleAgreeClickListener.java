package com.baidu.vsfinance.activities;

import android.view.View;

class ToggleAgreeClickListener implements View.OnClickListener {
    final BindCardActivity activity;

    ToggleAgreeClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Flips hasShownTip. The submit button is enabled only while it is true.
        if (activity.hasShownTip) {
            activity.helpIcon.setImageResource(2130837749);
            activity.hasShownTip = false;
        } else {
            activity.hasShownTip = true;
            activity.helpIcon.setImageResource(2130837750);
        }
        // ToggleAgreeTapListener flips the same flag and icons, so the two must stay in step.
        activity.submitButton.setEnabled(activity.hasShownTip);
    }
}
