/*
 * Opens DetailActivity for a tapped entry in the activity's threat list, passing its package name,
 * summary, detail and security level as extras.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.vsfinance.models.ThreatInfo;

class ThreatItemClickListener2 implements AdapterView.OnItemClickListener {
    final RedemActivity activity;

    ThreatItemClickListener2(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position at or past the end of the threat list is ignored instead of throwing.
        if(position < this.activity.threats.size()) {
            ThreatInfo info = this.activity.threats.get(position);
            Intent intent = new Intent(this.activity.getApplicationContext(), DetailActivity.class);
            // The extra keys, including "summay" as spelled, must match what DetailActivity reads.
            intent.putExtra("source", info.getFromPackageName());
            intent.putExtra("summay", info.getSummary());
            intent.putExtra("detail", info.getDetail());
            intent.putExtra("level", info.getSecurityLevel());
            this.activity.startActivity(intent);
        }
    }
}
