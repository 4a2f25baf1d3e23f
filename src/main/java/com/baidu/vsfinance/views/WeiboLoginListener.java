/*
 * Implements the SDK's c callbacks. a(Bundle) stores b.a(bundle) in owner.authCallback and, when
 * that object's a() returns true, posts a DelayedLoginRunnable to AppRuntime.mainHandler to call
 * owner.shareToWeibo() after 50 ms. The other two callbacks do nothing.
 */
package com.baidu.vsfinance.views;

import android.os.Bundle;

import com.baidu.vsfinance.AppRuntime;
import com.sina.weibo.sdk.auth.b;
import com.sina.weibo.sdk.auth.c;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboLoginListener implements c {

    final SharePopupWindow owner;


    WeiboLoginListener(SharePopupWindow sharePopupWindow) {
        owner = sharePopupWindow;
    }


    @Override
    public void a() {

    }

    @Override
    public void a(Bundle bundle) {
        owner.authCallback = b.a(bundle);
        if (owner.authCallback.a()) {
            AppRuntime.mainHandler.postDelayed(new DelayedLoginRunnable(this), 50);
        }
    }

    @Override
    public void a(WeiboException weiboException) {

    }
}
