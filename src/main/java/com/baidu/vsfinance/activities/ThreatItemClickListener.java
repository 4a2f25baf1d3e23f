/*
 * Opens DetailActivity for a tapped threat row, passing the threat's source package, summary,
 * detail and security level as intent extras.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.vsfinance.models.ThreatInfo;

class ThreatItemClickListener implements AdapterView.OnItemClickListener {

    private final BuyMoreActivity activity;

    ThreatItemClickListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        // Positions at or beyond the size of threats are ignored, so no row outside the list is
        // used as an index.
        if (pos < activity.threats.size()) {
            ThreatInfo threatInfo = activity.threats.get(pos);
            Intent intent = new Intent(activity.getApplicationContext(), DetailActivity.class);
            intent.putExtra("source", threatInfo.getFromPackageName());
            // The key is "summay", exactly as written here; the reading side must use the same
            // spelling.
            intent.putExtra("summay", threatInfo.getSummary());
            intent.putExtra("detail", threatInfo.getDetail());
            intent.putExtra("level", threatInfo.getSecurityLevel());
            activity.startActivity(intent);
        }
    }

}
