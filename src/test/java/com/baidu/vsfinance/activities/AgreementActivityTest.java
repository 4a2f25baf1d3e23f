package com.baidu.vsfinance.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the server's answers have arrived. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void agreementTextOfTheTypeLoads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("type", 2);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        settle();

        assertEquals("基金开户协议：开户须使用本人身份证与本人银行卡。",
                ((TextView) activity.findViewById(R.id.content)).getText().toString().trim());
    }
}
