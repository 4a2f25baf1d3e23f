package com.baidu.vsfinance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.cloudscan.server.CloudScanServer;
import com.baidu.seclab.sps.core.ScanTask;
import com.baidu.seclab.sps.sdk.SpsControllerImplTest;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Assest;
import com.baidu.vsfinance.models.Income;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.requests.GetFundDetailRequest;
import com.baidu.vsfinance.server.FinanceServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Buying, buying more and redeeming a fund, and the risk test, against the stand-in server as a
 * user taps them. "demo" has an account (pay password abc12345), a 招商银行 card at vendor 5 and
 * 1000 shares of 000001 on it in the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    private FinanceServer server;
    private CloudScanServer cloud;

    @Before
    public void startServers() throws Exception {
        server = FinanceServer.start();
        cloud = CloudScanServer.start();
        BaiduLoginActivity login = Robolectric.buildActivity(BaiduLoginActivity.class).setup().get();
        ViewGroup form = (ViewGroup) login.findViewById(R.id.login_webview);
        type(form.getChildAt(0), "demo");
        form.getChildAt(1).performClick();
        waitFor(login::isFinishing);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the gesture screen the sign-in opens is not part of these jobs
        }
    }

    /**
     * The security scan that the screens start runs on in the SDK's one controller; it ends, and
     * frees the controller for the next scan, only once its result reaches the main looper.
     */
    @After
    public void stopServers() throws Exception {
        SpsControllerImplTest.awaitScanEnd();
        SapiAccountManager.getInstance().logout();
        server.stop();
        cloud.stop();
    }

    @Test
    public void buyAFundAndSeeTheSuccessScreenAndTheNewHolding() {
        FundBuyActivity buy = payForFund("1000", "abc12345");

        PayFailActivity result = start(await(buy, PayFailActivity.class), PayFailActivity.class);
        assertEquals("成功完成申购申请", text(result.findViewById(R.id.pay_done_text)));
        assertEquals("1000.00元", text(result.findViewById(R.id.pay_done_amount)));
        JsonObject holding = holding("000002");
        assertEquals(1000 / nav("000002"), holding.get("shares").getAsDouble(), 0.01);
        assertEquals("done", server.list("orders").get(0).getAsJsonObject().get("state").getAsString());
        // a clean device shows no threat on the way
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.msgDescription));
        }
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        FundBuyActivity buy = payForFund("1000", "wrong1234");

        waitFor(() -> shownText("支付密码错误，您还可以输入4次"));
        assertTrue(!buy.passwordDialog.isShowing());
        assertEquals(1, server.find("accounts", "user", "64656d6f").get("wrong_tries").getAsInt());
        assertNull(holding("000002"));
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void anAmountBelowTheMinimumStopsTheBuyWithItsMessage() {
        FundBuyActivity buy = openFundBuy();
        type(buy.findViewById(R.id.amount), "50");
        buy.findViewById(R.id.agreeImage).performClick();
        buy.findViewById(R.id.agreement_checkbox).performClick();
        buy.findViewById(R.id.btn_submit).performClick();

        assertEquals("本基金单次购买最低为100元，请重新输入", text(buy.findViewById(R.id.txtErr)));
        assertNull(buy.passwordDialog);
        assertEquals(0, server.list("orders").size());
    }

    @Test
    public void buyMoreRaisesTheHolding() {
        BuyMoreActivity more = Robolectric.buildActivity(BuyMoreActivity.class, new Intent()
                .putExtra("assest", asset()).putExtra("flag", 1).putExtra("vendor_id", "5")).setup().get();
        waitFor(() -> more.card != null);
        type(more.findViewById(R.id.et_number), "500");
        more.findViewById(R.id.checkbox).performClick();
        more.findViewById(R.id.agreement_checkbox).performClick();
        more.findViewById(R.id.buy_btn).performClick();

        View dialog = more.passwordView;
        int sent = server.list("sms").size();
        dialog.findViewById(R.id.vendor_send_code).performClick();
        waitFor(() -> server.list("sms").size() > sent);
        type(dialog.findViewById(R.id.vendor_password), lastCode());
        type(dialog.findViewById(R.id.vendor_verification_code), "abc12345");
        dialog.findViewById(R.id.vendor_validate_button).performClick();

        PayFailActivity result = start(await(more, PayFailActivity.class), PayFailActivity.class);
        assertEquals("成功完成申购申请", text(result.findViewById(R.id.pay_done_text)));
        assertEquals(1000 + 500 / nav("000001"), holding("000001").get("shares").getAsDouble(), 0.01);
    }

    @Test
    public void redeemPartOfAHoldingLowersIt() {
        SelectCardActivity cards = Robolectric.buildActivity(SelectCardActivity.class, new Intent()
                .putExtra("assest", asset()).putExtra("flag", 0)).setup().get();
        ListView list = (ListView) cards.findViewById(R.id.CardListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        row(list, 1).performClick();

        RedemActivity redeem = start(await(cards, RedemActivity.class), RedemActivity.class);
        assertEquals("1000.00", text(redeem.findViewById(R.id.avaliable_amount)));
        type(redeem.findViewById(R.id.amount_input), "200");
        redeem.findViewById(R.id.confirm_btn).performClick();

        View dialog = redeem.passwordDialogView;
        int sent = server.list("sms").size();
        dialog.findViewById(R.id.send_code).performClick();
        waitFor(() -> server.list("sms").size() > sent);
        type(dialog.findViewById(R.id.password_input), "abc12345");
        type(dialog.findViewById(R.id.code_input), lastCode());
        dialog.findViewById(R.id.submit_btn).performClick();

        RedemResultActivity result = start(await(redeem, RedemResultActivity.class), RedemResultActivity.class);
        assertEquals("成功完成赎回申请", text(result.findViewById(R.id.status_text)));
        assertEquals("800.00", holding("000001").get("shares").getAsString());
    }

    @Test
    public void theRiskTestsAnswersGiveTheBandTheServerSaved() {
        FundBuyActivity buy = openFundBuy();
        buy.findViewById(R.id.switchText).performClick();

        RiskRateActivity rate = start(await(buy, RiskRateActivity.class), RiskRateActivity.class);
        ListView options = (ListView) rate.findViewById(R.id.question_list);
        for (int i = 0; i < 10; i++) {
            options.performItemClick(row(options, 2), 2, 2);
        }
        RiskResultActivity result = start(await(rate, RiskResultActivity.class), RiskResultActivity.class);
        String band = text(result.findViewById(R.id.type_button));
        result.findViewById(R.id.submit_button).performClick();

        waitFor(() -> server.find("risk_results", "user", "64656d6f") != null);
        JsonObject saved = server.find("risk_results", "user", "64656d6f");
        assertEquals("60", saved.get("risk_score").getAsString());
        assertEquals(band, saved.get("band_name").getAsString());
        assertEquals("平衡型", band);
    }

    @Test
    public void anotherBoundCardIsChosenFromTheCardList() {
        bindIcbcCard("5", "6222020012345678");
        FundBuyActivity buy = openFundBuy();
        assertEquals("招商银行", text(buy.findViewById(R.id.card_name)));

        buy.findViewById(R.id.layout_bank_card).performClick();
        Intent pick = shadowOf(buy).getNextStartedActivityForResult().intent;
        BindCardListActivity cards = start(pick, BindCardListActivity.class);
        row((ListView) cards.findViewById(R.id.bank_treasures_listview), 1).performClick();
        shadowOf(buy).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("工商银行", text(buy.findViewById(R.id.card_name)));
    }

    /** Puts a hooking package on the device, which the next scan reports as a threat. */
    public static void installHookingPackage() {
        PackageInfo hooker = new PackageInfo();
        hooker.packageName = "com.hook.payspy";
        hooker.applicationInfo = new ApplicationInfo();
        hooker.applicationInfo.sourceDir = "/data/app/com.hook.payspy-1.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hooker);
        // the app starts anew: its first scan fetches the hook config
        ReflectionHelpers.setStaticField(ScanTask.class, "scanning", false);
        ReflectionHelpers.setStaticField(ScanTask.class, "waitingForCloud", false);
    }

    @Test
    public void aHookingPackageOnTheDeviceBringsTheThreatDialogAndItsDetail() {
        installHookingPackage();
        bindIcbcCard("10", "6222020012340003");
        FundBuyActivity buy = tapBuyOnDetail("000002");

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView threats = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.msgDescription);
        threats.performItemClick(row(threats, 0), 0, 0);
        DetailActivity detail = start(await(buy, DetailActivity.class), DetailActivity.class);
        assertEquals("com.hook.payspy", text(detail.findViewById(R.id.rc_detail_source)));
        assertEquals("支付劫持插件", text(detail.findViewById(R.id.rc_detail_type)));
        assertEquals("高风险", text(detail.findViewById(R.id.rc_detail_risk_level)));
        assertEquals("替换了支付页面的 onCreate 方法", text(detail.findViewById(R.id.rc_detail_text)));
    }

    @Test
    public void buyAFundFromItsDetailThroughTheCardItBindsAtTheFundsVendor() {
        FundBuyActivity buy = tapBuyOnDetail("000002");
        OpenAccountActivity open = openAnAccountWithAnIcbcCard(buy, null);
        assertEquals("138*****8000", text(open.findViewById(R.id.phone_input)));

        assertEquals("工商银行", text(buy.findViewById(R.id.card_name)));
        pay(buy, "1000", "pass1234");
        waitFor(() -> holding("000002") != null);
        assertEquals("10", holding("000002").get("vendor_id").getAsString());
    }

    @Test
    public void aNewUserBuysAFundThroughTheAccountTheBuyScreenOpensAndHoldsIt() {
        SapiAccountManager.getInstance().logout();
        MeTabJobsTest.signIn("newbie");
        FundBuyActivity buy = tapBuyOnDetail("000002");
        openAnAccountWithAnIcbcCard(buy, "13900001111");

        assertEquals(View.VISIBLE, buy.findViewById(R.id.layout_agreement).getVisibility());
        pay(buy, "1000", "pass1234");
        PaySuccessActivity result = start(await(buy, PaySuccessActivity.class), PaySuccessActivity.class);
        assertEquals("1000.00元", text(result.findViewById(R.id.pay_done_amount)));

        Activity me = MeTabJobsTest.meTab();
        waitFor(() -> me.findViewById(R.id.my_fund_layout).hasOnClickListeners());
        me.findViewById(R.id.my_fund_layout).performClick();
        MyAssestListActivity holdings = start(await(me, MyAssestListActivity.class), MyAssestListActivity.class);
        waitFor(() -> holdings.items.size() > 0);
        assertTrue(holdings.items.stream().anyMatch(item -> item instanceof Value && ((Value) item).getJjjc().equals("安心债券")));
    }

    @Test
    public void aPaymentAtABankThatSettlesAtOnceShowsTheSuccessScreen() {
        FundBuyActivity buy = payWithAnIcbcCardFromTheDetail("000002", "1000");

        PaySuccessActivity result = start(await(buy, PaySuccessActivity.class), PaySuccessActivity.class);
        assertEquals("1000.00元", text(result.findViewById(R.id.pay_done_amount)));
        assertEquals(1000 / nav("000002"), holding("000002").get("shares").getAsDouble(), 0.01);
        assertEquals(0, server.hits("/user/orderCheck"));
    }

    @Test
    public void theMeTabsDividendAndIncomeListsHoldOnlyTheFundsHeldOnTheirDays() {
        // 1001元 at 0.998 buys 1003.006 shares, kept as 1003.01.
        FundBuyActivity buy = payWithAnIcbcCardFromTheDetail("000003", "1001");
        await(buy, PaySuccessActivity.class);

        Activity me = MeTabJobsTest.meTab();
        waitFor(() -> me.findViewById(R.id.my_asset_yesterday_income).hasOnClickListeners());
        ((View) find(me.getWindow().getDecorView(), "分红").getParent()).performClick();
        FhjlListActivity dividends = start(await(me, FhjlListActivity.class), FhjlListActivity.class);
        waitFor(() -> dividends.fhList.size() > 0);
        assertEquals(1, dividends.fhList.size());
        assertEquals("稳健成长混合", dividends.fhList.get(0).getFund_name());

        me.findViewById(R.id.my_asset_yesterday_income).performClick();
        NewIncomeRecordActivity incomes = start(await(me, NewIncomeRecordActivity.class), NewIncomeRecordActivity.class);
        waitFor(() -> incomes.incomeResponse != null);
        for (Income income : incomes.incomeResponse.getList()) {
            assertTrue(!income.getFund_code().equals("000003"));
        }
    }

    /**
     * Goes from the buy screen's offer through opening an account at the fund's vendor with a new
     * 工商银行 card, back to the buy screen with that card. A user with an account elsewhere finds
     * the phone, name and ID number on file; a new user (phone given) types them.
     */
    private OpenAccountActivity openAnAccountWithAnIcbcCard(FundBuyActivity buy, String phone) {
        OpenAccountActivity open = start(await(buy, OpenAccountActivity.class), OpenAccountActivity.class);
        waitFor(() -> open.phoneResponse != null);
        if (phone != null) {
            type(open.findViewById(R.id.phone_input), phone);
        }
        open.findViewById(R.id.get_code).performClick();
        waitFor(() -> text(open.findViewById(R.id.get_code)).equals("60秒后重新获取"));
        BindCardActivity bind = BankCardJobsTest.openAccountWithCard(open, lastCode(), "工商银行", "6222020200001111", phone == null);

        QuickOpenActivity quick = start(await(bind, QuickOpenActivity.class), QuickOpenActivity.class);
        quick.findViewById(R.id.quickopen_send).performClick();
        waitFor(() -> text(quick.findViewById(R.id.quickopen_send)).endsWith("秒后重新获取"));
        type(quick.findViewById(R.id.quickopen_sms_code_input), lastCode());
        quick.findViewById(R.id.quickopen_submit_button).performClick();
        KhResultActivity opened = start(await(quick, KhResultActivity.class), KhResultActivity.class);
        opened.findViewById(R.id.close_finish_kh).performClick();
        waitFor(() -> buy.selectedCard != null);
        return open;
    }

    /** Gives demo a 工商银行 card at vendor 10, which settles at once, and pays for the fund with it. */
    private FundBuyActivity payWithAnIcbcCardFromTheDetail(String fundCode, String amount) {
        bindIcbcCard("10", "6222020012340003");
        FundBuyActivity buy = tapBuyOnDetail(fundCode);
        waitFor(() -> buy.selectedCard != null);
        return pay(buy, amount, "abc12345");
    }

    /** Opens the fund's detail at vendor 10, as a fund link does, and taps its buy button. */
    private FundBuyActivity tapBuyOnDetail(String fundCode) {
        FundDetailActivity detail = Robolectric.buildActivity(FundDetailActivity.class,
                new Intent().putExtra("fundCode", fundCode).putExtra("vendor_id", "10")).setup().get();
        waitFor(() -> detail.detailResponse != null);
        detail.findViewById(R.id.fund_detail_buy_button).performClick();
        FundBuyActivity buy = start(await(detail, FundBuyActivity.class), FundBuyActivity.class);
        waitFor(() -> buy.bindCardResponse != null);
        return buy;
    }

    /** Opens the buy screen for 安心债券 at vendor 5 and waits for demo's card. */
    private FundBuyActivity openFundBuy() {
        GetFundDetailRequest.Other vendor = new GetFundDetailRequest.Other();
        vendor.setVendor_id("5");
        Intent intent = new Intent().putExtra("fundcode", "000002").putExtra("fundname", "安心债券")
                .putExtra("storename", "理财平台").putExtra("storeid", "5").putExtra("typename", "债券型")
                .putExtra("appAmt", "100").putExtra("buyInfo", vendor);
        FundBuyActivity buy = Robolectric.buildActivity(FundBuyActivity.class, intent).setup().get();
        waitFor(() -> buy.selectedCard != null);
        return buy;
    }

    /** Types the amount, accepts the risk and the agreement, and pays with the code sent. */
    private FundBuyActivity payForFund(String amount, String password) {
        return pay(openFundBuy(), amount, password);
    }

    private FundBuyActivity pay(FundBuyActivity buy, String amount, String password) {
        type(buy.findViewById(R.id.amount), amount);
        buy.findViewById(R.id.agreeImage).performClick();
        buy.findViewById(R.id.agreement_checkbox).performClick();
        buy.findViewById(R.id.btn_submit).performClick();

        View dialog = buy.passwordView;
        assertEquals(amount + "元", text(dialog.findViewById(R.id.pay_amount)));
        int sent = server.list("sms").size();
        dialog.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> server.list("sms").size() > sent);
        type(dialog.findViewById(R.id.et_password), password);
        type(dialog.findViewById(R.id.et_code), lastCode());
        dialog.findViewById(R.id.btn_pay_confirm).performClick();
        return buy;
    }

    private static Assest asset() {
        Assest asset = new Assest();
        asset.setFund_code("000001");
        asset.setJjjc("稳健成长混合");
        asset.setVendor_id("5");
        asset.setVendor_name("理财平台");
        return asset;
    }

    /** Gives demo a 工商银行 card at the vendor in the server's state. */
    private void bindIcbcCard(String vendorId, String number) {
        JsonObject card = new JsonObject();
        card.addProperty("apply_id", "88" + number.substring(number.length() - 4));
        card.addProperty("user", "64656d6f");
        card.addProperty("vendor_id", vendorId);
        card.addProperty("bank_code", "ICBC");
        card.addProperty("card_no", number);
        server.list("cards").add(card);
    }

    /** demo's holding of the fund, or null. */
    private JsonObject holding(String fundCode) {
        for (JsonElement e : server.list("holdings")) {
            JsonObject holding = e.getAsJsonObject();
            if (holding.get("user").getAsString().equals("64656d6f") && holding.get("fund_code").getAsString().equals(fundCode)) {
                return holding;
            }
        }
        return null;
    }

    /** The fund's latest net value. */
    private double nav(String fundCode) {
        JsonArray navs = server.find("funds", "fund_code", fundCode).getAsJsonArray("navs");
        return navs.get(navs.size() - 1).getAsJsonArray().get(1).getAsDouble();
    }

    private String lastCode() {
        return server.list("sms").get(server.list("sms").size() - 1).getAsJsonObject().get("code").getAsString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Whether a dialog on screen shows the text. */
    private static boolean shownText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The view, or the first view within it, that shows the text; null when none does. */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the server's answers until the activity starts a screen of this class. */
    private static Intent await(Activity from, Class<? extends Activity> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Runs the main looper, where Volley delivers the server's answers, and its clock, which the
     * screens' delayed steps and order polls wait on, until the condition holds.
     */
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
