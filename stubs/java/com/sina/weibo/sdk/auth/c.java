// Stand-in for the Weibo share SDK, under the shortened name the files call: the authorization
// listener; a() cancelled, a(bundle) done, a(exception) failed.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface c {
    void a();

    void a(Bundle values);

    void a(WeiboException exception);
}
