package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.vsfinance.models.ThreatInfo;

/**
 * Opens the detail screen for the tapped threat entry, passing its source package, summary, detail
 * and security level as extras.
 */
class FundBuyItemClickListener implements AdapterView.OnItemClickListener {
    final FundBuyActivity activity;

    FundBuyItemClickListener(FundBuyActivity paramFundBuyActivity) {
        this.activity = paramFundBuyActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView,
                            View paramView, int paramInt, long paramLong) {
        // Taps at or past the end of threatInfos are ignored, so get() stays in range.
        if (paramInt < this.activity.threats.size()) {
            ThreatInfo localThreatInfo = (ThreatInfo) this.activity.threats.get(paramInt);
            Intent localIntent = new Intent(this.activity.getApplicationContext(), DetailActivity.class);
            localIntent.putExtra("source", localThreatInfo.getFromPackageName());
            // The key must match what DetailActivity reads, spelled exactly as here.
            localIntent.putExtra("summay", localThreatInfo.getSummary());
            localIntent.putExtra("detail", localThreatInfo.getDetail());
            localIntent.putExtra("level", localThreatInfo.getSecurityLevel());
            this.activity.startActivity(localIntent);
        }
    }
}
