/*
 * Caches a contact row's name, check and divider views, plus the list position last bound, which
 * PhoneNumberAdapter.onClick uses to find the contact.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PhoneItemViewHolder {

    TextView nameView;
    ImageView checkView;
    View dividerView;
    int position;

    final PhoneNumberAdapter adapter;

    PhoneItemViewHolder(PhoneNumberAdapter adapter) {
        this.adapter = adapter;
    }
}
