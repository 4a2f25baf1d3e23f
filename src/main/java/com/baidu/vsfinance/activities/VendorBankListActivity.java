/*
 * Lists the bank cards bound under one vendor and lets the user unbind them behind a pay-password
 * check. The card list is requested by vendor id when the screen is created, when the overlay is
 * hidden, and after card or operation notifications. updateBankList then rebuilds the adapter's
 * backing list from bankListResponse. Unbinding starts with checkUnbind; handleUnbind reads
 * bankCardUnbindResponse and either opens the result screen or the password dialog. Submitting
 * sends the RSA-encrypted password and code, and handleCancelResponse maps the reply's result code
 * to a success screen, an inline error, a retry prompt or a lock prompt. passwordDialog,
 * dialogView and the countdown fields are shared by the dialog builder, the response handlers and
 * onDestroy.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.requests.BankCardVerifyRequest;
import com.baidu.vsfinance.requests.GetCodeRequest;
import com.baidu.vsfinance.requests.MyCardListRequest;
import com.baidu.vsfinance.requests.VendorBankRequest;
import com.baidu.vsfinance.response.CancelBankCardResponse;
import com.baidu.vsfinance.response.CancelCardReponse;
import com.baidu.vsfinance.response.VendorBankListResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家旗下银行卡列表
 */
public class VendorBankListActivity extends BaseActivity implements View.OnClickListener {

    private TextView vendorNameView;
    private RelativeLayout bankListLayout;
    private ListView listView;
    private BankListAdapter3 adapter;

    // footer
    RelativeLayout footerView;

    /**
     * Must be assigned before updateBankList runs, because that method dereferences it without a
     * null check.
     */
    VendorBankListResponse bankListResponse;
    /**
     * Doubles as a busy flag: checkUnbind only starts a new check while this is null, and only
     * onDestroy clears it here.
     */
    VendorBankRequest checkUnbindRequest;
    CancelBankCardResponse bankCardUnbindResponse;
    CancelCardReponse cardUnbindResponse;
    MyCardListRequest bankListRequest;
    BankCardVerifyRequest unbindRequest;
    GetCodeRequest getCodeRequest;
    private Intent newBindCardIntent;

    /**
     * The inflated content of passwordDialog, kept so response handlers can reach its error label
     * and code button after the dialog is shown.
     */
    View dialogView;
    private BankListFooterItem addBankItem;
    /**
     * Flipped by the title-bar button and reset to false by both notification handlers; the
     * adapter is notified after each flip.
     */
    boolean manageMode;

    AlertDialog passwordDialog;

    /**
     * Starts empty so openNewBindCard's emptiness check has a value to test; onCreate's flow
     * replaces it with the intent extra.
     */
    String vendorId = "";
    /**
     * Holds Bank entries followed by at most one BankListFooterItem, hence the Object element
     * type.
     */
    List<Object> bankList = new ArrayList<Object>();

    /**
     * When true, the next showPasswordDialog2 call re-enables the code button, zeroes
     * countdownSeconds and removes countdownRunnable from the main handler.
     */
    private boolean codeCounting;
    int countdownSeconds = 60;

    // 用来加密支付密码
    private RSAUtil rsaUtil = new RSAUtil();

    Runnable countdownRunnable = new CountdownRunnable(this);

    String vendorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: title bar, then intent extras, then views, then the first load, since
        // initViews uses vendorName and loadBankList uses vendorId.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vendor_bank_list_layout);

        // 设置标题并且初始化设置
        initTitleBar();
        initStatusBar();

        initViews();
        loadBankList(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void hideOverlay() {
        super.hideOverlay();
        // Every time the loading overlay is hidden the list is fetched again, with the loading
        // progress shown.
        loadBankList(true);
    }

    private void initTitleBar() {

        // 设置返回键和标题
        showTitleText("绑定银行卡");
        setContentBackgroundColor(Color.rgb(240, 239, 244));
        getLeftButton().setImageResource(R.drawable.button_bank_back);
        getLeftButton().setOnClickListener(this);

        getRightTextButton().setVisibility(View.VISIBLE);
        getRightTextButton().setText("管理");
        getRightTextButton().setOnClickListener(this);

        // 设置进度条
        setOverlayLayout(R.layout.view_loading);

    }

    private void initStatusBar() {
        // Both extras may be null if the launching intent omits them; openNewBindCard then shows
        // an error toast instead of opening.
        vendorName = getIntent().getStringExtra("vendor_name");
        vendorId = getIntent().getStringExtra("vendor_id");
        addBankItem = new BankListFooterItem(this);
    }

    @SuppressLint("InflateParams")
    private void initViews() {

        // Inflated with a null parent, so the footer's own root layout params are not applied by a
        // parent here.
        footerView = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.bank_list_item_footer, null);

        listView = (ListView) findViewById(R.id.vendor_bank_list);
        vendorNameView = (TextView) findViewById(R.id.title_vendor_name);
        bankListLayout = (RelativeLayout) findViewById(R.id.title_layout);

        // The adapter is created here but only attached to the ListView in updateBankList, which
        // sets it again on every refresh.
        adapter = new BankListAdapter3(this);
        vendorNameView.setText(vendorName);

        footerView.setOnClickListener(this);
    }

    final void updateBankList() {

        // A null list means the load failed, so the old contents stay and only a toast is shown.
        if (bankListResponse.getBank_list() != null) {

            if (bankList != null) {
                bankList.clear();
            } else {
                bankList = new ArrayList<Object>();
            }

            if (bankListResponse.getBank_list().size() > 0) {

                bankListLayout.setVisibility(View.VISIBLE);

                // The count in the header is taken before the footer item is appended. With two
                // cards it reads "(已绑定2张银行卡)", and the list then holds three entries when
                // allow_open is "1".
                bankList.addAll(bankListResponse.getBank_list());

                vendorNameView.setText(bankListResponse.getVendor_name() + "账户" + "(已绑定"
                        + (bankList.size()) + "张" + "银行卡)");
                if (!StringUtils.isEmpty(bankListResponse.getAllow_open())
                        && bankListResponse.getAllow_open().equals("1")) {
                    bankList.add(addBankItem);
                }

            } else {
                // No cards: the header shows just the vendor name with "账户", and the list is left
                // cleared.
                vendorNameView.setText(bankListResponse.getVendor_name() + "账户");
            }
        } else {
            Toast.makeText(getApplicationContext(), "抱歉，加载失败，请重新试试", Toast.LENGTH_SHORT).show();
        }
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void loadBankList(boolean needShowLoading) {

        if (needShowLoading) {
            showLoadingProgress("正在获取绑定的银行卡列表,请稍后...", null);
        }

        // Any list request still held is broken off and dropped first, so only the newest request
        // is kept in the field.
        if (bankListRequest != null) {
            bankListRequest.breakHttpTask();
            bankListRequest = null;
        }

        bankListRequest = new MyCardListRequest(vendorId);
        bankListRequest.StartRequest(new BankListCallback2(this));

    }

    /**
     * Result "1" goes straight to a failure screen (type 3); any other non-empty result opens the
     * password dialog, passing the phone as both the code reason and the toast message. An empty
     * result only toasts, and a null response does nothing.
     */
    final void handleUnbind(Bank bank) {

        if (bankCardUnbindResponse != null) {
            if (!StringUtils.isEmpty(bankCardUnbindResponse.getResult())) {

                if (bankCardUnbindResponse.getResult().equals("1")) {

                    showBankCardUnbindResult(3, bank);

                } else {

                    if (bankCardUnbindResponse != null) {

                        showPasswordDialog2("请输入 " + vendorName.substring(0, 2) + " 账户支付密码", "",
                                bankCardUnbindResponse.getPhone(),
                                bankCardUnbindResponse.getPhone(), bank);
                    }
                }

            } else {
                Toast.makeText(getApplicationContext(), "解绑申请异常，请重新试试", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Reads cardUnbindResponse, the reply to the password submission, whereas
     * showBankCardUnbindResult reads the check-unbind reply. Type 1 shows success with no reason,
     * type 2 a fixed network message, and type 3 the server message or that same fallback.
     */
    private void showCardUnbindResult(int type, Bank bank) {
        String title = "";
        if (cardUnbindResponse != null) {
            String reason = StringUtils.isEmpty(cardUnbindResponse.getMessage()) ? "网络不给力，请返回重新提交" : cardUnbindResponse
                    .getMessage();
            switch (type) {
                case 1:
                    title = "解绑成功";
                    reason = "";
                    break;
                case 2:
                    title = "解绑失败";
                    reason = "网络不给力，请返回重新提交";
                    break;
                case 3:
                    title = "解绑失败";
                    break;
                default:
                    break;
            }

            Intent i = new Intent(this, CommonResultActivity.class);

            i.putExtra("title", title);
            i.putExtra("img_type", type);
            i.putExtra("reason", reason);
            i.putExtra("cardNo", bank.getBank_card());
            // A non-empty vendor phone adds "hasQuestion" and "mobile" extras to the result
            // screen.
            if (!StringUtils.isEmpty(cardUnbindResponse.getV_phone())) {
                i.putExtra("hasQuestion", true);
                i.putExtra("mobile", cardUnbindResponse.getV_phone());
            }
            startActivity(i);
        }

    }

    private void showForgotPasswordDialog(String tips) {
        showPopupDialog("取消", "找回密码", tips, new DismissPopupClickListener4(this),
                new ChangePwdClickListener(this), false, false, true, new PopupDismissListener4(this));
    }

    /**
     * Keeps the first three and last four characters. For example, "6222021234567890" becomes
     * "622****7890". Strings of five or fewer characters come back unchanged.
     */
    final String maskCardNumber(String cardNumber) {
        if (cardNumber.length() > 5) {
            return cardNumber.substring(0, 3) + "****"
                    + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        } else {
            return cardNumber;
        }
    }

    /**
     * The confirm button reopens password entry through UnbindPasswordClickListener for the same
     * response and card; the other button goes toward changing the password.
     */
    private void showRetryPasswordDialog(String errorTitles, CancelCardReponse response, Bank bank) {
        showPopupDialog("重新输入", "忘记密码", errorTitles, new UnbindPasswordClickListener(this,
                response, bank), new ChangePwdNavClickListener(this), false, true, true,
                new PopupCloseListener2(this));
    }

    final void handleCancelResponse(CancelCardReponse response, Bank bank) {
        if (StringUtils.isEmpty(response.getResult())) {

            dismissLoadingProgress();
            Toast.makeText(getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();

        } else {

            // "0" is success: the dialog is dismissed and nulled, so the next showPasswordDialog2
            // inflates a fresh view.
            if (response.getResult().equals("0")) {
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    passwordDialog.dismiss();
                    passwordDialog = null;
                }
                showCardUnbindResult(1, bank);

            } else if (response.getResult().equals("1")) {

                // "1" and "2" keep the dialog open and write the server message into its error
                // label, but only while the dialog is still showing.
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    dismissLoadingProgress();
                    Toast.makeText(getApplicationContext(), response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    TextView tips = (TextView) dialogView.findViewById(R.id.password_num_error);
                    tips.setVisibility(View.VISIBLE);
                    tips.setText(response.getMessage());
                }

            } else if (response.getResult().equals("3")) {
                dismissLoadingProgress();
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    passwordDialog.dismiss();
                }
                // Lock check first: the overall error count exceeding its limit locks. Otherwise,
                // remaining tries are the daily limit minus the daily count. With limit 5 and
                // count 2 this reads "您还可以输入3次"; once the count reaches the limit, the lock prompt
                // is shown instead.
                if (response.getAll_error_num() > response.getAll_error_num_limit()) {

                    showForgotPasswordDialog("支付密码已被锁定，建议您找回密码");

                } else if (response.getDr_error_num_limit() > response.getDr_error_num()) {

                    showRetryPasswordDialog(
                            "支付密码错误，您还可以输入"
                                    + (response.getDr_error_num_limit() - response
                                            .getDr_error_num()) + "次", response, bank);

                } else {
                    showForgotPasswordDialog("支付密码已被锁定，建议您找回密码");
                }

            } else if (response.getResult().equals("4")) {
                // "4" shows the failure screen with the server's reason. Result codes not listed
                // here leave the UI unchanged.
                showCardUnbindResult(3, bank);
            } else if (response.getResult().equals("2")) {

                dismissLoadingProgress();
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    dismissLoadingProgress();
                    Toast.makeText(getApplicationContext(), response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    TextView tips = (TextView) dialogView.findViewById(R.id.password_num_error);
                    tips.setVisibility(View.VISIBLE);
                    tips.setText(response.getMessage());
                }

            }
        }

    }

    // 提交解绑申请，点击解绑按钮后
    final void submitUnbind(Bank bank, String verifyCode, String payPassword) {
        // An empty password toasts without touching any pending request.
        if (StringUtils.isEmpty(payPassword)) {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (unbindRequest != null) {
                unbindRequest.breakHttpTask();
                unbindRequest = null;
            }

            showLoadingProgress("正在提交申请...", null);

            try {

                // The password is RSA-encrypted before it leaves the activity; if encryption
                // throws, a toast is shown and no request is sent.
                unbindRequest = new BankCardVerifyRequest(vendorId, bank.getUser_vendor_bank_id(),
                        bank.getBank_code(), rsaUtil.encryptString(payPassword), verifyCode);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "密码输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            unbindRequest.StartRequest(new UnbindApplyCallback(this, bank));
        }

    }

    // 需要验证码的解绑，点击换取验证码按钮后
    final void requestVerifyCode(String phoneNum) {
        // The code button is disabled and relabelled while the request runs, but only if the
        // dialog is currently showing.
        showLoadingProgress("正在获取验证码...", new NoopClickListener2(this));

        if (passwordDialog != null && passwordDialog.isShowing()) {
            TextView codeHintText = (TextView) dialogView.findViewById(R.id.check_code);
            codeHintText.setEnabled(false);
            codeHintText.setText("正在获取验证码...");
        }

        // Each call creates a new GetCodeRequest and overwrites the field without breaking off the
        // previous one.
        getCodeRequest = new GetCodeRequest("");
        getCodeRequest.StartRequest(new SendCodeCallback(this));
    }

    /**
     * Compares the event's X and Y against the view's window position plus its size. It returns
     * false only when the view is an EditText and the point lies strictly inside that box. A null
     * or non-EditText view counts as outside.
     */
    final boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        boolean isOutside = false;
        if (view != null && view instanceof EditText) {
            int[] eText = new int[] { 0, 0 };
            view.getLocationInWindow(eText);
            int x = eText[0];
            int y = eText[1];
            int bottom = y + view.getHeight();
            int right = x + view.getWidth();
            if ((ev.getX() > x) && (ev.getX() < right) && (ev.getY() > y)
                    && (ev.getY() < bottom)) {

                isOutside = false;
            } else {
                isOutside = true;
            }
        } else {
            isOutside = true;
        }
        return isOutside;
    }

    @SuppressLint("InflateParams")
    final void showPasswordDialog2(String title, String password, String codeReason,
            String toastMessage, Bank bank) {

        if (!isFinishing()) {
            com.baidu.mobstat.e.a(this, "quedinggoumai", "基金-购买基金");

            // A non-null dialog is dismissed but kept, so its view is reused below rather than
            // inflated again.
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }

            if (passwordDialog == null) {

                // Touching outside the dialog does not cancel it, so only the cancel button or a
                // handled result closes it.
                dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_password_check,
                        null);
                passwordDialog = new AlertDialog.Builder(this).create();
                passwordDialog.setView(dialogView, 0, 0, 0, 0);
                passwordDialog.setCanceledOnTouchOutside(false);

            }

            TextView tips = (TextView) dialogView.findViewById(R.id.password_num_error);
            TextView codeHintText = (TextView) dialogView.findViewById(R.id.check_code);
            EditText codeText = (EditText) dialogView.findViewById(R.id.edit_check_code);
            EditText pwdText = (EditText) dialogView.findViewById(R.id.edit_pwd);

            dialogView.setOnTouchListener(new PasswordFieldTouchListener(this, codeText));
            // Error label, code field and password field are cleared on every show, so a reused
            // dialog never shows the previous attempt.
            tips.setText("");
            codeText.setText("");
            pwdText.setText("");
            tips.setVisibility(View.GONE);

            codeHintText.setOnClickListener(new ShowMessageClickListener(this, tips, toastMessage));

            // Ends any running countdown, with the flag set by the notification handlers, so the
            // code button starts enabled with its default label.
            if (codeCounting) {
                codeCounting = !codeCounting;

                codeHintText.setEnabled(true);
                codeHintText.setText("获取验证码");
                countdownSeconds = 0;
                AppRuntime.mainHandler.removeCallbacks(countdownRunnable);
            }
            TextView titleText = ((TextView) dialogView.findViewById(R.id.pwd_title));
            titleText.setText(title);
            ((TextView) dialogView.findViewById(R.id.title)).setText(password);
            TextView codeReasonText = (TextView) dialogView.findViewById(R.id.check_code_reason);
            codeReasonText.setText(codeReason);

            Button button = (Button) dialogView.findViewById(R.id.pwd_submit);

            button.setOnClickListener(new PayPasswordSubmitListener(this, codeText, tips, pwdText,
                    bank));

            Button cancelButton = ((Button) dialogView.findViewById(R.id.pwd_cancel));

            cancelButton.setOnClickListener(new CancelPayClickListener3(this, codeText, pwdText,
                    tips));

            // show is skipped if the dialog is already visible, so repeated calls just refresh its
            // fields.
            if (!passwordDialog.isShowing()) {
                passwordDialog.show();
            }

        }
    }

    /**
     * Same layout of result extras as showCardUnbindResult, but driven by bankCardUnbindResponse;
     * nothing is opened when that field is null.
     */
    final void showBankCardUnbindResult(int type, Bank data) {
        String title = "";
        if (bankCardUnbindResponse != null) {
            String reason = StringUtils.isEmpty(bankCardUnbindResponse.getMessage()) ? "网络不给力，请返回重新提交"
                    : bankCardUnbindResponse.getMessage();

            switch (type) { // 解绑状态

                case 1:
                    title = "解绑成功";
                    reason = "";
                    break;
                case 2:
                    title = "解绑失败";
                    reason = "网络不给力，请返回重新提交";
                    break;
                case 3:
                    title = "解绑失败";
                    break;
                default:
                    break;
            }

            Intent i = new Intent(this, CommonResultActivity.class);

            i.putExtra("title", title);
            i.putExtra("img_type", type);
            i.putExtra("reason", reason);
            i.putExtra("cardNo", data.getBank_card());
            if (!StringUtils.isEmpty(bankCardUnbindResponse.getV_phone())) {
                i.putExtra("hasQuestion", true);
                i.putExtra("mobile", bankCardUnbindResponse.getV_phone());
            }
            startActivity(i);

        }

    }

    // 点解绑按钮后的处理
    final void checkUnbind(Bank bank) {
        // A null card toasts and returns before the busy check, so it never blocks a later
        // request.
        if (bank == null) {
            Toast.makeText(getApplicationContext(), "银行信息错误，请重新刷新试试", Toast.LENGTH_SHORT).show();
            return;
        }

        if (checkUnbindRequest == null) {
            showLoadingProgress("正在处理中...", null);
            checkUnbindRequest = new VendorBankRequest(bank.getUser_vendor_bank_id(), vendorId);

            checkUnbindRequest.StartRequest(new CancelBankCardCallback(this, bank));
        }
    }

    private void openNewBindCard() {
        if (StringUtils.isEmpty(vendorId)) {
            Toast.makeText(getApplicationContext(), "商家信息错误，请刷新重试...", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The intent is built once and reused; only the vendor_id extra is refreshed before
            // each launch.
            if (newBindCardIntent == null) {
                newBindCardIntent = new Intent(this, NewBindCardActivity.class);
            }
            newBindCardIntent.putExtra("vendor_id", vendorId);
            startActivity(newBindCardIntent);
        }

    }

    private void toggleManageMode() {
        // Only the button label and a list redraw change here; no request is made.
        manageMode = !manageMode;
        if (manageMode) {
            getRightTextButton().setText("完成");
        } else {
            getRightTextButton().setText("管理");
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // Clicks from views with ids other than these three fall through and do nothing.
        switch (v.getId()) {

            case R.id.left_btn: {
                finish();
                break;
            }
            case R.id.bindcard_open_button: {
                openNewBindCard();
                break;
            }
            case R.id.right_text_btn: {
                toggleManageMode();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending check-unbind and list requests are broken off so they are not left running after
        // the activity is destroyed.
        if (checkUnbindRequest != null) {
            checkUnbindRequest.breakHttpTask();
            checkUnbindRequest = null;
        }

        if (bankListRequest != null) {
            bankListRequest.breakHttpTask();
            bankListRequest = null;
        }

        // 保证dialog会被隐藏
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
    }

    @Override
    protected void onNotifiedCardInfo(Bundle cardInfo) {

        // A non-empty card_num means a card changed. Manage mode is left, and codeCounting is set
        // so the next password dialog resets the countdown, before the list is reloaded.
        if (cardInfo != null && !StringUtils.isEmpty(cardInfo.getString("card_num"))) {

            manageMode = false;
            codeCounting = true;
            getRightTextButton().setText("管理");
            loadBankList(true);
        }

    }

    @Override
    protected void onNotifiedOpAction(Bundle info) {
        // Only the result string "HB99995" triggers the same reset and reload as a card
        // notification; any other or missing result is ignored.
        if (info != null && !StringUtils.isEmpty(info.getString("result"))
                && info.getString("result").equals("HB99995")) {
            manageMode = false;
            codeCounting = true;
            getRightTextButton().setText("管理");
            loadBankList(true);
        }

    }
}
