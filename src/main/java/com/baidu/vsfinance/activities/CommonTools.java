package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.common.util.StringUtils;

/**
 * 拨打结果页上的客服电话。
 */
class CommonTools {

    /**
     * Dials the "phone" extra of the screen.
     */
    static void call(Activity activity, boolean direct) {
        call(activity, direct, activity.getIntent().getStringExtra("phone"));
    }

    /**
     * Hyphens are removed, so "400-800-8888" dials "4008008888". direct places the call, otherwise
     * the dialer only opens with the number filled in. An empty number does nothing.
     */
    static void call(Activity activity, boolean direct, String number) {
        if (!StringUtils.isEmpty(number)) {
            activity.startActivity(new Intent(direct ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                    Uri.parse("tel:" + number.replace("-", ""))));
        }
    }
}
