/*
 * Caches the date TextView of an update-date row so ZccgListAdapter can reuse inflated rows.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class UpdateDateHolder {
    TextView dateView;
    final ZccgListAdapter adapter;

    UpdateDateHolder(ZccgListAdapter adapter) {
        this.adapter = adapter;
    }
}
