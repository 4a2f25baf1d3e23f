package com.baidu.vsfinance.activities;

import static com.baidu.vsfinance.activities.AgreementActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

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
    public void listShowsTheMessagesNewestFirstAndOpensOneWithItsFunds() throws Exception {
        MsgActivity list = Robolectric.buildActivity(MsgActivity.class).setup().get();
        settle();

        assertEquals(2, list.adapter.getCount());
        assertEquals("本周基金推荐", list.messages.get(0).getMsg_title());
        assertEquals("系统升级公告", list.messages.get(1).getMsg_title());

        list.adapter.getView(0, null, null).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, opened).setup().get();
        settle();

        assertEquals("本周基金推荐", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        LinearLayout funds = (LinearLayout) detail.findViewById(R.id.list);
        assertEquals(2, funds.getChildCount());
        assertEquals("稳健之选", ((TextView) funds.getChildAt(0).findViewById(R.id.title_fund_name)).getText().toString());
        assertEquals("稳健成长混合", ((TextView) funds.getChildAt(1).findViewById(R.id.fund_name)).getText().toString());
        assertTrue(server.hits("/message/info") == 1);
    }
}
