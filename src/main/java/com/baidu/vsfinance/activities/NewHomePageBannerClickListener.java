/*
 * Opens CommonActivity for a clicked banner, reading the FundStore from the view's tag. It sets
 * the other channel to "store" and stores the banner's version in preferences when the fourth
 * child of the banner layout is visible. It passes the activity id minus one as an extra.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.models.FundStore;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

class NewHomePageBannerClickListener implements View.OnClickListener
{
    final NewHomePageActivity activity;

    NewHomePageBannerClickListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        FundStore store = (FundStore) v.getTag();
        if (store != null) {
            AppConfig.otherChannel = "store";
            // A non-empty activity id must parse as an integer. The label uses id + 1, so id "2" logs
            // "Jingxuan Banner3".
            if (!StringUtils.isEmpty(store.getActivity_id())) {
                com.baidu.mobstat.e.a(this.activity, "Jingxuan Banner"
                		+ (Integer.valueOf(store.getActivity_id()).intValue() + 1), "专题Banner-精选专题");
            }
            String activiId = store.getActivity_id();
            if (v instanceof RelativeLayout) {
                RelativeLayout container = (RelativeLayout) v;
                if (container.getChildCount() > 3
                		&& container.getChildAt(3) != null
                		&& container.getChildAt(3).getVisibility() == View.VISIBLE) {
                    // The key is "activity_" plus the id, so id "3" stores the version under
                    // "activity_3", and a null id gives "activity_null".
                    PreferenceHelper.getInstance(this.activity).putString("activity_" + activiId, store.getVersion());
                }
            }           

            Intent intent = new Intent(this.activity, CommonActivity.class);
            if (!StringUtils.isEmpty(activiId)) {
                // The extra is the id minus one, so id "3" sends 2; a non-numeric id throws
                // NumberFormatException here.
                intent.putExtra("activityId", Integer.valueOf(activiId).intValue() - 1);
            }
            this.activity.startActivity(intent);
        }
    }
}
