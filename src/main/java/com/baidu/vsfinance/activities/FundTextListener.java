/*
 * Fit callback for the fund name views in FundListAdapter4. When the tag changes, it resets the
 * name text from the adapter's funds, using the holder stored on the view it receives.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FundTextListener implements com.baidu.vsfinance.views.ViewCallback {
    final FundListAdapter4 adapter;

    FundTextListener(FundListAdapter4 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTagChanged(View view, String tag) {
        FundViewHolder4 holder = (FundViewHolder4) view.getTag();
        // A view without a holder tag is skipped.
        if (holder != null)
            holder.nameView.setText(adapter.funds.get(holder.position).getJjjc());

    }

    @Override
    public boolean onViewCheck(View view) {

        return true;

    }

}
