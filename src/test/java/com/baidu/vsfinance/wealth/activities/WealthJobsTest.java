package com.baidu.vsfinance.wealth.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.cloudscan.server.CloudScanServer;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.seclab.sps.sdk.SpsControllerImplTest;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaiduLoginActivity;
import com.baidu.vsfinance.activities.HomeActivity;
import com.baidu.vsfinance.activities.NewHomePageActivity;
import com.baidu.vsfinance.activities.TradeJobsTest;
import com.baidu.vsfinance.server.FinanceServer;
import com.baidu.vsfinance.wealth.chart.ChartView;
import com.baidu.vsfinance.wealth.response.model.TermDetail;
import com.baidu.vsfinance.wealthmanager.activity.WealthManagerActivity;
import com.baidu.vsfinance.wealthmanager.adapter.WealthAdapter;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellChunkBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

/**
 * The wealth products against the stand-in server as a user taps them. "demo" has an account (pay
 * password abc12345) and a 招商银行 card at vendor 5, which sells the products of seed_wealth.json; the
 * security cloud stand-in answers the scans that the buy screens run before paying.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthJobsTest {

    private FinanceServer server;
    private CloudScanServer cloud;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
        cloud = CloudScanServer.start();
        BaiduLoginActivity login = Robolectric.buildActivity(BaiduLoginActivity.class).setup().get();
        ViewGroup form = (ViewGroup) login.findViewById(R.id.login_webview);
        ((EditText) form.getChildAt(0)).setText("demo");
        form.getChildAt(1).performClick();
        waitFor(login::isFinishing);
    }

    @After
    public void stopServer() throws Exception {
        SpsControllerImplTest.awaitScanEnd();
        SapiAccountManager.getInstance().logout();
        server.stop();
        cloud.stop();
    }

    @Test
    public void theProductListsFillFromTheServer() {
        RecommendProductActivity recommend = Robolectric.buildActivity(RecommendProductActivity.class).setup().get();
        waitFor(() -> recommend.recommendResponse != null);
        assertEquals("季季盈", text(recommend, R.id.product_name));
        assertEquals("5.20%", text(recommend, R.id.product_year_rate));
        assertTrue(recommend.findViewById(R.id.button_buy).isEnabled());

        TermProductActivity term = Robolectric.buildActivity(TermProductActivity.class).setup().get();
        waitFor(() -> term.products.size() == 3);
        assertEquals("月月盈30天", term.products.get(1).getDisplay_name());
    }

    @Test
    public void aProductsDetailShowsItsFactsAndItsCurve() {
        TermProductActivity term = myWealthTab(2, TermProductActivity.class);
        waitFor(() -> term.products.size() == 3);
        term.adapter.getView(0, null, null).performClick();
        WealthProductDetailActivity detail = Robolectric.buildActivity(WealthProductDetailActivity.class,
                shadowOf(term).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.detail != null);
        assertEquals("5.20", text(detail, R.id.tv_hb_value));
        assertEquals("90天后到期", text(detail, R.id.tv_term_step3));

        WealthProductCurveHolder page = (WealthProductCurveHolder) detail.pageViews.get(0).getTag();
        waitFor(() -> page.curveResponse != null);
        ViewGroup chart = (ViewGroup) detail.pageViews.get(0).findViewById(R.id.ll_chart_view_container);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertTrue(chart.getChildAt(0) instanceof ChartView);
        // The first page's seven days back from the last net value (20141201) start from the value
        // before them (20141101): three points, each the seven-day yield, which the chart labels
        // divided by 100 with "%".
        assertEquals(3, page.curveResponse.getDatas().getDates().length);
        for (float value : page.curveResponse.getDatas().getValues()) {
            assertEquals(5.20, value / 100, 0.1);
        }
    }

    @Test
    public void yesterdaysIncomeStartsTheDayAfterABuy() {
        hold("800001", 2000);
        MyWealthActivity today = myWealthTab(3, MyWealthActivity.class);
        waitFor(() -> today.myWealthResponse != null);
        assertEquals("0.00", text(today, R.id.wealth_yesterday_income));

        server.clock = Clock.offset(server.clock, Duration.ofDays(1));
        MyWealthActivity next = myWealthTab(3, MyWealthActivity.class);
        waitFor(() -> next.myWealthResponse != null);
        // A day's interest at 5.20% a year, which is all that the product has earned yet.
        assertEquals(String.format("%.2f", 2000 * 0.052 / 365), text(next, R.id.wealth_yesterday_income));
        assertEquals(text(next, R.id.wealth_yesterday_income), text(next, R.id.wealth_cumulative_income));
    }

    @Test
    public void buyAProductAndSeeItInMyWealth() {
        WealthBuyActivity buy = openBuy("2000");
        buy.findViewById(R.id.buy_confirm).performClick();
        pay(buy.payDialogView, R.id.get_code_btn, R.id.common_dialog_sms_edittext, R.id.common_dialog_password_edittext,
                R.id.common_dialog_confirm_button);

        Intent done = await(buy, "com.baidu.vsfinance.activities.PayFailActivity");
        assertTrue(done.getBooleanExtra("result", false));
        assertEquals(2000, shares("800001") * nav("800001"), 0.01);
        MyWealthActivity mine = Robolectric.buildActivity(MyWealthActivity.class).setup().get();
        waitFor(() -> mine.myWealthResponse != null);
        assertEquals("2000.00", text(mine, R.id.wealth_plan_count));
        WealthAssetActivity assets = Robolectric.buildActivity(WealthAssetActivity.class).setup().get();
        // The header, the 定期理财 title and the product.
        waitFor(() -> assets.items.size() == 3);
        assertEquals("季季盈", ((TermDetail) assets.items.get(2)).getJjjc());
    }

    @Test
    public void theBuyScreensThreatDialogClosesOnItsButton() {
        TradeJobsTest.installHookingPackage();
        openBuy("2000");

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog threats = ShadowDialog.getLatestDialog();
        threats.findViewById(R.id.threat_dialog_confirm_button).performClick();
        assertFalse(threats.isShowing());
    }

    @Test
    public void anAmountBelowTheProductsMinimumIsRefused() {
        WealthBuyActivity buy = openBuy("500");
        buy.findViewById(R.id.buy_confirm).performClick();

        assertEquals("本基金单次购买最低为1000元，请重新输入", text(buy, R.id.buy_error_tip));
        assertNull(buy.payDialog);
        assertEquals(0, server.list("orders").size());
    }

    @Test
    public void buyMoreOfAProductHeld() {
        hold("800001", 1000);
        WealthBuyMoreActivity more = Robolectric.buildActivity(WealthBuyMoreActivity.class,
                new Intent().putExtra("fundCode", "800001")).setup().get();
        waitFor(() -> text(more, R.id.tv_bank_name).equals("招商银行"));
        // The held product's maturity choice comes checked with the cards.
        assertTrue(((RadioButton) more.findViewById(R.id.radio_redeem_profit)).isChecked());
        ((EditText) more.findViewById(R.id.et_amount)).setText("500");
        more.findViewById(R.id.bt_buy).performClick();
        pay(more.payDialogView, R.id.send_code_button, R.id.et_bind_card_password, R.id.et_bind_card_sms,
                R.id.sn_invest_password_ok_button);

        await(more, "com.baidu.vsfinance.activities.PayFailActivity");
        assertEquals(1500, shares("800001") * nav("800001"), 0.01);
    }

    @Test
    public void aChangedRedeemTypeIsKept() {
        hold("800001", 1000);
        ChangeRedeemTypeActivity change = openChangeRedeemType();
        assertEquals(1, change.redeemTypes.get(0).getIs_check());
        ListView list = (ListView) change.findViewById(R.id.list_cati);
        list.getAdapter().getView(1, null, list).performClick();
        change.findViewById(R.id.button_confirm).performClick();
        waitFor(() -> change.setRedeemTypeResponse != null);

        assertEquals(1, openChangeRedeemType().redeemTypes.get(1).getIs_check());
        WealthAssetDetailActivity asset = Robolectric.buildActivity(WealthAssetDetailActivity.class,
                new Intent().putExtra("fundCode", "800001")).setup().get();
        waitFor(() -> asset.detailResponse != null);
        assertEquals("到期赎回至银行卡", asset.detailResponse.getDetail_list().get(0).getRedeem_name());
    }

    @Test
    public void theWealthManagerHasATabPerClassificationAndKeepsThemForTheNextVisit() {
        hold("800001", 1000);
        WealthManagerActivity manager = Robolectric.buildActivity(WealthManagerActivity.class).setup().get();
        waitFor(() -> server.hits("/user/propertykeeper") == 1 && page(manager, 0) != null);
        assertEquals("资产类型", tabTitle(manager, 0));
        assertEquals("风险等级", tabTitle(manager, 1));
        // The chart, the header row, 稳健成长混合 (混合型) and 季季盈 (理财型), and the evaluation.
        assertEquals(5, page(manager, 0).getCount());
        assertEquals("理财型", ((InvestCellChunkBean) page(manager, 0).getItem(3)).getClassify_name());
        waitFor(() -> AppRuntime.database.findAll(InvestCellChunkBean.class).size() == 4);

        server.stop();
        WealthManagerActivity again = Robolectric.buildActivity(WealthManagerActivity.class).setup().get();
        waitFor(() -> page(again, 1) != null);
        assertEquals("风险等级", tabTitle(again, 1));
        assertEquals("低风险", ((InvestCellChunkBean) page(again, 1).getItem(3)).getClassify_name());
    }

    @Test
    public void theWealthManagersProductButtonOpensTheTermProducts() {
        hold("800001", 1000);
        WealthManagerActivity manager = Robolectric.buildActivity(WealthManagerActivity.class).setup().get();
        waitFor(() -> page(manager, 0) != null);
        // The evaluation row, last on the page: its 理财产品 button follows the page's wealth tab type ("1").
        WealthAdapter page = page(manager, 0);
        page.getView(page.getCount() - 1, null, null).findViewById(R.id.wm_wealth_manager).performClick();
        await(manager, TermProductActivity.class.getName());
    }

    /** The list adapter of a wealth manager page, once the pager shows it. */
    @Test
    public void theCurrentProductPageAsksForANewerClient() {
        CurrentProductActivity current = Robolectric.buildActivity(CurrentProductActivity.class).setup().get();
        waitFor(() -> current.productResponse != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("活期理财需要新版本客户端，请更新后使用",
                ((TextView) update.findViewById(R.id.error_msg)).getText().toString());
    }

    private static WealthAdapter page(Activity manager, int index) {
        ViewGroup pager = (ViewGroup) manager.findViewById(R.id.viewPager);
        return pager.getChildCount() > index ? (WealthAdapter) ((ListView) pager.getChildAt(index)).getAdapter() : null;
    }

    /** The title of a wealth manager tab. */
    private static String tabTitle(Activity manager, int tab) {
        return ((TextView) ((ViewGroup) manager.findViewById(R.id.tabGroup)).getChildAt(tab)).getText().toString();
    }

    /** The home tab's 我的财富, tapped, then its tab at the index; the tab hosts start no screen under Robolectric. */
    private static <T extends Activity> T myWealthTab(int index, Class<T> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity homeTab = Robolectric.buildActivity(NewHomePageActivity.class, tabIntent(home.getTabHost())).setup().get();
        homeTab.findViewById(R.id.show_wealth).performClick();
        WealthHomepageActivity wealth = Robolectric.buildActivity(WealthHomepageActivity.class,
                shadowOf(homeTab).getNextStartedActivity()).setup().get();
        wealth.getTabHost().getTabWidget().getChildAt(index).performClick();
        return Robolectric.buildActivity(type, tabIntent(wealth.getTabHost())).setup().get();
    }

    private static Intent tabIntent(TabHost tabs) {
        return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
    }

    private ChangeRedeemTypeActivity openChangeRedeemType() {
        ChangeRedeemTypeActivity change = Robolectric.buildActivity(ChangeRedeemTypeActivity.class,
                new Intent().putExtra("fundCode", "800001")).setup().get();
        waitFor(() -> change.redeemTypes.size() == 2);
        return change;
    }

    /** Opens the buy screen of 季季盈 (minimum 1000) and fills the amount and the first maturity choice. */
    private WealthBuyActivity openBuy(String amount) {
        WealthBuyActivity buy = Robolectric.buildActivity(WealthBuyActivity.class, new Intent().putExtra("fundCode", "800001")
                .putExtra("vendorId", "5").putExtra("appAmt", "1000")).setup().get();
        waitFor(() -> text(buy, R.id.show_card_bank_name).equals("招商银行"));
        ((EditText) buy.findViewById(R.id.buy_amount)).setText(amount);
        buy.findViewById(R.id.wealth_buy_redeem_first_radio).performClick();
        buy.findViewById(R.id.wealth_agreement_selected).performClick();
        return buy;
    }

    /** Asks for the code in the pay dialog, then types it and the pay password and confirms. */
    private void pay(View dialog, int sendCode, int code, int password, int confirm) {
        int sent = server.list("sms").size();
        dialog.findViewById(sendCode).performClick();
        waitFor(() -> server.list("sms").size() > sent);
        JsonObject sms = server.list("sms").get(sent).getAsJsonObject();
        ((EditText) dialog.findViewById(code)).setText(sms.get("code").getAsString());
        ((EditText) dialog.findViewById(password)).setText("abc12345");
        dialog.findViewById(confirm).performClick();
    }

    /** Gives demo shares of the product on the 招商银行 card, bought today. */
    private void hold(String fundCode, double amount) {
        JsonObject holding = new JsonObject();
        holding.addProperty("property_id", "P900");
        holding.addProperty("user", "64656d6f");
        holding.addProperty("fund_code", fundCode);
        holding.addProperty("vendor_id", "5");
        holding.addProperty("uvb_id", "880001");
        holding.addProperty("shares", String.valueOf(amount / nav(fundCode)));
        server.list("holdings").add(holding);
        JsonObject deal = holding.deepCopy();
        deal.addProperty("type", "申购");
        deal.addProperty("amount", String.valueOf(amount));
        deal.addProperty("op_date", LocalDate.now().toString());
        server.list("deals").add(deal);
    }

    private double shares(String fundCode) {
        double shares = 0;
        for (JsonElement e : server.list("holdings")) {
            if (e.getAsJsonObject().get("fund_code").getAsString().equals(fundCode)) {
                shares += e.getAsJsonObject().get("shares").getAsDouble();
            }
        }
        return shares;
    }

    private double nav(String fundCode) {
        JsonArray navs = server.find("wealth_products", "fund_code", fundCode).getAsJsonArray("navs");
        return navs.get(navs.size() - 1).getAsJsonArray().get(1).getAsDouble();
    }

    /** Runs the screen's steps and polls until it starts the named screen. */
    private static Intent await(Activity from, String screen) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen)) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, where Volley delivers the server's answers, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
