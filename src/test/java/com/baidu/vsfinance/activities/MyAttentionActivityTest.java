package com.baidu.vsfinance.activities;

import static com.baidu.vsfinance.activities.AgreementActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.server.FinanceServer;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
        SapiAccountManager.getInstance().logout();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void follow(String... codes) {
        AttentionStore<Fund> store = new AttentionStore<Fund>(FundDb.class);
        for (String code : codes) {
            Fund fund = new Fund();
            fund.setFund_code(code);
            fund.setJjjc("基金" + code);
            store.toggleAttention(fund);
        }
    }

    private static List<String> shown(MyAttentionActivity list) {
        List<String> codes = new ArrayList<String>();
        for (Fund fund : list.fundAdapters[list.tabPager.getSelectedIndex()].getList()) {
            codes.add(fund.getFund_code());
        }
        return codes;
    }

    /** The row of the fund in a tab, laid out at its height; a figure in it is cut off nowhere. */
    private static View row(MyAttentionActivity list, int tab, String code) {
        View row = list.fundAdapters[tab].getView(shown(list).indexOf(code), null, null);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(row.getLayoutParams().height, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 480, row.getLayoutParams().height);
        for (int id : new int[] {R.id.fund_name, R.id.fund_code, R.id.fund_company, R.id.nav4_change_value, R.id.nav_uint}) {
            View view = row.findViewById(id);
            int top = 0;
            for (View v = view; v != row; v = (View) v.getParent()) {
                top += v.getTop();
            }
            assertTrue(view.getHeight() > 0 && top >= 0 && top + view.getHeight() <= row.getHeight());
        }
        return row;
    }

    private static String figure(View row) {
        return ((TextView) row.findViewById(R.id.nav4_change_value)).getText().toString();
    }

    @Test
    public void aSignedInWatchListShowsTheMarketsFigures() throws Exception {
        for (String code : new String[] {"000011", "000004"}) {
            JsonObject care = new JsonObject();
            care.addProperty("user", "6d6178"); // the bduss of "max"
            care.addProperty("fund_code", code);
            server.list("care").add(care);
        }
        BaiduLoginActivityTest.signIn("max");
        MyAttentionActivity list = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        settle();
        // 年收益, as the ranking lists it.
        assertEquals("28.60", figure(row(list, 0, "000011")));

        // The money funds: 七日年化, then 万份收益.
        list.editLabelView.performClick();
        settle();
        assertEquals("3.52", figure(row(list, 0, "000004")));
        assertEquals("0.96", figure(row(list, 1, "000004")));
    }

    @Test
    public void aFundFollowedFromItsDetailShowsInTheListWithTheServersValues() throws Exception {
        BaiduLoginActivityTest.signIn("max");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class)
                .putExtra("fundCode", "000003");
        FundDetailActivity detail = Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
        settle();
        detail.findViewById(R.id.fund_detail_attention_layout).performClick();
        settle();

        MyAttentionActivity list = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        settle();

        assertEquals(1, shown(list).size());
        Fund fund = list.fundAdapters[0].getList().get(0);
        assertEquals("科技先锋股票", fund.getJjjc());
        assertEquals("2014-12-01", fund.getJzrq());
    }

    @Test
    public void anEmptyListShowsItsEmptyView() throws Exception {
        MyAttentionActivity list = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        settle();

        assertEquals(View.VISIBLE, list.findViewById(R.id.my_attention_empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.attention_tab_pager).getVisibility());
        // The title bar's search button is there to find funds to follow.
        assertEquals(View.VISIBLE, list.getRightButton().getVisibility());
        list.getRightButton().performClick();
        assertEquals(TabSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editModeDeletesTheTwoSelectedFunds() throws Exception {
        follow("000001", "000002", "000003");
        MyAttentionActivity list = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        settle();
        assertEquals(3, shown(list).size());

        list.getLeftButton().performClick();
        FundListAdapter4 adapter = list.fundAdapters[list.tabPager.getSelectedIndex()];
        adapter.getView(0, null, null).performClick();
        adapter.getView(2, null, null).performClick();
        list.findViewById(R.id.btn_delete).performClick();
        settle();

        assertEquals(1, shown(list).size());
        assertEquals(1, new AttentionStore<Fund>(FundDb.class).queryAll(Fund.class).size());
    }

    @Test
    public void signingInMergesTheServersListWithTheLocalOne() throws Exception {
        JsonObject care = new JsonObject();
        care.addProperty("user", "616e6e61"); // the bduss of "anna"
        care.addProperty("fund_code", "000004");
        server.list("care").add(care);
        follow("000001");

        BaiduLoginActivityTest.signIn("anna");
        MyAttentionActivity list = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        settle();

        List<String> codes = shown(list);
        assertEquals(2, codes.size());
        assertEquals(true, codes.contains("000001") && codes.contains("000004"));
        assertEquals(2, server.list("care").size());
        Fund cash = list.fundAdapters[0].getList().get(codes.indexOf("000004"));
        assertEquals("现金宝货币", cash.getJjjc());
    }
}
