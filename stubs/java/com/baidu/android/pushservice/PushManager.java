// Stand-in for the Baidu push SDK: no push server can be had, so starting work binds this install
// to a channel id of its own (made once and kept) and tells the app's PushMessageReceiver, and
// stopping work tells it the channel is unbound. Pushes reach the receiver as NOTIFICATION
// broadcasts sent to the app.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    public static final String ACTION_BIND = "com.baidu.android.pushservice.action.BIND";
    public static final String ACTION_UNBIND = "com.baidu.android.pushservice.action.UNBIND";
    /** A push for the notification bar: extras "title", "description", "custom_content". */
    public static final String ACTION_NOTIFICATION = "com.baidu.android.pushservice.action.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.NOTIFICATION_CLICK";

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String channelId = prefs.getString("channel_id", null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("channel_id", channelId).apply();
        }
        context.sendBroadcast(new Intent(ACTION_BIND).setPackage(context.getPackageName())
                .putExtra("app_id", apiKey).putExtra("user_id", channelId).putExtra("channel_id", channelId));
    }

    public static void stopWork(Context context) {
        context.sendBroadcast(new Intent(ACTION_UNBIND).setPackage(context.getPackageName()));
    }
}
