/*
 * Title and subtitle views of a SelectCardAdapter sub-item row.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class SubItemViewHolder {
    TextView titleView;
    TextView subtitleView;
    final SelectCardAdapter adapter;

    SubItemViewHolder(SelectCardAdapter adapter) {
        this.adapter = adapter;
    }
}
