/*
 * Opens SelectCardActivity for a result. It passes the buy-more activity's assest value along with
 * flag 1 and back set to true.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class SelectCardClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;

    SelectCardClickListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectCardActivity.class);
        intent.putExtra("assest", activity.assest);
        intent.putExtra("flag", 1);
        intent.putExtra("back", true);
        // Request code 1 is the code the returned result will carry back to this activity.
        activity.startActivityForResult(intent, 1);
    }
}
