// Stand-in for the Baidu feedback SDK (ufosdk) under the shortened name the files call:
// a(...) set user details the SDK would send, b(context) gives the intent of its feedback screen.
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;

public class b_2 {
    public static void a(String userName) {
    }

    public static void a(int userIcon) {
    }

    /**
     * The intent names the SDK's feedback screen (FeedbackActivity here) by its action only.
     */
    public static Intent b(Context context) {
        return new Intent("com.baidu.ufosdk.FEEDBACK");
    }
}
