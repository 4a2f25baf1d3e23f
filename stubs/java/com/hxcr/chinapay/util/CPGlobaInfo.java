// Stand-in for the ChinaPay billing SDK: resets its state, of which the stand-in keeps none.
package com.hxcr.chinapay.util;

public class CPGlobaInfo {
    public static void init() {
    }
}
