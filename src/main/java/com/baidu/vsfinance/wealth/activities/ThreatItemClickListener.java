/*
 * Opens DetailActivity for the tapped entry of WealthBuyActivity's threatList, passing its source
 * package, summary, detail and security level as extras.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.vsfinance.activities.DetailActivity;
import com.baidu.vsfinance.models.ThreatInfo;

class ThreatItemClickListener implements AdapterView.OnItemClickListener {
    final WealthBuyActivity activity;

    ThreatItemClickListener(WealthBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions at or past threatList.size() are ignored rather than passed to get, which
        // would throw.
        if (position < activity.threatList.size()) {
            ThreatInfo threatInfo = activity.threatList.get(position);
            Intent intent = new Intent(activity.getApplicationContext(), DetailActivity.class);
            intent.putExtra("source", threatInfo.getFromPackageName());
            // The extra keys are literal strings, including "summay" as it stands, so they must
            // match wherever they are read.
            intent.putExtra("summay", threatInfo.getSummary());
            intent.putExtra("detail", threatInfo.getDetail());
            intent.putExtra("level", threatInfo.getSecurityLevel());
            activity.startActivity(intent);
        }
    }
}
