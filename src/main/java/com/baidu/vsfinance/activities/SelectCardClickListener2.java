/*
 * Opens SelectCardActivity for a result, passing the activity's assest value, flag 0 and back
 * true; the outcome comes back to this activity's onActivityResult with request code 1.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class SelectCardClickListener2 implements View.OnClickListener {
    final RedemActivity activity;

    SelectCardClickListener2(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SelectCardActivity.class);
        intent.putExtra("assest", this.activity.assest);
        intent.putExtra("flag", 0);
        intent.putExtra("back", true);
        this.activity.startActivityForResult(intent, 1);
    }
}
