/*
 * Runs when the SAPI web view finishes. It may restart HomeActivity, forwards the index state in a
 * Bundle when index is 3, and always finishes the login activity afterwards.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;

class BaiduLoginFinishCallback implements OnFinishCallback {
    final BaiduLoginActivity activity;

    BaiduLoginFinishCallback(BaiduLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if(this.activity.isRestartApp) {
            Intent intent = new Intent(this.activity, HomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity to the top and closes
            // activities above it instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }

        // The bundle carries index, preIndex under "pre" and isFromLicai; both this branch and the
        // restart branch can run in one call.
        if(this.activity.index == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", this.activity.index);
            bundle.putInt("pre", this.activity.preIndex);
            bundle.putBoolean("isFromLicai", this.activity.isFromLicai);
            this.activity.sendOperation(bundle);
        }

        this.activity.finish();
    }
}
