package com.evlavo.thirdtrade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.evlavo.thirdtrade.common.CodeDes.ErrorState;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.evlavo.thirdtrade.common.InputParams;
import com.evlavo.thirdtrade.server.VendorServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BindCardFlowTest {

    static final String ZHANG_ID = "110101199001011234";

    private VendorServer server;
    private Activity host;

    @Before
    public void startServer() throws Exception {
        server = VendorServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity that the app starts, waited for. */
    static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor("an activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static FragmentActivity launch(Intent intent) {
        return Robolectric.buildActivity(HBDoActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the module as the app's bind-card screens do. */
    FragmentActivity open(String idNo, String name, String cardNo, String bankNo, String bankName, String uiCode) throws Exception {
        return openScreen(idNo, name, cardNo, bankNo, bankName, uiCode).get();
    }

    ActivityController<HBDoActivity> openScreen(String idNo, String name, String cardNo, String bankNo, String bankName, String uiCode) throws Exception {
        HBBindCardUtil.init(host.getBaseContext());
        InputParams params = new InputParams("A100", "baidu7", "0.0.0.0", "2024-05-06 10:00:00", "bd001", "0",
                idNo, name, cardNo, bankNo, bankName, "13800000000", "2024-05-06 10:00:00", "30", "", "", "");
        params.setUiCode(uiCode);
        HBBindCardUtil.veriyCard(host, params, false);
        return Robolectric.buildActivity(HBDoActivity.class, nextStarted()).setup();
    }

    static void submitPassword(Activity verify, String password) {
        ((EditText) verify.findViewById(R.id.ed_pwd)).setText(password);
        verify.findViewById(R.id.bt_submit).performClick();
    }

    static Bundle args(Intent intent) {
        return intent.getBundleExtra("Intent_bean");
    }

    @Test
    public void verifyAcceptsTheVendorUserAndMovesToBinding() throws Exception {
        FragmentActivity verify = open(ZHANG_ID, "张三", "6222020200112233", "CMB", "招商银行", "2");
        assertEquals("1101 0119 9001 0112 34", text(verify, R.id.ed_idno));
        assertFalse(verify.findViewById(R.id.bt_submit).isEnabled());

        submitPassword(verify, "abc123");

        Intent bind = nextStarted();
        assertEquals(FragBind.class.getName(), bind.getStringExtra("Intent_name"));
        assertEquals(1, args(bind).getInt("Intent_type"));
    }

    @Test
    public void wrongPasswordIsRefusedAndRepeatedOnesLockTheUserOut() throws Exception {
        FragmentActivity verify = open(ZHANG_ID, "张三", "6222020200112233", "CMB", "招商银行", "2");
        for (int i = 1; i <= 3; i++) {
            final int toasts = ShadowToast.shownToastCount();
            submitPassword(verify, "wrong" + i);
            waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("交易密码错误，还可输入" + (4 - i) + "次", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        submitPassword(verify, "abc123x");
        Intent result = nextStarted();
        assertEquals(FragRes.class.getName(), result.getStringExtra("Intent_name"));
        assertEquals(ErrorState.code_hb_maxlogin.getCode(), args(result).getString("Intent_id"));
        assertTrue(verify.isFinishing());

        // Locked out: the right password now ends on the failure page too.
        submitPassword(verify, "abc123");
        assertEquals(ErrorState.code_hb_maxlogin.getCode(), args(nextStarted()).getString("Intent_id"));
    }

    /** Waits for the bank list, then picks the province and, after a search, the branch. */
    public static void pickBranch(final FragmentActivity bind, int province, String query, final int found) throws Exception {
        waitFor("the bank list", () -> text(bind, R.id.tv_btm_hint).length() > 0);
        bind.findViewById(R.id.lay_province).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(province);

        bind.findViewById(R.id.lay_branch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogBankBanchFragment branches = (DialogBankBanchFragment) bind.getSupportFragmentManager().findFragmentByTag("2");
        final ListView list = (ListView) branches.getView().findViewById(R.id.lv_search);
        waitFor("the branches", () -> list.getAdapter() != null);
        ((EditText) branches.getView().findViewById(R.id.keyword)).setText(query);
        branches.getView().findViewById(R.id.id_search_btn).performClick();
        waitFor("the search", () -> list.getAdapter().getCount() == found);
        list.performItemClick(null, 0, 0);
    }

    @Test
    public void bindingPicksBankProvinceAndBranchAndShowsTheResult() throws Exception {
        final FragmentActivity bind = open(ZHANG_ID, "张三", "6225880200001111", "CMB", "招商银行", "1");
        assertEquals("6225 8802 0000 1111", text(bind, R.id.tv_bank_account));
        waitFor("the bank's icon", () -> ((ImageView) bind.findViewById(R.id.iv_bankicon)).getDrawable() != null);
        assertEquals("可拨打招商银行服务热线(95555)查询。", text(bind, R.id.tv_btm_hint));
        bind.findViewById(R.id.lay_branch).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

        pickBranch(bind, 1, "徐家汇", 1);
        assertEquals("上海", text(bind, R.id.tv_province));
        assertEquals("招商银行上海徐家汇支行", text(bind, R.id.tv_branch));
        bind.findViewById(R.id.bt_submit).performClick();

        // A bank bound directly is bound at once; without a card id the page reports it unconfirmed.
        FragmentActivity result = launch(nextStarted());
        assertEquals("原因：" + ErrorState.code_hb_success2.getDescribe(), text(result, R.id.tv_status_title));
        JsonObject card = server.card(ZHANG_ID, "6225880200001111");
        assertEquals("bound", card.get("status").getAsString());
        assertEquals("308290003029", card.get("branchCode").getAsString());
    }

    @Test
    public void branchPickedAfterTheScreenIsRecreatedReachesTheBindScreen() throws Exception {
        ActivityController<HBDoActivity> screen = openScreen(ZHANG_ID, "张三", "6225880200001111", "CMB", "招商银行", "1");
        final FragmentActivity bind = screen.get();
        waitFor("the bank list", () -> text(bind, R.id.tv_btm_hint).length() > 0);
        bind.findViewById(R.id.lay_province).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        bind.findViewById(R.id.lay_branch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Recreated with the branch list open, as after a configuration change.
        final FragmentActivity again = screen.recreate().get();
        DialogBankBanchFragment branches = (DialogBankBanchFragment) again.getSupportFragmentManager().findFragmentByTag("2");
        final ListView list = (ListView) branches.getView().findViewById(R.id.lv_search);
        waitFor("the branches", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        String branch = (String) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        assertEquals(branch, text(again, R.id.tv_branch));
        assertTrue(again.findViewById(R.id.bt_submit).isEnabled());
    }

    @Test
    public void bankBoundThroughChinaPayStartsItsOrderAndWaitsUnpaid() throws Exception {
        FragmentActivity bind = open(ZHANG_ID, "张三", "6227000200112233", "CCB", "建设银行", "1");
        pickBranch(bind, 0, "西单", 1);
        bind.findViewById(R.id.bt_submit).performClick();

        Intent pay = nextStarted();
        assertEquals("com.hxcr.chinapay.activity.Initialize", pay.getComponent().getClassName());
        String xml = pay.getStringExtra("xml");
        assertTrue(xml, xml.contains("<env>PRODUCT</env><merchantId>808080000000001</merchantId><merchantOrderId>HBC2</merchantOrderId>"));
        assertEquals("pending", server.card(ZHANG_ID, "6227000200112233").get("status").getAsString());

        // ChinaPay's stand-in leaves no pay result: back on the bind screen, nothing follows.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(bind);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(bind);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Verified again, the pending card goes straight to its ChinaPay order.
        FragmentActivity verify = open(ZHANG_ID, "张三", "6227000200112233", "CCB", "建设银行", "2");
        submitPassword(verify, "abc123");
        Intent again = nextStarted();
        assertEquals(2, args(again).getInt("Intent_type"));
        launch(again);
        assertEquals(xml, nextStarted().getStringExtra("xml"));
    }

    static String order(String channel) {
        String json = "{\"cl\":\"" + channel + "\",\"mid\":\"M1\",\"moid\":\"O1\",\"mot\":\"20240506100000\",\"ok\":\"K1\",\"sg\":\"S1\"}";
        return Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
    }

    @Test
    public void bindCardHandsTheOrderToChinaPayAndReportsOtherChannels() throws Exception {
        HBBindCardUtil.bindCard(host, order("1013"), true);
        Robolectric.buildActivity(HBHandleActivity.class, nextStarted()).setup();
        Intent pay = nextStarted();
        assertEquals("com.hxcr.chinapay.activity.Initialize", pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("xml").contains("<env>TEST</env><merchantId>M1</merchantId><merchantOrderId>O1</merchantOrderId>"));

        HBBindCardUtil.bindCard(host, order("2001"), false);
        Robolectric.buildActivity(HBHandleActivity.class, nextStarted()).setup();
        assertEquals("HB" + ErrorState.code_hb_unspportchannl.getCode(), HBBindCardUtil.getPayResult());
    }

    @Test
    public void unsupportedBankEndsOnTheResultPage() throws Exception {
        open(ZHANG_ID, "张三", "6228480010001234", "ABC", "农业银行", "1");
        FragmentActivity result = launch(nextStarted());
        assertEquals("原因：" + ErrorState.code_hb_unMatchBank.getDescribe(), text(result, R.id.tv_status_title));
        assertEquals("绑卡未完成", text(result, R.id.tv_status));
    }
}
