// Stand-in for the ChinaPay billing SDK: no payment is ever made, so there is no pay result.
package com.hxcr.chinapay.util;

public class Utils {
    public static void setPackageName(String packageName) {
    }

    public static String getPayResult() {
        return "";
    }
}
