/*
 * Per-row cache for BankCardListAdapter: the row's child views plus its current position, which
 * getView rewrites on every bind.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
    final BankCardListAdapter adapter;
    int position;
    TextView titleView;
    TextView subtitleView;
    ImageView logoView;

    CardViewHolder(BankCardListAdapter card) {
        adapter = card;
    }
}
