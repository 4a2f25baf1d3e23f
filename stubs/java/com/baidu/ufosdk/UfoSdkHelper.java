// Stand-in for the Baidu feedback SDK (ufosdk): no feedback service, so the user id is not sent.
package com.baidu.ufosdk;

public class UfoSdkHelper {
    public static void setUid(String uid) {
    }
}
