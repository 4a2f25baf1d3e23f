package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Used only while editing. Passes the tapped row's holder to activity.toggleItemSelected.
 */
class FlagClickListener implements View.OnClickListener {
    final FundListAdapter4 adapter;

    FlagClickListener(FundListAdapter4 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FundViewHolder4 holder = (FundViewHolder4) v.getTag();
        adapter.activity.toggleItemSelected(holder);
    }
}
