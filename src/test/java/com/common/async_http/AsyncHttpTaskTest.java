package com.common.async_http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.vsfinance.models.FundJjjl;
import com.baidu.vsfinance.requests.FundRecordRequest;
import com.baidu.vsfinance.response.FundJjjlResponse;
import com.baidu.vsfinance.server.FinanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpTaskTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Sends the request through Volley and waits on the main looper for the parsed result. */
    static HttpResult send(AsyncHttpTask task) throws InterruptedException {
        final HttpResult[] result = new HttpResult[1];
        task.StartRequest(new ResponseCallback() {
            @Override
            public void onRequestComplete(HttpResult r) {
                result[0] = r;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", result[0]);
        return result[0];
    }

    @Test
    public void requestIsAnsweredFromTheFundsManagers() throws Exception {
        HttpResult result = send(new FundRecordRequest("000003"));

        assertEquals(200, result.getStatus());
        FundJjjl[] managers = ((FundJjjlResponse) result.getData()).getList();
        assertEquals(2, managers.length);
        assertEquals("王立", managers[0].getRyxm());
        // 0.998 now against 1.000 when 王立 took the fund, and 0.962 when 陈静 did.
        assertEquals("-0.20", managers[0].getHbtl());
        assertEquals("3.74", managers[1].getHbtl());
        assertEquals(2, managers[0].getFunds().size());
    }

    @Test
    public void serverErrorsBecomeStatusCodes() throws Exception {
        HttpResult refused = send(new FundRecordRequest("999999"));
        assertEquals(502, refused.getStatus());
        assertEquals("基金999999不存在", refused.getMsg());

        server.stop();
        assertEquals(5002, send(new FundRecordRequest("000003")).getStatus());
    }
}
