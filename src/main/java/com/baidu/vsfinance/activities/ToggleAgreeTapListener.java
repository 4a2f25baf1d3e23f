/*
 * Flips the activity's hasShownTip flag on each tap and shows the selected or normal check
 * drawable to match.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.R;

class ToggleAgreeTapListener implements View.OnClickListener {
    final BindCardActivity activity;

    ToggleAgreeTapListener(BindCardActivity activity) {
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
        // The submit button's enabled state always follows the new flag. A second tap unchecks the
        // box and disables submit again.
        activity.submitButton.setEnabled(activity.hasShownTip);
    }
}
