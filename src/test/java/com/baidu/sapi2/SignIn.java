package com.baidu.sapi2;

/** Signs a user in the way SapiWebView's form does, for tests that start behind the sign-in. */
public class SignIn {
    public static void as(String name) {
        SapiAccountManager.getInstance().login(name);
    }
}
