// Stand-in for the Baidu analytics SDK (mobstat) under the shortened name the files call: an event.
package com.baidu.mobstat;

import android.content.Context;

public class f {
    public static void a(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }
}
