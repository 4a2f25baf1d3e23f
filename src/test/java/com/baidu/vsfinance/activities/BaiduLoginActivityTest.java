package com.baidu.vsfinance.activities;

import static com.baidu.vsfinance.activities.AgreementActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduLoginActivityTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types the name into the sign-in form and taps 登录; answers the screen the login opened. */
    static Intent signIn(String name) throws Exception {
        SapiAccountManager.getInstance().logout();
        BaiduLoginActivity login = Robolectric.buildActivity(BaiduLoginActivity.class).setup().get();
        ViewGroup form = (ViewGroup) login.findViewById(R.id.login_webview);
        ((EditText) form.getChildAt(0)).setText(name);
        ((Button) form.getChildAt(1)).performClick();
        settle();
        assertTrue(login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void signInUnderTheTypedNameThenLogOutFromSettings() throws Exception {
        Intent next = signIn("小明");

        assertEquals("小明", SapiAccountManager.getInstance().getSession("displayname"));
        assertEquals(SetHandGestureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.hits("/user/activity"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Button logout = (Button) settings.findViewById(R.id.setting_logout_button);
        assertEquals("安全退出", logout.getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_gesture_layout).getVisibility());

        logout.performClick();
        settle();
        assertFalse(SapiAccountManager.getInstance().isLogin());
        assertEquals("登录", logout.getText().toString());
    }
}
