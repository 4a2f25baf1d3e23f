package com.baidu.vsfinance.activities;

import static com.baidu.vsfinance.activities.AgreementActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.server.FinanceServer;
import com.baidu.vsfinance.util.NewAES;
import com.baidu.vsfinance.views.GesturePad;
import com.baidu.vsfinance.views.NinePointLineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandGestureTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void gestureSetTwiceUnlocksAndAWrongOneIsRefused() throws Exception {
        Intent afterLogin = BaiduLoginActivityTest.signIn("lee");
        SetHandGestureActivity set = Robolectric.buildActivity(SetHandGestureActivity.class, afterLogin).setup().get();
        NinePointLineView setPad = (NinePointLineView) set.findViewById(R.id.locus);
        GesturePad.draw(setPad, "0125");
        assertEquals("请再次绘制", ((TextView) set.findViewById(R.id.hint)).getText().toString());
        GesturePad.draw(setPad, "0125");
        assertTrue(set.isFinishing());
        LockInfo stored = AppRuntime.database.findAll(LockInfo.class).get(0);
        assertEquals("0125", new NewAES().decrypt(stored.getGestureLock()));

        CheckHandGestureActivity check = Robolectric.buildActivity(CheckHandGestureActivity.class).setup().get();
        assertEquals("欢迎回来，\nlee", ((TextView) check.findViewById(R.id.displayname)).getText().toString());
        NinePointLineView checkPad = (NinePointLineView) check.findViewById(R.id.gesture_view);
        GesturePad.draw(checkPad, "8765");
        settle();
        assertFalse(check.isFinishing());
        assertEquals("密码错误,还可以输入4次", ((TextView) check.findViewById(R.id.error_text)).getText().toString());

        GesturePad.draw(checkPad, "0125");
        assertTrue(check.isFinishing());
        assertEquals(LockInfo.MAX_TRY_TIME, AppRuntime.database.findAll(LockInfo.class).get(0).getTryTime());
    }
}
