/*
 * Opens DetailActivity for the tapped entry of the activity's threat list. It passes the entry's
 * source package, summary, detail and security level as extras.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.vsfinance.models.ThreatInfo;

class FundBuyItemClickListener implements AdapterView.OnItemClickListener {
    final FundBuyActivity activity;

    FundBuyItemClickListener(FundBuyActivity fundBuyActivity) {
        this.activity = fundBuyActivity;
    }

    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
        // A position at or past threats.size() opens nothing; for example, position 3 with three
        // threats is ignored.
        if (position < this.activity.threats.size()) {
            ThreatInfo threatInfo = this.activity.threats.get(position);
            Intent intent = new Intent(this.activity.getApplicationContext(), DetailActivity.class);
            intent.putExtra("source", threatInfo.getFromPackageName());
            // Intent extras are looked up by key, so these key strings, including "summay", must
            // match what the receiving activity reads.
            intent.putExtra("summay", threatInfo.getSummary());
            intent.putExtra("detail", threatInfo.getDetail());
            intent.putExtra("level", threatInfo.getSecurityLevel());
            this.activity.startActivity(intent);
        }
    }
}
