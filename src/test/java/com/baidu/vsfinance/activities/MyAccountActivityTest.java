package com.baidu.vsfinance.activities;

import static com.baidu.vsfinance.activities.AgreementActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JsonObject object(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    @Test
    public void accountShowsTheMaskedPhoneAndTheVendorsWithTheirCards() throws Exception {
        String user = "6a6f65"; // the bduss of "joe"
        server.list("accounts").add(object("user", user, "name", "王五", "phone", "13912345678"));
        server.list("vendors").add(object("vendor_id", "T1", "vendor_name", "测试基金公司"));
        server.list("cards").add(object("user", user, "vendor_id", "T1", "card_no", "6222000011112222"));
        BaiduLoginActivityTest.signIn("joe");

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        settle();

        assertEquals("实名认证：王五", ((TextView) account.findViewById(R.id.my_account_real_name)).getText().toString());
        assertEquals("绑定手机：139****5678", ((TextView) account.findViewById(R.id.my_account_phone)).getText().toString());
        LinearLayout vendors = (LinearLayout) account.findViewById(R.id.vendor_list_container);
        String cards = null;
        for (int i = 0; i < vendors.getChildCount(); i++) {
            if (((TextView) vendors.getChildAt(i).findViewById(R.id.vendor_item_text)).getText().toString().equals("测试基金公司")) {
                cards = ((TextView) vendors.getChildAt(i).findViewById(R.id.vendor_item_bank_num)).getText().toString();
            }
        }
        assertEquals("已绑定1张银行卡", cards);
    }

    @Test
    public void aStoredRiskResultShowsItsBandAndOffersTheTestAgain() throws Exception {
        server.list("risk_results").add(object("user", "6a6f65", "risk_score", "50"));
        BaiduLoginActivityTest.signIn("joe");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        settle();
        account.findViewById(R.id.my_account_risk_test).performClick();
        settle();

        NewRiskResultActivity result = Robolectric.buildActivity(NewRiskResultActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("平衡型", ((TextView) result.findViewById(R.id.evaluation_level)).getText().toString());
        result.findViewById(R.id.next_button).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(RiskRateActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(server.list("risk_questions").size(), again.getIntExtra("count", 0));
    }
}
