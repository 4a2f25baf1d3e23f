/*
 * Caches the title text and divider of an asset-list title row; AssetListAdapter hides the divider
 * whenever it inflates a title row.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

class TitleViewHolder {
    final AssetListAdapter adapter;

    TextView titleText;
    View divider;

    TitleViewHolder(AssetListAdapter shold) {
        adapter = shold;
    }
}
