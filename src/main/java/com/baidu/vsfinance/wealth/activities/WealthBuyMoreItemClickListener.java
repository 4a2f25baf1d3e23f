/*
 * Opens DetailActivity for the tapped entry of the buy-more activity's threats list. It passes the
 * threat's source package, summary, detail and security level as extras.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.vsfinance.activities.DetailActivity;
import com.baidu.vsfinance.models.ThreatInfo;

class WealthBuyMoreItemClickListener implements AdapterView.OnItemClickListener {
    final WealthBuyMoreActivity activity;

    WealthBuyMoreItemClickListener(WealthBuyMoreActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the list size are ignored and start nothing.
        if (position < this.activity.threats.size()) {
            ThreatInfo threatInfo = this.activity.threats.get(position);
            Intent intent = new Intent(this.activity.getApplicationContext(), DetailActivity.class);
            intent.putExtra("source", threatInfo.getFromPackageName());
            // The key names are used exactly as written, including "summay"; the receiving screen
            // must read the same strings.
            intent.putExtra("summay", threatInfo.getSummary());
            intent.putExtra("detail", threatInfo.getDetail());
            intent.putExtra("level", threatInfo.getSecurityLevel());
            this.activity.startActivity(intent);
        }
    }
}
