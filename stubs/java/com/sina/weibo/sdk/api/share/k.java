// Stand-in for the Weibo share SDK, under the shortened name the files call: makes the share api.
// The Weibo client is never present here, so the api reports it cannot share and sends nothing.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public class k {
    public static d a(Context context, String appKey) {
        return new d() {
            @Override
            public boolean b() {
                return false;
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(Activity activity, e request) {
                return false;
            }
        };
    }
}
