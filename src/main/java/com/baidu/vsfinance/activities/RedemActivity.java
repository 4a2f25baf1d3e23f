/*
 * Runs the fund redemption screen. The holding (assest), card, phone and product type are read
 * from the launching intent, the fund and card views are filled from them, and two text watchers
 * keep the share amount and ratio inputs in step. Submitting opens a password dialog that is
 * reused between submits and also takes an SMS code; a content observer on the SMS inbox can fill
 * in that code. submitRedem encrypts the code and sends a RedemRequest, and the server's result
 * string later reaches handleRedemResponse, which branches on it. A scan controller starts at
 * creation, and loadThreats and showThreatDialog turn groups of scan results into a threat dialog.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.seclab.sps.sdk.SpsController;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Assest;
import com.baidu.vsfinance.models.ThreatInfo;
import com.baidu.vsfinance.requests.GetCardRequest;
import com.baidu.vsfinance.requests.GetCardRequest.MyCard;
import com.baidu.vsfinance.requests.GetCodeRequest;
import com.baidu.vsfinance.requests.RedemRequest;
import com.baidu.vsfinance.requests.RedemResponse;
import com.baidu.vsfinance.safe.RotatingProgressBar;
import com.baidu.vsfinance.threats.ThreatListAdapter;
import com.baidu.vsfinance.util.RSAUtil;
import com.baidu.vsfinance.views.news.ScrollViewEx;
import com.baidu.vsfinance.wealth.security.SmsCodeObserver;
import com.common.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 基金赎回
 */
public class RedemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Card row views, filled by refreshCard; the whole row is hidden whenever no card is present.
     */
    private RelativeLayout cardLayout;
    private ImageView logoView;
    private TextView bankNameView;
    private TextView cardNoView;
    private ImageView arrowIcon;

    ScrollViewEx scrollView;

    private TextView fundShortNameView;
    private TextView fundCodeView;
    private TextView fundTypeView;
    private TextView vendorNameView;
    Button confirmButton;

    private TextView availableValueView;
    private TextView availableAmountView;
    // 赎回份额
    EditText amountInput;
    // 赎回比例
    EditText fixedInput;
    private TextView titleView;

    /**
     * Redemption request in flight. onDestroy cancels and clears it; on the min-hold path of
     * submitRedem a new request is only built while this is null.
     */
    RedemRequest redemRequest;

    /**
     * Selected card, whose amounts and limits are all strings. It is replaced in onActivityResult,
     * and refreshCard puts "0.0" into its empty amount fields before anything parses them.
     */
    GetCardRequest.MyCard card;

    Assest assest;

    /**
     * Encrypts the SMS code in submitRedem before the code goes into the request.
     */
    private RSAUtil rsaUtil = new RSAUtil();

    private AlertDialog threatDialog;
    /**
     * Read only by refreshCard; while it is false, each card refresh restarts the scan through
     * initTitleBar.
     */
    boolean progressShown;
    SpsController spsController;

    /**
     * Created on the first password dialog and registered on the SMS inbox; later dialogs only
     * point it at the new code input. onDestroy unregisters it.
     */
    private SmsCodeObserver smsObserver;

    private AlertDialog bankDialog;

    private View bankDialogView;

    View passwordDialogView;

    AlertDialog passwordDialog;

    AlertDialog confirmDialog;

    PercentAmountWatcher ratioWatcher;

    AmountPercentWatcher amountWatcher;

    /**
     * Fixed two-decimal pattern, so 12.5 formats as "12.50"; it is set in initStatusBar.
     */
    DecimalFormat decimalFormat;

    private String phone;

    private String productType;

    private View hintView;

    GetCodeRequest codeRequest;

    int countdownSeconds = 60;

    Runnable countdownRunnable = new RedemCountdownTask(this);

    /**
     * Stops and drops any running controller before taking the instance again, so a second scan is
     * never stacked on the first. blocking selects flag value 13, otherwise 5, and the deep scan
     * then starts with argument 7 and no result listener. initStatusBar calls this with false, so
     * the flags are 5.
     */
    private void initProgressDialog(boolean blocking) {
        if (spsController != null) {
            spsController.stop();
            spsController = null;
        }
        spsController = SpsControllerImpl.getInstance(this);
        int flags = 0;
        if (blocking) {
            flags = 13;
        } else {
            flags = 5;
        }
        spsController.setScanFlags(flags);
        spsController.setDeepScan(true);
        spsController.scanWithFlags(7);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * initStatusBar must run before bindViews, because bindViews reads card and assest to decide
     * what to show and fill in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redem);
        initTitleBar12();
        initStatusBar();
        bindViews();
    }

    /**
     * Restarts the controller with flags 5, clears its old callbacks, attaches a
     * RotatingProgressBar as a callback and passes a RedemDataListener for the results. When a
     * card is present at startup, this replaces the scan that initProgressDialog has just started.
     */
    private void initTitleBar() {
        if (spsController != null) {
            spsController.stop();
            spsController = null;
        }
        spsController = SpsControllerImpl.getInstance(this);
        RotatingProgressBar rpb = new RotatingProgressBar(this);
        spsController.setScanFlags(5);
        spsController.clearCallbacks();
        spsController.setDeepScan(true);
        spsController.addCallback(rpb);
        spsController.scan(new RedemDataListener(this), 7);
    }

    /**
     * Pulls every launch extra; phone may be null, in which case onSubmitClick checks the amount
     * and uses an empty description line.
     */
    private void initStatusBar() {
        assest = getIntent().getParcelableExtra("assest");
        card = getIntent().getParcelableExtra("card");
        decimalFormat = new DecimalFormat("0.00");
        phone = getIntent().getStringExtra("phone");
        productType = getIntent().getStringExtra("product_type");
        initProgressDialog(false);
    }

    /**
     * Hit test in window coordinates: it takes the view's top-left corner and adds its width and
     * height to build a rectangle. A point counts as inside only when it lies strictly within that
     * rectangle, so edges count as outside. Example: a field at (100,200) sized 300x50 holds
     * (150,220), but (100,220) lies on the left edge and is outside. A null focus or a focus that
     * is not an EditText also counts as outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean outside = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                outside = false;
            } else {
                outside = true;
            }
        } else {
            outside = true;
        }
        return outside;
    }

    /**
     * On each ACTION_DOWN outside the focused field, a HideInputRunnable3 is posted 30 ms later.
     * The event is still passed to super, so the tap also reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                AppRuntime.mainHandler.postDelayed(new HideInputRunnable3(this,
                        v), 30);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only when phone is empty does the amount have to pass isNumeric; otherwise the check is
     * skipped. Example: amount "100" and phone "12345678901" give an amount line of "100份" and a
     * body of "123****8901". The title uses the first two characters of the vendor name.
     */
    final void onSubmitClick() {
        if (StringUtils.isEmpty(phone)) {
            if (!isNumeric(amountInput.getText().toString())) {
                Toast.makeText(this.getApplicationContext(), "信息错误",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String desc = phone == null ? "" : maskPhone(phone);
        showRedemDialog("请输入 " + card.getVendor_name().substring(0, 2)
                + " 账户支付密码", amountInput.getText().toString() + "份", desc,
                phone);

    }

    /**
     * Uses the same phone-dependent amount check, then shows a notice that the whole holding must
     * be redeemed. refreshCard calls it after it has filled in and locked both inputs.
     */
    private void showMinimumDialog() {
        if (StringUtils.isEmpty(phone)) {
            if (!isNumeric(amountInput.getText().toString())) {
                Toast.makeText(this.getApplicationContext(), "信息错误",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        this.showPopDialog("温馨提示", "由于您的可用份额低于最低赎回份额，您必须全部赎回",
                false, false, new DialogCloseClickListener(this),
                new EmptyDismissListener(this));
    }

    /**
     * The message joins the typed amount, the card's minimum hold and its available amount, and
     * asks whether to redeem everything. RedemResetClickListener is attached to the second button.
     */
    final void showPartialDialog() {
        if (StringUtils.isEmpty(phone)) {
            if (!isNumeric(amountInput.getText().toString())) {
                Toast.makeText(this.getApplicationContext(), "信息错误",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        this.showPopupDialog("取消", "确定", "当您赎回"
                + amountInput.getText().toString() + "份后，"
                + "您的可用份额低于最低持有份额" + card.getMinHold() + "份，" + "您是否全部赎回"
                + card.getAvaliable_amount() + "份", new PopupCloseClickListener2(this),
                new RedemResetClickListener(this), false, false, true);
    }

    /**
     * Compares the two fields as floats: a minimum withdrawal of "100" against an available "80.5"
     * returns true. The fields must already be non-empty (refreshCard ensures this), or
     * Float.valueOf throws NumberFormatException.
     */
    boolean isAmountBelowMin(MyCard card) {
        return Float.valueOf(card.getMinWithdraw()) > Float.valueOf(card
                .getAvaliable_amount());
    }

    /**
     * True only when a minimum hold is set and the remainder (available minus typed amount) lies
     * in [0, minHold). Example: available 500 and minHold 100; typing 450 leaves 50, which is
     * true; 300 leaves 200, which is false; 600 leaves -100, which is false. A typed amount that
     * is not a number makes Float.valueOf throw.
     */
    boolean isRemainingBelowHold(MyCard card) {
        if (!StringUtils.isEmpty(card.getMinHold())) {
            if (!StringUtils.isEmpty(card.getMinHold())) {
                if (Float.valueOf(card.getAvaliable_amount())
                        - Float.valueOf(amountInput.getText().toString()
                                .trim()) < Float
                        .valueOf(card.getMinHold())
                        && Float.valueOf(card.getAvaliable_amount())
                                - Float.valueOf(amountInput.getText()
                                        .toString().trim()) >= 0) {
                    return true;
                }

            }
        }
        return false;
    }

    @SuppressLint("InflateParams")
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        cardLayout = (RelativeLayout) findViewById(R.id.card_layout);
        cardNoView = (TextView) findViewById(R.id.card_no);
        logoView = (ImageView) findViewById(R.id.logo_image);
        bankNameView = (TextView) findViewById(R.id.bank_name);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        scrollView = (ScrollViewEx) findViewById(R.id.scrollView1);

        confirmButton = (Button) findViewById(R.id.confirm_btn);
        tipView = (TextView) findViewById(R.id.tip_view);
        amountInput = (EditText) findViewById(R.id.amount_input);
        closeInputMethod(amountInput.getWindowToken());
        fundShortNameView = (TextView) findViewById(R.id.fund_name_text);
        fixedInput = (EditText) findViewById(R.id.manage_units_text);
        vendorNameView = (TextView) findViewById(R.id.vendor_name_text);
        fundTypeView = (TextView) findViewById(R.id.fund_type_text);
        fundCodeView = (TextView) findViewById(R.id.fund_code_text);
        availableAmountView = (TextView) findViewById(R.id.avaliable_amount);
        availableValueView = (TextView) findViewById(R.id.avaliable_value);

        // The dialog content views are inflated once with the application context and reused by
        // every dialog built later; the bank dialog ignores touches outside it.
        bankDialogView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.layout_bank_item, null);
        bankDialog = new AlertDialog.Builder(this).setView(bankDialogView)
                .create();
        bankDialog.setCanceledOnTouchOutside(false);
        passwordDialogView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dialog_item, null);

        hintView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.layout_hint, null);
        RelativeLayout layout = (RelativeLayout) hintView
                .findViewById(R.id.sub_dialog_layout);
        hintView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.layout_hint, null);

        // Both watchers are attached before refreshCard runs, so its setText calls on the two
        // inputs also pass through them.
        amountWatcher = new AmountPercentWatcher(this);
        ratioWatcher = new PercentAmountWatcher(this);
        amountInput.addTextChangedListener(amountWatcher);
        fixedInput.addTextChangedListener(ratioWatcher);
        // The card's presence decides whether the card row shows; with no card, the row is hidden
        // and refreshCard is never called here.
        if (card != null) {
            refreshCard();
            cardLayout.setVisibility(View.VISIBLE);
        } else {
            cardLayout.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(new RedemSubmitClickListener(this));

        if (assest != null) {
            fundShortNameView.setText(assest.getJjjc());
            vendorNameView.setText(assest.getVendor_name());
            fundTypeView.setText(assest.getFund_type_name());
            fundCodeView.setText(assest.getFund_code());
        }
        layout.setOnClickListener(new ProgressDialogDismissClick(this));
        scrollView
                .setOnKeyboardStateChangedListener(new RedemScrollListener(this));
        // The ratio and amount fields get separate touch listeners, and each listener holds this
        // activity.
        fixedInput.setOnTouchListener(new RedemFocusListener(this));
        amountInput.setOnTouchListener(new RedemUnfocusListener(this));
    }

    private void initTitleBar12() {
        showTitleText("赎回");
        ImageButton leftButton = getLeftButton();
        leftButton.setImageResource(R.drawable.title_back_bg);
        leftButton.setOnClickListener(new RedemFinishListener(this));
    }

    TextView tipView;

    /**
     * Accepts plain digits, optionally followed by one dot and at least one more digit: "12" and
     * "12.5" pass, while "12.", ".5", "" and "-1" fail.
     */
    boolean isNumeric(String str) {
        return str.matches("[\\d]+\\.([\\d]+)") || str.matches("[\\d]+");
    }

    /**
     * A dialog that is showing is dismissed and dropped so a fresh one gets built; a dialog that
     * exists but is hidden is reused as it is. The error text and both inputs are cleared every
     * time, and the send-code and submit listeners are rebuilt with the current phone and views.
     */
    final void showRedemDialog(String title, String amount, String body,
            final String phone) {

        if (!isFinishing()) {
            // Records a statistics event each time the dialog is about to be built or reused.
            com.baidu.mobstat.e.a(this, "jijinshuhui", "赎回-基金赎回");
            if (passwordDialog != null) {
                if (passwordDialog.isShowing()) {
                    passwordDialog.dismiss();
                    passwordDialog = null;
                }
            }
            if (passwordDialog == null) {
                passwordDialog = new AlertDialog.Builder(this).create();
                passwordDialog.setView(passwordDialogView);
                passwordDialog.setCanceledOnTouchOutside(false);
            }
            final TextView errorView = (TextView) passwordDialogView
                    .findViewById(R.id.error_view);
            final TextView sendCodeButton = (TextView) passwordDialogView
                    .findViewById(R.id.send_code);
            final EditText codeInput = (EditText) passwordDialogView
                    .findViewById(R.id.code_input);
            final EditText passwordInput = (EditText) passwordDialogView
                    .findViewById(R.id.password_input);
            passwordDialogView.setOnTouchListener(new RedemTouchListener(this,
                    codeInput));
            errorView.setText("");
            codeInput.setText("");
            passwordInput.setText("");
            errorView.setVisibility(View.GONE);
            sendCodeButton.setOnClickListener(new RedemSendCodeListener(this,
                    errorView, phone));
            final TextView titleView = (TextView) passwordDialogView
                    .findViewById(R.id.title_view);
            final TextView amountView = (TextView) passwordDialogView
                    .findViewById(R.id.amount_view);
            final TextView bodyView = (TextView) passwordDialogView
                    .findViewById(R.id.body_view);
            titleView.setText(title);
            amountView.setText(amount);
            bodyView.setText(body);

            final Button submitButton = (Button) passwordDialogView
                    .findViewById(R.id.submit_btn);
            submitButton.setOnClickListener(new RedemSubmitListener(this,
                    codeInput, errorView, passwordInput));
            final Button cancelButton = (Button) passwordDialogView
                    .findViewById(R.id.cancel_btn);
            cancelButton.setOnClickListener(new RedemCancelListener(this,
                    codeInput, passwordInput, errorView));
            if (!passwordDialog.isShowing()) {
                passwordDialog.show();
            }
            if (smsObserver == null) {
                smsObserver = new SmsCodeObserver(this,
                        AppRuntime.mainHandler, codeInput);
                getContentResolver()
                        .registerContentObserver(
                                Uri.parse("content://sms/inbox"), true,
                                smsObserver);
            } else {
                smsObserver.setInputView(codeInput);
            }
        }
    }

    /**
     * There are two paths, chosen by whether the card has a minimum hold. With one, an empty
     * amount or available value makes the method return silently, and a request is only started
     * while redemRequest is null. Without one, a new request is always built. Both paths encrypt
     * the code first; if encryption fails, the method shows a toast and returns before any loading
     * dialog appears. Each request gets the incremented requestSeq, as a string, as its callback
     * tag.
     */
    void submitRedem(String code, String password) {
        com.baidu.mobstat.e.a(this, "quedingshuhui", "赎回-确定赎回");
        if (card == null) {
            Toast.makeText(getApplicationContext(), "没有银行卡信息",
                    Toast.LENGTH_SHORT).show();
        } else {
            // 持有份额中最低份额
            if (!StringUtils.isEmpty(card.getMinHold())) {
                if (!StringUtils
                        .isEmpty(amountInput.getText().toString().trim())
                        && !StringUtils.isEmpty(card.getAvaliable_amount())) {
                    String decryptedCode = null;
                    try {
                        decryptedCode = rsaUtil.encryptString(code);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "信息错误",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...",
                            false, null,
                            new RedemCancelDialogListener(this));
                    if (redemRequest == null) {
                        // The sequence is bumped before the request is built, so its callback
                        // carries the new number.
                        requestSeq++;
                        redemRequest = new RedemRequest(
                                card.getProperty_id(), amountInput
                                        .getText().toString(),
                                decryptedCode, password,
                                card.getUvb_id(), assest.getFund_code(),
                                productType);
                        redemRequest
                                .StartRequest(new RedemCallback(this,
                                        requestSeq + ""));
                    }
                }
            } else {
                String decryptedCode = null;
                try {
                    decryptedCode = rsaUtil.encryptString(code);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "信息错误",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingProgress("正在提交数据...", false, null,
                        new RedemCancelListener2(this));
                // This path overwrites redemRequest unconditionally and uses a different callback
                // and cancel listener from the min-hold path.
                requestSeq++;
                redemRequest = new RedemRequest(card.getProperty_id(),
                        amountInput.getText().toString(),
                        decryptedCode, password, card.getUvb_id(),
                        assest.getFund_code(), productType);
                redemRequest.StartRequest(new RedemRequestCallback(
                        this, requestSeq + ""));
            }
        }
    }

    /**
     * A phone longer than five characters keeps its first three and last four characters around
     * "****": "12345678901" becomes "123****8901". A six-character "123456" becomes "123****3456"
     * because the two parts overlap. Five characters or fewer are returned unchanged.
     */
    String maskPhone(String phone) {
        String desc;
        if (phone.length() > 5) {
            desc = phone.substring(0, 3);
            desc += "****";
            desc += phone.substring(phone.length() - 4, phone.length());
        } else {
            desc = phone;
        }
        return desc;
    }

    /**
     * A null result or an unlisted code does nothing. "0" closes the dialog and opens
     * RedemResultActivity with result true, the confirm dates in a bundle, the amount, operation
     * date, message and phone; it then sends a refresh flag and finishes. "2" shows the message
     * only while the dialog is open, and leaves it open. "1" closes the dialog and shows a toast,
     * while "5" and "6" only show a toast.
     */
    void handleRedemResponse(RedemResponse response) {
        if (response.getResult() != null) {
            if (response.getResult().equals("0")) {
                if (passwordDialog != null) {
                    if (passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                }
                Intent redemSuccIntent = new Intent(this,
                        RedemResultActivity.class);
                redemSuccIntent.putExtra("result", true);
                Bundle bundle = new Bundle();
                bundle.putStringArray("confirm_date",
                        response.getConfirm_date());
                redemSuccIntent.putExtra("bundle", bundle);
                redemSuccIntent.putExtra("amount", response.getAmount());
                redemSuccIntent.putExtra("op_date", response.getOp_date());
                redemSuccIntent.putExtra("message", response.getShdz());
                redemSuccIntent.putExtra("phone", response.getPhone());
                startActivity(redemSuccIntent);
                Bundle assertNeedRefresh = new Bundle();
                assertNeedRefresh.putBoolean("assertNeedRefresh", true);
                sendOperation(assertNeedRefresh);
                finish();
            } else if (response.getResult().equals("2")) {
                if (passwordDialog != null) {
                    if (passwordDialog.isShowing()) {
                        Toast.makeText(getApplicationContext(),
                                response.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                        TextView errorView = (TextView) passwordDialogView
                                .findViewById(R.id.error_view);
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(response.getMessage());
                    }
                }
            } else if (response.getResult().equals("3")) {
                if (passwordDialog != null) {
                    if (passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                }
                // The total count must strictly exceed its limit to lock. Otherwise the second
                // pair decides: a limit of 3 with 1 error gives "您还可以输入2次" and a retype dialog,
                // while 3 of 3 gives the locked dialog.
                if (response.getAll_error_num() > response
                        .getAll_error_num_limit()) {
                    showForgotPasswordDialog("支付密码已被锁定，建议您找回密码");
                } else {
                    if (response.getDr_error_num_limit() > response
                            .getDr_error_num()) {
                        showRetypePasswordDialog(
                                "支付密码错误，您还可以输入"
                                        + (response.getDr_error_num_limit() - response
                                                .getDr_error_num()) + "次",
                                response);

                    } else {
                        showForgotPasswordDialog("支付密码已被锁定，建议您找回密码");
                    }
                }

            } else if (response.getResult().equals("4")) {
                if (passwordDialog != null) {
                    if (passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                }
                // Unlike code "0", this intent carries no result flag, confirm dates or amount,
                // only the phone and message.
                Intent subscribeFailedIntent = new Intent(this,
                        RedemResultActivity.class);
                subscribeFailedIntent.putExtra("phone", response.getPhone());
                subscribeFailedIntent
                        .putExtra("message", response.getMessage());
                startActivity(subscribeFailedIntent);
                finish();
            } else if (response.getResult().equals("1")) {

                if (passwordDialog != null) {
                    if (passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                }
                Toast.makeText(getApplicationContext(), response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            } else if (response.getResult().equals("5")) {

                Toast.makeText(getApplicationContext(), response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            } else if (response.getResult().equals("6")) {

                Toast.makeText(getApplicationContext(), response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The popup pairs 取消 with RedemPopupDismissClick and 找回密码 with ChangeVendorPwdClick; its
     * dismiss listener is RedemPopupDismissListener2.
     */
    private void showForgotPasswordDialog(String msg) {
        this.showPopupDialog("取消", "找回密码", msg,
                new RedemPopupDismissClick(this),
                new ChangeVendorPwdClick(this), false, true, true,
                new RedemPopupDismissListener2(this));

    }

    /**
     * RedemPwdInputClick receives the response behind the 重新输入 button, and VendorChangePwdClick
     * handles 忘记密码.
     */
    private void showRetypePasswordDialog(String msg,
            final RedemResponse response) {
        this.showPopupDialog("重新输入", "忘记密码", msg, new RedemPwdInputClick(this,
                response), new VendorChangePwdClick(this), false, true, true,
                new RedemDialogDismissListener(this));
    }

    /**
     * Incremented before each redemption request and handed, as a string, to that request's
     * callback.
     */
    long requestSeq = 0;

    /**
     * Shows a loading dialog and, while the password dialog is visible, disables the send button
     * and shows progress text in it. The result reaches SendVerifyCodeCallback.
     */
    void requestVerifyCode(String bankCardPhone) {
        showLoadingProgress("正在获取验证码...", new EmptyClickListener2(this));
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                TextView sendCodeButton = (TextView) passwordDialogView
                        .findViewById(R.id.send_code);
                sendCodeButton.setEnabled(false);
                sendCodeButton.setText("正在获取验证码...");
            }

        }
        codeRequest = new GetCodeRequest("");
        codeRequest.StartRequest(new SendVerifyCodeCallback(this));
    }

    /**
     * Fills the card views, then replaces empty amount fields with "0.0" so that display and
     * isAmountBelowMin never parse an empty string. When the available amount is below the minimum
     * withdrawal (for example, minimum 100 and available 80), the amount is set to "80" and the
     * ratio to "100", both inputs are greyed and disabled, and the notice is shown. Otherwise both
     * inputs are re-enabled in black, undoing any earlier lock.
     */
    private void refreshCard() {
        if (!progressShown) {
            initTitleBar();
        }
        AppRuntime.imageLoader.displayImage(card.getLogo_url(), logoView);
        vendorNameView.setText(card.getVendor_name());
        cardNoView.setText("尾号：" + card.getCard_no());
        bankNameView.setText(card.getBank_name());
        if (StringUtils.isEmpty(card.getAvaliable_amount())) {
            card.setAvaliable_amount("0.0");
        }
        availableAmountView.setText(card.getAvaliable_amount());
        if (StringUtils.isEmpty(card.getAvaliable_value())) {
            card.setAvaliable_value("0.0");
        }
        availableValueView.setText(card.getAvaliable_value());
        if (StringUtils.isEmpty(card.getMinWithdraw())) {
            card.setMinWithdraw("0.0");
        }
        amountInput.setHint("最低赎回" + card.getMinWithdraw() + "份");

        titleView.setText(card.getVendor_name());
        arrowIcon.setVisibility(View.VISIBLE);
        // The card row becomes clickable only once a card has been shown.
        cardLayout.setOnClickListener(new SelectCardClickListener2(this));
        if (isAmountBelowMin(card)) {
            amountInput.setText(card.getAvaliable_amount());
            fixedInput.setText("100");
            amountInput.setTextColor(Color.rgb(187, 187, 187));
            amountInput.setEnabled(false);
            fixedInput.setEnabled(false);
            fixedInput.setTextColor(Color.rgb(187, 187, 187));

            showMinimumDialog();

        } else {
            amountInput.setEnabled(true);
            fixedInput.setEnabled(true);
            fixedInput.setTextColor(Color.rgb(0, 0, 0));
            amountInput.setTextColor(Color.rgb(0, 0, 0));
        }
    }

    /**
     * On RESULT_OK, whatever the request code, all four values are replaced from the returned
     * intent, so phone and product type may become null. The card row is then refreshed or hidden
     * the same way bindViews does it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            assest = data.getParcelableExtra("assest");
            card = data.getParcelableExtra("card");
            phone = data.getStringExtra("phone");
            productType = data.getStringExtra("product_type");
            if (card != null) {
                refreshCard();
                cardLayout.setVisibility(View.VISIBLE);
            } else {
                cardLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels the pending HTTP task, unregisters the SMS observer and stops the scan controller,
     * so none of them outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (redemRequest != null) {
            redemRequest.breakHttpTask();
            redemRequest = null;
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        if (spsController != null) {
            spsController.stop();
            spsController = null;
        }
    }

    /**
     * Replaced on each call to loadThreats with non-empty input; null or empty input leaves the
     * previous list in place.
     */
    List<ThreatInfo> threats = new ArrayList<ThreatInfo>();

    /**
     * Each group yields one ThreatInfo. Its first entry supplies the safe type, summary, level and
     * detail, and later entries only append their descriptions on new lines. Only items with level
     * 3 or higher are kept. Example: entries A (level 4) and B (level 1) give one kept item with
     * level 4 and detail "A\nB". The method returns false for null or empty input, or when nothing
     * is kept.
     */
    boolean loadThreats(List<com.baidu.seclab.sps.sdk.ThreatGroup> threatGroupList) {
        boolean bRet = true;

        if (threatGroupList == null || threatGroupList.isEmpty()) {
            bRet = false;
        } else {
            threats = new ArrayList<ThreatInfo>();

            for (com.baidu.seclab.sps.sdk.ThreatGroup tg : threatGroupList) {
                ThreatInfo dataInfo = new ThreatInfo();
                dataInfo.setFromPackageName(tg.getPackageName());

                int tag = 0;
                for (com.baidu.seclab.sps.sdk.ThreatInfo2 ti : (List<com.baidu.seclab.sps.sdk.ThreatInfo2>) tg.getThreatList()) {
                    if (tag++ == 0) {
                        dataInfo.setFromSafeType(ti.fromSafeType());
                        dataInfo.setSummary(ti.getSummary());
                        dataInfo.setSecurityLevel(ti.getSecurityLevel());
                        dataInfo.setDetail(ti.getDescription());
                        continue;
                    }

                    // 第一个之后
                    dataInfo.setDetail(dataInfo.getDetail() + "\n"
                            + ti.getDescription());
                }

                if (dataInfo.getSecurityLevel() >= 3) {
                    // 仅列出安全等级不低于3的项
                    threats.add(dataInfo);
                }
            }

            if (threats == null || threats.isEmpty()) {
                bRet = false;
            }
        }

        return bRet;
    }

    private View threatDialogView;

    /**
     * The content view is inflated once and kept. A dialog is built only when none exists and the
     * activity is not finishing, and the view is first detached from any old parent, because a
     * view can have only one parent. The dialog cannot be cancelled, so it closes only through the
     * two buttons handled in onClick.
     */
    public void showThreatDialog(Activity activity) {

        if (threatDialogView == null) {
            threatDialogView = LayoutInflater.from(this).inflate(
                    R.layout.layout_threat_dialog, null);
        }

        if (threatDialog == null) {
            if (!RedemActivity.this.isFinishing()) {
                threatDialog = new AlertDialog.Builder(this).create();
                if (threatDialogView.getParent() != null) {
                    ((ViewGroup) threatDialogView.getParent()).removeView(threatDialogView);
                }
                threatDialog.setView(threatDialogView, 0, 0, 0, 0);
            } else {
                return;
            }
        }
        Button btnWhiteList = (Button) threatDialogView
                .findViewById(R.id.btnWhiteList);
        Button btnUninstall = (Button) threatDialogView
                .findViewById(R.id.btnUninstall);

        ListView list = (ListView) threatDialogView
                .findViewById(R.id.threat_list);

        if (threats != null) {
            list.setAdapter(new ThreatListAdapter(this, threats));
            list.setOnItemClickListener(new ThreatItemClickListener2(this));

            btnWhiteList.setOnClickListener(this);
            btnUninstall.setOnClickListener(this);
            threatDialog.setCancelable(false);
            threatDialog.show();
        }
    }

    /**
     * Entries whose from-safe-type is 8 get the 病毒 prefix before their summary; the dialog is then
     * shown from the current threats list.
     */
    final void showThreatMessage() {
        CharSequence[] threatTypes = new CharSequence[threats.size()];
        for (int i = 0; i < threats.size(); ++i) {
            if (threats.get(i).getFromSafeType() == 8) {
                threatTypes[i] = "病毒 " + threats.get(i).getSummary();
            } else {
                threatTypes[i] = threats.get(i).getSummary();
            }
        }

        showThreatDialog(this);
    }

    /**
     * Both buttons dismiss the dialog and null it, so the next showThreatDialog builds a new one;
     * the uninstall button also finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnWhiteList:
            threatDialog.dismiss();
            threatDialog = null;

            break;
        case R.id.btnUninstall:
            threatDialog.dismiss();
            threatDialog = null;
            finish();
            break;

        default:
            break;
        }
    }
}
