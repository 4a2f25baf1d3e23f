// Stand-in for the Weibo share SDK, under the shortened name the files call: an access token.
// a(bundle) reads it from an authorization result, a() tells whether there is one.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
    private final String token;

    private b(String token) {
        this.token = token;
    }

    public static b a(Bundle bundle) {
        return new b(bundle == null ? null : bundle.getString("access_token"));
    }

    public boolean a() {
        return !TextUtils.isEmpty(token);
    }
}
