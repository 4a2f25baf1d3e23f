/*
 * Holds the four text views of one history row, so HistoryJzAdapter can refill a recycled row
 * without looking them up again.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

/**
 * 历史净值viewholder
 */
class HistoryJzViewHolder {

    TextView dateView;
    TextView netValueView;
    TextView accumulatedValueView;
    TextView dailyGrowthView;

    final HistoryJzActivity activity;

    HistoryJzViewHolder(HistoryJzActivity activity) {
        this.activity = activity;
    }
}
