package com.baidu.vsfinance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.models.City;
import com.baidu.vsfinance.models.Province;
import com.baidu.vsfinance.server.FinanceServer;
import com.evlavo.thirdtrade.common.CodeDes.ErrorState;
import com.evlavo.thirdtrade.server.VendorServer;
import com.evlavo.thirdtrade.ui.BindCardFlowTest;
import com.evlavo.thirdtrade.ui.HBDoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hxcr.chinapay.activity.Initialize;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Opening an account and managing bank cards against the stand-in server, as a user taps them.
 * "demo" has an account and a 招商银行 card in the seed; "newcomer" has nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        SapiAccountManager.getInstance().logout();
        server.stop();
        if (server.vendor != null) {
            server.vendor.stop();
        }
    }

    @Test
    public void aWrongCodeIsRefused() {
        OpenAccountActivity open = openAccountAndSendCode("13912345678");
        String wrong = lastCode().equals("000000") ? "111111" : "000000";
        type(open, R.id.code_input, wrong);
        open.findViewById(R.id.submit_button).performClick();

        waitFor(() -> text(open, R.id.info_error_tips).equals("验证码输入错误"));
        assertEquals(View.VISIBLE, open.findViewById(R.id.info_error_tips).getVisibility());
        for (Intent next; (next = shadowOf(open).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(SetupPaspActivity.class.getName()));
        }
    }

    @Test
    public void openAnAccountWithTheSentCodeAPayPasswordAndACardBoundBySms() {
        BindCardActivity bind = openAccountWithCard(openAccountAndSendCode("13912345678"), lastCode(), "工商银行", "6222020200001111", false);
        QuickOpenActivity quick = start(await(bind, QuickOpenActivity.class), QuickOpenActivity.class);
        JsonObject account = server.find("accounts", "user", user("newcomer"));
        assertEquals("pass1234", account.get("password").getAsString());
        assertEquals("13912345678", text(quick, R.id.quickpen_mobile_input));
        quick.findViewById(R.id.quickopen_send).performClick();
        waitFor(() -> text(quick, R.id.quickopen_send).endsWith("秒后重新获取"));
        type(quick, R.id.quickopen_sms_code_input, lastCode());
        quick.findViewById(R.id.quickopen_submit_button).performClick();

        KhResultActivity result = start(await(quick, KhResultActivity.class), KhResultActivity.class);
        assertEquals("开户申请成功", text(result, R.id.open_acc_kh_title));
        assertEquals("6222020200001111", cards(user("newcomer")).get(0).getAsJsonObject().get("card_no").getAsString());
    }

    @Test
    public void openAnAccountWithACardThatNeedsNoCodeAndReachItsResult() {
        BindCardActivity bind = openAccountWithCard(openAccountAndSendCode("13912345678"), lastCode(), "招商银行", "6225880200002222", false);
        FragmentActivity result = start(await(bind, HBDoActivity.class), HBDoActivity.class);
        assertEquals("绑卡成功", text(result, R.id.tv_status));
        assertEquals("6225880200002222", cards(user("newcomer")).get(0).getAsJsonObject().get("card_no").getAsString());
    }

    @Test
    public void aCardBoundFromMyAccountThroughTheModuleShowsInMyAccountsCardList() throws Exception {
        NewBindCardActivity bind = submitCardFromMyAccount("工商银行", "6222020200009999");
        // With no mobile kept at the bank, the card is bound through the module instead of by SMS.
        NewQuickOpenActivity quick = start(await(bind, NewQuickOpenActivity.class), NewQuickOpenActivity.class);
        quick.findViewById(R.id.whatscard).performClick();
        FragmentActivity module = start(await(quick, HBDoActivity.class), HBDoActivity.class);
        BindCardFlowTest.pickBranch(module, 0, "西单", 1);
        module.findViewById(R.id.bt_submit).performClick();

        // The vendor binds 工商银行 at once, and the module's result page says the bind is accepted.
        FragmentActivity result = start(await(module, HBDoActivity.class), HBDoActivity.class);
        assertEquals("原因：" + ErrorState.code_hb_success2.getDescribe(), text(result, R.id.tv_status_title));
        VendorBankListActivity list = openCardList();
        assertEquals("理财平台账户(已绑定2张银行卡)", text(list, R.id.title_vendor_name));
        assertEquals("6222 **** **** 9999", text(cardRow(list, 1), R.id.card_bank_number));
    }

    @Test
    public void aCardBoundThroughChinaPayStaysOutOfMyAccountsCardListUnpaid() throws Exception {
        NewBindCardActivity bind = submitCardFromMyAccount("建设银行", "6227000200119999");
        // A micro-payment bank goes to the module's verify page: the vendor's trade password, then the branch.
        FragmentActivity verify = start(await(bind, HBDoActivity.class), HBDoActivity.class);
        type(verify, R.id.ed_pwd, "abc123");
        verify.findViewById(R.id.bt_submit).performClick();
        FragmentActivity module = start(await(verify, HBDoActivity.class), HBDoActivity.class);
        BindCardFlowTest.pickBranch(module, 0, "西单", 1);
        module.findViewById(R.id.bt_submit).performClick();

        // ChinaPay's page closes unpaid, and the card stays pending at the vendor.
        start(await(module, Initialize.class), Initialize.class);
        assertEquals("pending", server.vendor.card("110101199001011234", "6227000200119999").get("status").getAsString());
        VendorBankListActivity list = openCardList();
        assertEquals("理财平台账户(已绑定1张银行卡)", text(list, R.id.title_vendor_name));
    }

    @Test
    public void bindACardPickingBankProvinceAndCityThenSeeItInTheList() {
        MeTabJobsTest.signIn("demo");
        NewBindCardActivity bind = Robolectric.buildActivity(NewBindCardActivity.class,
                new Intent().putExtra("vendor_id", "5")).setup().get();
        waitFor(() -> !bind.findViewById(R.id.bind_name_edit).isEnabled());
        chooseBankProvinceAndCity(bind, "工商银行", R.id.bind_bank_list, R.id.bind_bank_layout, R.id.bind_city_layout);
        type(bind, R.id.bind_cardno_edit, "6222020200009999");
        bind.findViewById(R.id.bind_next_button).performClick();

        NewQuickOpenActivity quick = start(await(bind, NewQuickOpenActivity.class), NewQuickOpenActivity.class);
        assertEquals("13800138000", text(quick, R.id.mobile));
        quick.findViewById(R.id.get_sms).performClick();
        waitFor(() -> text(quick, R.id.get_sms).endsWith("秒后重新获取"));
        type(quick, R.id.sms_code, lastCode());
        quick.findViewById(R.id.submit_btn).performClick();
        BindCardResultActivity result = start(await(quick, BindCardResultActivity.class), BindCardResultActivity.class);
        assertEquals("绑卡申请成功", text(result, R.id.status_title));

        VendorBankListActivity list = openCardList();
        assertEquals("理财平台账户(已绑定2张银行卡)", text(list, R.id.title_vendor_name));
        View row = cardRow(list, 1);
        assertEquals("6222 **** **** 9999", text(row, R.id.card_bank_number));
        assertEquals("工商银行", text(row, R.id.card_bank_name));
    }

    @Test
    public void cancelACardRetryingAWrongPayPassword() {
        MeTabJobsTest.signIn("demo");
        VendorBankListActivity list = openCardList();
        list.findViewById(R.id.right_text_btn).performClick();
        cardRow(list, 0).findViewById(R.id.unbind_card_btn).performClick();
        clickInDialog(R.id.negative_button);
        submitUnbind(list, "wrong999");
        // 重新输入 opens the password dialog again.
        waitFor(() -> !list.passwordDialog.isShowing());
        clickInDialog(R.id.positive_button);
        submitUnbind(list, "abc12345");

        Intent result = await(list, CommonResultActivity.class);
        assertEquals("解绑成功", result.getStringExtra("title"));
        assertEquals(0, cards(user("demo")).size());
    }

    @Test
    public void changeThePayPassword() {
        signIn("demo");
        VendorChangePwdActivity verify = Robolectric.buildActivity(VendorChangePwdActivity.class,
                new Intent().putExtra("vendor_id", "5")).setup().get();
        waitFor(() -> text(verify, R.id.cardno_hint).equals("请输入尾号为5678的招商银行卡号"));
        assertEquals("系统将通过138****8000发送短信验证码", text(verify, R.id.sms_hint));
        type(verify, R.id.card_no_edit, "6225880012345678");
        type(verify, R.id.id_no_edit, "110101199001011234");
        verify.findViewById(R.id.get_code_btn).performClick();
        waitFor(() -> text(verify, R.id.get_code_btn).endsWith("秒后重新获取"));
        type(verify, R.id.sms_code_edit, lastCode());
        verify.findViewById(R.id.next_btn).performClick();

        SettingPwdActivity setting = start(await(verify, SettingPwdActivity.class), SettingPwdActivity.class);
        type(setting, R.id.change_new_pwd_edit, "newpass99");
        type(setting, R.id.change_confirm_pwd_edit, "newpass99");
        setting.findViewById(R.id.change_submit_button).performClick();

        ChangePwdResultActivity done = start(await(setting, ChangePwdResultActivity.class), ChangePwdResultActivity.class);
        assertEquals("支付密码修改成功", text(done, R.id.txt_reason));
        assertEquals("newpass99", server.find("accounts", "user", user("demo")).get("password").getAsString());
    }

    @Test
    public void anEmptyNameStopsTheBindForm() {
        signIn("newcomer");
        NewBindCardActivity bind = Robolectric.buildActivity(NewBindCardActivity.class,
                new Intent().putExtra("vendor_id", "5")).setup().get();
        waitFor(() -> server.hits("/user/accountInfo") == 1);
        choose(bind, R.id.bind_bank_list, BankListActivity.class, Bank.class, "招商银行");
        type(bind, R.id.bind_idno_edit, "110101199001011234");
        type(bind, R.id.bind_cardno_edit, "6225880012349999");
        bind.findViewById(R.id.bind_next_button).performClick();

        assertEquals("绑卡信息有误，请返回重新填写或检查是否正确", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.findViewById(R.id.bind_next_button).isEnabled());
        assertEquals(0, server.hits("/user/addAccount"));
    }

    /** Opens the account screen from the me tab for a new user, types the mobile and asks for the code. */
    private OpenAccountActivity openAccountAndSendCode(String mobile) {
        MeTabJobsTest.signIn("newcomer");
        Activity me = MeTabJobsTest.meTab();
        me.findViewById(R.id.my_button_open_account).performClick();
        OpenAccountActivity open = start(await(me, OpenAccountActivity.class), OpenAccountActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        waitFor(() -> server.hits("/userex/vendorbanklist") == 1 && server.hits("/user/accountInfo") == 1);
        type(open, R.id.phone_input, mobile);
        open.findViewById(R.id.get_code).performClick();
        waitFor(() -> text(open, R.id.get_code).equals("60秒后重新获取"));
        return open;
    }

    /**
     * On the account screen with the code sent: the code, pay password pass1234, and the card
     * form with a card of this bank, submitted. A new holder types 李四 and an ID number; a
     * holder with an account elsewhere has them on file.
     */
    static BindCardActivity openAccountWithCard(OpenAccountActivity open, String code, String bank, String cardNo,
            boolean holderOnFile) {
        type(open, R.id.code_input, code);
        open.findViewById(R.id.submit_button).performClick();

        SetupPaspActivity pasp = start(await(open, SetupPaspActivity.class), SetupPaspActivity.class);
        type(pasp, R.id.enter_password_0, "pass1234");
        type(pasp, R.id.enter_password_1, "pass1234");
        pasp.findViewById(R.id.imv_right).performClick();

        BindCardActivity bind = start(await(pasp, BindCardActivity.class), BindCardActivity.class);
        clickInDialog(R.id.dismiss);
        chooseBankProvinceAndCity(bind, bank, R.id.bindcard_bank_name, R.id.bank_account_province, R.id.bank_account_city);
        if (!holderOnFile) {
            type(bind, R.id.bindcard_customer_name_input, "李四");
            type(bind, R.id.bindcard_customer_id_card_input, "11010119900101222X");
        }
        type(bind, R.id.bindcard_bank_card_input, cardNo);
        bind.findViewById(R.id.bindcard_protocol_desc).performClick();
        bind.findViewById(R.id.bindcard_bank_submit).performClick();
        return bind;
    }

    /** In the password dialog: asks for a code, types it and the pay password, and submits. */
    private void submitUnbind(VendorBankListActivity list, String password) {
        waitFor(() -> list.passwordDialog != null && list.passwordDialog.isShowing());
        list.dialogView.findViewById(R.id.check_code).performClick();
        waitFor(() -> ((TextView) list.dialogView.findViewById(R.id.check_code)).getText().toString().endsWith("秒后重新获取"));
        ((EditText) list.dialogView.findViewById(R.id.edit_check_code)).setText(lastCode());
        ((EditText) list.dialogView.findViewById(R.id.edit_pwd)).setText(password);
        list.dialogView.findViewById(R.id.pwd_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    /**
     * With the payment vendor running beside the server, as "demo": 我 → 我的账户 → 理财平台 →
     * 添加银行卡, a card of this bank typed into the form and submitted.
     */
    private NewBindCardActivity submitCardFromMyAccount(String bank, String cardNo) throws Exception {
        server.vendor = VendorServer.start();
        MeTabJobsTest.signIn("demo");
        VendorBankListActivity list = openCardList();
        list.footerView.performClick();
        NewBindCardActivity bind = start(await(list, NewBindCardActivity.class), NewBindCardActivity.class);
        waitFor(() -> !bind.findViewById(R.id.bind_name_edit).isEnabled());
        chooseBankProvinceAndCity(bind, bank, R.id.bind_bank_list, R.id.bind_bank_layout, R.id.bind_city_layout);
        type(bind, R.id.bind_cardno_edit, cardNo);
        bind.findViewById(R.id.bind_next_button).performClick();
        return bind;
    }

    /** 我 → 我的账户 → 理财平台: the vendor's card list of the signed-in user. */
    private VendorBankListActivity openCardList() {
        Activity me = MeTabJobsTest.meTab();
        me.findViewById(R.id.my_account_layout).performClick();
        MyAccountActivity account = start(await(me, MyAccountActivity.class), MyAccountActivity.class);
        LinearLayout vendors = (LinearLayout) account.findViewById(R.id.vendor_list_container);
        waitFor(() -> vendors.getChildCount() > 0);
        vendors.getChildAt(0).findViewById(R.id.vendor_item_layout).performClick();
        VendorBankListActivity list = start(await(account, VendorBankListActivity.class), VendorBankListActivity.class);
        waitFor(() -> list.bankListResponse != null);
        return list;
    }

    private View cardRow(VendorBankListActivity list, int position) {
        ListView cards = (ListView) list.findViewById(R.id.vendor_bank_list);
        return cards.getAdapter().getView(position, null, cards);
    }

    /** Picks the bank (工商银行 binds by SMS), then 广东 and 深圳市 in the pickers the form opens. */
    static void chooseBankProvinceAndCity(Activity form, String bank, int bankRow, int provinceRow, int cityRow) {
        choose(form, bankRow, BankListActivity.class, Bank.class, bank);
        choose(form, provinceRow, ProvinceActivity.class, Province.class, "广东");
        choose(form, cityRow, CityActivity.class, City.class, "深圳市");
    }

    /**
     * Taps a row of the form, taps the item shown under that name in the picker it opens, and
     * hands the picker's result back to the form.
     */
    private static void choose(Activity form, int row, Class<? extends Activity> pickerClass, Class<?> itemClass, String name) {
        form.findViewById(row).performClick();
        Intent request = await(form, pickerClass);
        Activity picker = start(request, pickerClass);
        ListView shown = findList(picker.getWindow().getDecorView());
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
        ListAdapter adapter = shown.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (itemClass.isInstance(adapter.getItem(i))) {
                View item = adapter.getView(i, null, shown);
                if (containsText(item, name)) {
                    item.performClick();
                    break;
                }
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view with this id in the newest dialog on screen that has one. */
    static void clickInDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View button = dialogs.get(i).findViewById(id);
            if (dialogs.get(i).isShowing() && button != null) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog on screen");
    }

    /** Signs in on the sign-in screen under the name typed. */
    private static void signIn(String name) {
        BaiduLoginActivity login = Robolectric.buildActivity(BaiduLoginActivity.class).setup().get();
        SapiWebView form = (SapiWebView) login.findViewById(R.id.login_webview);
        ((EditText) form.getChildAt(0)).setText(name);
        form.getChildAt(1).performClick();
    }

    /** The server's key of a user: the hex of the name, as the session's bduss carries it. */
    private static String user(String name) {
        StringBuilder hex = new StringBuilder();
        for (byte b : name.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private com.google.gson.JsonArray cards(String user) {
        com.google.gson.JsonArray mine = new com.google.gson.JsonArray();
        for (JsonElement e : server.list("cards")) {
            if (e.getAsJsonObject().get("user").getAsString().equals(user)) {
                mine.add(e);
            }
        }
        return mine;
    }

    /** The code in the newest SMS the server sent. */
    private String lastCode() {
        return server.list("sms").get(server.list("sms").size() - 1).getAsJsonObject().get("code").getAsString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
        assertNotNull(started[0]);
        return started[0];
    }

    /** Runs the main looper, where Volley delivers the server's answers, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
