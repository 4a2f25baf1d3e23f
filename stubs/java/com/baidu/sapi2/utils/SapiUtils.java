// Stand-in for the Baidu account (SAPI) sign-in SDK: ends the sign-in of the web pages too.
package com.baidu.sapi2.utils;

import android.content.Context;

import com.baidu.sapi2.SapiAccountManager;

public class SapiUtils {
    public static void webLogout(Context context) {
        SapiAccountManager.getInstance().logout();
    }
}
