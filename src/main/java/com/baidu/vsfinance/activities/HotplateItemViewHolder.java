/*
 * Caches one plate row's three text views, plus the row position the click listener uses to look
 * up its data.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class HotplateItemViewHolder {

    TextView nameView;
    TextView hbView;
    TextView fundView;
    int position;

    final HotplateAdapter adapter;

    HotplateItemViewHolder(HotplateAdapter adapter) {
        this.adapter = adapter;
    }
}
