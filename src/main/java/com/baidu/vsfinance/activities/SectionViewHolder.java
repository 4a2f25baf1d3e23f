/*
 * Caches the title view of a letter header row drawn by PhoneNumberAdapter.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class SectionViewHolder {

    TextView titleView;

    final PhoneNumberAdapter adapter;

    SectionViewHolder(PhoneNumberAdapter adapter) {
        this.adapter = adapter;
    }
}
