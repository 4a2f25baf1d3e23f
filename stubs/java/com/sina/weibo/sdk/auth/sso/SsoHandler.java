// Stand-in for the Weibo share SDK: sign-in through the Weibo client, which is never present
// here, so authorizing reports failure. The three result methods are the names the files use
// for the same hand-on of activity results, which have nothing to complete.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.a;
import com.sina.weibo.sdk.auth.c;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    public SsoHandler(Activity activity, a authInfo) {
    }

    public void a(c listener) {
        listener.a(new WeiboException("微博客户端未安装"));
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
