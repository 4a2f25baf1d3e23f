package com.baidu.vsfinance.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.HomeActivity;
import com.baidu.vsfinance.activities.MsgDetailActivity;
import com.baidu.vsfinance.activities.MyNewAssetActivity;
import com.baidu.vsfinance.activities.SettingActivity;
import com.baidu.vsfinance.server.FinanceServer;
import com.baidu.vsfinance.wealth.activities.WealthHomepageActivity;
import com.common.prefs.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aPushPostsItsNotificationFlagsNewsAndATapOpensTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push(app);
        settle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("本周基金推荐", shadowOf(posted).getContentTitle().toString());
        assertEquals(true, PreferenceHelper.getInstance().getBoolean("hasNew"));

        posted.contentIntent.send();
        settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("102", opened.getStringExtra("msg_id"));
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, opened).setup().get();
        settle();

        assertEquals("本周基金推荐", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void pushSwitchedBackOnInSettingsBindsTheChannelOnTheServer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View toggle = settings.findViewById(R.id.setting_toggle_msg);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        settle();

        assertEquals(1, server.hits("/send_msg/updateChannelID"));
        String channel = server.list("push_channels").get(0).getAsString();
        assertEquals(channel, PreferenceHelper.getInstance().getString(AppConfig.pushOldChannelKey));
    }

    @Test
    public void aChannelSyncThatFailedIsSentAgainAtTheNextBind() throws Exception {
        server.stop();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View toggle = settings.findViewById(R.id.setting_toggle_msg);
        for (int i = 0; i < 4; i++) {
            if (i == 2) {
                server = FinanceServer.start();
            }
            toggle.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            settle();
        }

        assertEquals(1, server.hits("/send_msg/updateChannelID"));
    }

    @Test
    public void aPushMarksTheLastTabsUntilTheMeTabOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WealthHomepageActivity wealth = Robolectric.buildActivity(WealthHomepageActivity.class).setup().get();
        push(app);
        settle();
        View dot = lastTab(home).findViewById(R.id.mine_dot);
        View badge = lastTab(wealth).findViewById(R.id.iv_badge);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(View.VISIBLE, badge.getVisibility());

        Robolectric.buildActivity(MyNewAssetActivity.class).setup();
        settle();
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The push channel hands the app message 102 as a notification. */
    private static void push(Application app) {
        PreferenceHelper.getInstance().putInt("max_id", 0);
        app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION).setPackage(app.getPackageName())
                .putExtra("title", "本周基金推荐").putExtra("description", "稳健之选")
                .putExtra("custom_content", "{\"msg_id\":\"102\"}"));
    }

    private static View lastTab(Activity tabs) {
        return ((TabWidget) tabs.findViewById(android.R.id.tabs)).getChildAt(3);
    }
}
