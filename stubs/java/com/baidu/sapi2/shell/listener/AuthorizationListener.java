// Stand-in for the Baidu account (SAPI) sign-in SDK: told how a sign-in on SapiWebView ended.
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {
    public abstract void onSuccess();

    public abstract void onFailed(int errorCode, String errorMsg);

    /**
     * The form's forgot-password link; true when the app handled it.
     */
    public boolean onForgetPwd() {
        return false;
    }
}
