// Stand-in for the Weibo share SDK, under the shortened name the files call: the app's
// authorization details (app key, redirect URL, scope).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class a {
    public a(Context context, String appKey, String redirectUrl, String scope) {
    }
}
