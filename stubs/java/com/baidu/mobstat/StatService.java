// Stand-in for the Baidu analytics SDK (mobstat): events are not reported anywhere.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onEvent(Context context, String eventId, String label) {
    }
}
