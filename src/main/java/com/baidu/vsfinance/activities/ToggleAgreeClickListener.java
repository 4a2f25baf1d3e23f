/*
 * Toggles the bind-card activity's agreement check. It flips hasShownTip, swaps helpIcon between
 * the normal and selected drawables, and mirrors the new state on the submit button.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.R;

class ToggleAgreeClickListener implements View.OnClickListener {
    final BindCardActivity activity;

    ToggleAgreeClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.hasShownTip) {
            activity.helpIcon.setImageResource(R.drawable.icon_check_normal);
            activity.hasShownTip = false;
        } else {
            activity.hasShownTip = true;
            activity.helpIcon.setImageResource(R.drawable.icon_check_selected);
        }
        // Submit is enabled only while the box is checked, so unchecking blocks the next step.
        activity.submitButton.setEnabled(activity.hasShownTip);
    }
}
