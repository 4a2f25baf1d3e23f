/*
 * Click listener that holds its RedemActivity but does nothing when clicked, so every click on it
 * is ignored.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {
    final RedemActivity activity;

    EmptyClickListener2(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
