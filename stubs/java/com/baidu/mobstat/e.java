// Stand-in for the Baidu analytics SDK (mobstat) under the shortened name the files call:
// a(context) and b(context) mark a page's resume and pause, a(context, id, label) is an event.
package com.baidu.mobstat;

import android.content.Context;

public class e {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }
}
