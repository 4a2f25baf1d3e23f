/*
 * Shows the share popup at the bottom centre of the main view once fund details have loaded, and a
 * toast otherwise.
 */
package com.baidu.vsfinance.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.SharePopupWindow;

class ShareClickListener implements View.OnClickListener {
    final FundDetailActivity activity;

    ShareClickListener(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    public void onClick(View view) {
        if ((this.activity.detailResponse != null) && (this.activity.detailResponse.getDetail() != null)) {
            // The popup is created on the first click, with the share text available at that
            // moment, and is reused on later clicks.
            if (this.activity.shareManager == null) {
                this.activity.shareManager = new SharePopupWindow(this.activity.selfRef, this.activity.getShareText());
            }
            this.activity.shareManager.showAtLocation((View) this.activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "无基金详情，无法分享", Toast.LENGTH_SHORT).show();
        }
    }
}
