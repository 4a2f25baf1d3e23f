/*
 * Row click handler shared by BankCardListAdapter's rows. It returns the tapped row's position to
 * the caller as the "index" extra and closes the list.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class CardItemClickListener implements View.OnClickListener {
    final BankCardListAdapter adapter;

    CardItemClickListener(BankCardListAdapter bankcardlistadapter) {
        adapter = bankcardlistadapter;
    }

    @Override
    public void onClick(View view) {
        CardViewHolder cardviewholder = (CardViewHolder) view.getTag();
        // A view with no holder tag is ignored.
        if (cardviewholder != null) {
            Intent intent = new Intent();
            intent.putExtra("index", cardviewholder.position);
            // -1 is Activity.RESULT_OK, so the starting activity receives the chosen index with a
            // success code.
            adapter.activity.setResult(-1, intent);
            adapter.activity.finish();
        }
    }
}
