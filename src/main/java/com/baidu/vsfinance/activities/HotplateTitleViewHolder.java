/*
 * Caches the title and update date text views of the hot plate list's first row.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class HotplateTitleViewHolder {

    TextView titleView;
    TextView dateView;

    final HotplateAdapter adapter;

    HotplateTitleViewHolder(HotplateAdapter adapter){
        this.adapter = adapter;
    }
}
