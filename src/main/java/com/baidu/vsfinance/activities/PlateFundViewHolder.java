/*
 * Caches a fund row's three text views and its current list position for the click listener.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class PlateFundViewHolder {

    TextView nameView;
    TextView rateView;
    TextView hbView;
    int position;

    final PlateFundAdapter adapter;

    PlateFundViewHolder(PlateFundAdapter adapter) {
        this.adapter = adapter;
    }
}
