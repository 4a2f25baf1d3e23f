/*
 * Caches the four text views of one asset row, together with the list position it was last bound
 * to, so a recycled row needs no new view lookups.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.views.AutoTextView;

class AssetItemViewHolder {
    final AssetListAdapter adapter;

    AutoTextView nameText;
    AutoTextView profitText;
    AutoTextView assetText;
    AutoTextView changeText;
    /**
     * Written by AssetListAdapter.getView after each binding; read by AssetItemClickListener and
     * onTagChanged to find the item again.
     */
    int position;

    AssetItemViewHolder(AssetListAdapter shold) {
        this.adapter = shold;
    }
}
