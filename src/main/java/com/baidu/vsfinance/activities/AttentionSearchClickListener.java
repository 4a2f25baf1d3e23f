/*
 * Opens TabSearchActivity from the attention screen and records a push-in-from-right and
 * push-out-to-left animation pair in TabSelectionState after starting it.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.R;

class AttentionSearchClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    AttentionSearchClickListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TabSearchActivity.class);
        this.activity.startActivity(intent);
        TabSelectionState.save(R.anim.push_in_from_right, R.anim.push_out_to_left);
    }
}
