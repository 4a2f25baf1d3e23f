// Stand-in for the Weibo share SDK, under the shortened name the files call: the share api.
// b() registers the app, a() tells whether the Weibo client can share, a(activity, request) shares.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface d {
    boolean b();

    boolean a();

    boolean a(Activity activity, e request);
}
