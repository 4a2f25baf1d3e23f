/*
 * Row state for a SelectCardAdapter list item: its position index and its icon, title, subtitle
 * and value views.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    int index;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView valueView;
    final SelectCardAdapter adapter;

    ItemViewHolder(SelectCardAdapter adapter) {
        this.adapter = adapter;
    }
}
