package com.baidu.vsfinance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Ljsy;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.server.FinanceServer;
import com.baidu.vsfinance.util.NewAES;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The me tab's jobs against the stand-in server. "tester" has an account and holds 1000 shares of
 * 000001 and 2000 of the money fund 000004, from before the net values start, in each test.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
        JsonObject account = new JsonObject();
        account.addProperty("user", user("tester"));
        server.list("accounts").add(account);
        hold("000001", 1000);
        hold("000004", 2000);
    }

    @After
    public void stopServer() {
        SapiAccountManager.getInstance().logout();
        server.stop();
    }

    @Test
    public void theMeTabShowsTheTotalsOfTheHoldings() {
        signIn("tester");
        Activity me = meTab();
        double total = 1000 * nav("000001", 1) + 2000 * nav("000004", 1);
        double latest = 1000 * (nav("000001", 1) - nav("000001", 2)) + 2000 * (nav("000004", 1) - nav("000004", 2));
        waitFor(() -> text(me, R.id.my_asset_account).equals(String.format("%.2f", total)));
        assertEquals(String.format("%.2f", latest), text(me, R.id.my_asset_yesterday_income));
        assertEquals(View.GONE, me.findViewById(R.id.my_asset_layout_uncertified).getVisibility());
        // the row that the code gives nothing to show takes no room
        assertEquals(View.GONE, me.findViewById(R.id.my_bonus_layout).getVisibility());
    }

    @Test
    public void aSignedOutMeTabOffersLogin() {
        MyNewAssetActivity me = start(new Intent(), MyNewAssetActivity.class);
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_button_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.my_asset_layout_logged_in).getVisibility());
        me.findViewById(R.id.my_button_login).performClick();
        assertEquals(BaiduLoginActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHoldingsDetailFromTheFundList() {
        signIn("tester");
        MyAssestListActivity list = start(new Intent(), MyAssestListActivity.class);
        waitFor(() -> list.items.size() == 4);
        View row = list.adapter.getView(2, null, list.listView);
        assertEquals("稳健成长混合", ((TextView) row.findViewById(R.id.row_fund_name)).getText().toString());
        row.performClick();

        AssetDetailActivity detail = start(shadowOf(list).getNextStartedActivity(), AssetDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.asset_detail_panel).getVisibility() == View.VISIBLE);
        assertEquals("(000001)混合型", text(detail, R.id.fund_code_text));
        assertEquals("1000.00", text(detail, R.id.yield_value));
        assertEquals(String.format("%.2f", 1000 * nav("000001", 1)), text(detail, R.id.total_assets_value));
    }

    @Test
    public void aHoldingWithoutItsDayChangeShowsADash() {
        signIn("tester");
        MyAssestListActivity list = start(new Intent(), MyAssestListActivity.class);
        waitFor(() -> list.items.size() == 4);
        list.items.add(new Value());
        View row = list.adapter.getView(4, null, list.listView);
        assertEquals("-", ((TextView) row.findViewById(R.id.row_fund_change_percent)).getText().toString());
    }

    @Test
    public void theIncomeListShowsTheDaysTotal() {
        signIn("tester");
        NewIncomeRecordActivity incomes = start(new Intent().putExtra("product_type", "0"), NewIncomeRecordActivity.class);
        double day = 1000 * (nav("000001", 1) - nav("000001", 2)) + 2000 * (nav("000004", 1) - nav("000004", 2));
        waitFor(() -> incomes.incomeResponse != null);
        assertEquals(String.format("%.2f", day), text(incomes.headerView, R.id.monery_show));
        ListAdapter rows = incomes.listView.getAdapter();
        assertEquals("基金资产", rows.getItem(1));
        assertEquals(4, rows.getCount() - incomes.listView.getFooterViewsCount());
    }

    @Test
    public void theDealListPagesAndADealShowsItsDetail() {
        signIn("tester");
        for (int i = 0; i < 25; i++) {
            deal("000001", "申购", String.format("%d.00", 1000 + i), "2014-12-0" + (1 + i % 9));
        }
        deal("000001", "赎回", "300.00", "2014-12-10");
        DealRecordActivity_org records = start(new Intent().putExtra("product_type", "0"), DealRecordActivity_org.class);
        waitFor(() -> records.firstDeals.size() == 20);
        records.firstListView.onRefreshFinished(records.firstListView, false);
        waitFor(() -> records.firstDeals.size() == 25);
        assertEquals("1000.00", records.firstDeals.get(24).getAppAmt());

        records.tabLayout.getChildAt(1).performClick();
        waitFor(() -> records.secondDeals.size() == 1);
        View row = records.secondAdapter.getView(0, null, records.secondListView);
        row.findViewById(R.id.ItemContainer).performClick();
        RecordDetailActivity detail = start(shadowOf(records).getNextStartedActivity(), RecordDetailActivity.class);
        waitFor(() -> detail.deal != null);
        assertEquals("成功完成赎回申请", text(detail, R.id.deal_status));
        assertEquals("-300.00份", text(detail, R.id.deal_amount));
    }

    @Test
    public void theCumulativeIncomeIsTheSumOfTheDays() {
        signIn("tester");
        LjsyRecordActivity days = start(new Intent(), LjsyRecordActivity.class);
        waitFor(() -> days.items.size() > 0);
        // The title, then each day that tester held a fund, newest first.
        assertEquals(14, days.items.size());
        double sum = 0;
        for (Object day : days.items) {
            sum += day instanceof Ljsy ? ((Ljsy) day).getZrsy() : 0;
        }
        assertEquals(String.format("%.2f", sum), text(days.headerView, R.id.fund_monthyeld));

        // The newest day opens that day's incomes.
        days.adapter.getView(1, null, null).performClick();
        IncomeRecordActivity day = start(shadowOf(days).getNextStartedActivity(), IncomeRecordActivity.class);
        waitFor(() -> day.response != null);
        assertEquals(((Ljsy) days.items.get(1)).getZrsy(), Double.parseDouble(day.response.getZrsy()), 0.005);
    }

    @Test
    public void aDividendReceivedAndItsDetail() {
        signIn("tester");
        FhjlListActivity dividends = start(new Intent(), FhjlListActivity.class);
        waitFor(() -> dividends.fhList.size() > 0);
        // 1000 shares of 000001 on the day it paid 0.02 a share.
        assertEquals("20.00", dividends.fhList.get(0).getCount());
        dividends.adapter.getView(0, null, null).performClick();
        FhDetailActivity detail = start(shadowOf(dividends).getNextStartedActivity(), FhDetailActivity.class);
        waitFor(() -> detail.response != null);
        assertEquals("20.00元", text(detail, R.id.tv_bonus_detail_count));
    }

    @Test
    public void theWealthDealListHoldsTheProductsAlone() {
        signIn("tester");
        deal("000001", "申购", "1000.00", "2014-12-01");
        deal("800001", "申购", "2000.00", "2014-12-02");
        DealRecordActivity_org records = start(new Intent().putExtra("product_type", "2"), DealRecordActivity_org.class);
        waitFor(() -> records.firstDeals.size() == 1);
        assertEquals("2000.00", records.firstDeals.get(0).getAppAmt());
    }

    @Test
    public void aChangedDividendModeIsKeptByTheServer() {
        signIn("tester");
        Intent fund = new Intent().putExtra("fund_code", "000001").putExtra("vendor_id", "5");
        SettingFhActivity setting = start(fund, SettingFhActivity.class);
        waitFor(() -> setting.findViewById(R.id.fh_submit).isEnabled());
        setting.findViewById(R.id.fh_reinvest_layout).performClick();
        setting.findViewById(R.id.fh_submit).performClick();
        waitFor(() -> setting.submitResponse != null);
        assertEquals(1, setting.submitResponse.getStatus());

        SettingFhActivity again = start(fund, SettingFhActivity.class);
        waitFor(() -> text(again, R.id.fh_reinvest_label).equals("红利再投资(基金公司修改处理中)"));
        assertTrue(!again.findViewById(R.id.fh_submit).isEnabled());
    }

    /** Tester's holding of a fund, on no bound card. */
    private void hold(String code, double shares) {
        JsonObject holding = new JsonObject();
        holding.addProperty("property_id", "T" + code);
        holding.addProperty("user", user("tester"));
        holding.addProperty("fund_code", code);
        holding.addProperty("vendor_id", "5");
        holding.addProperty("uvb_id", "");
        holding.addProperty("shares", String.valueOf(shares));
        server.list("holdings").add(holding);
    }

    /** A deal of tester's after the last net value, so it leaves the holdings' incomes as they are. */
    private void deal(String code, String type, String amount, String day) {
        JsonObject deal = new JsonObject();
        for (String key : new String[] {"fund_code", "type", "amount", "op_date"}) {
            deal.addProperty(key, key.equals("fund_code") ? code : key.equals("type") ? type : key.equals("amount") ? amount : day);
        }
        deal.addProperty("user", user("tester"));
        deal.addProperty("vendor_id", "5");
        deal.addProperty("uvb_id", "");
        server.list("deals").add(deal);
        JsonObject holding = server.find("holdings", "property_id", "T" + code);
        if (holding == null) {
            return;
        }
        double shares = holding.get("shares").getAsDouble() + (type.equals("申购") ? Double.parseDouble(amount) / nav(code, 1) : -Double.parseDouble(amount));
        holding.addProperty("shares", String.valueOf(shares));
    }

    /** The n-th net value of a fund from the last. */
    private double nav(String code, int n) {
        JsonArray navs = server.find("funds", "fund_code", code).getAsJsonArray("navs");
        return navs.get(navs.size() - n).getAsJsonArray().get(1).getAsDouble();
    }

    /** The screen of the home screen's "我" tab, tapped; the tab host starts no screen under Robolectric. */
    static Activity meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getTabWidget().getChildAt(3).performClick();
        TabHost.TabSpec tab = shadowOf(home.getTabHost()).getCurrentTabSpec();
        return start(shadowOf(tab).getContentAsIntent(), MyNewAssetActivity.class);
    }

    private static String user(String name) {
        StringBuilder hex = new StringBuilder();
        for (byte b : name.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Signs in through the sign-in form, with the gesture lock that a signed-in user has set. */
    static void signIn(String name) {
        SapiWebView form = new SapiWebView(RuntimeEnvironment.getApplication());
        form.loadLogin();
        ((EditText) form.getChildAt(0)).setText(name);
        form.getChildAt(1).performClick();
        try {
            AppRuntime.database.save(new LockInfo(name, new NewAES().encrypt("cai" + name + "fu")));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where Volley delivers the server's answers, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
