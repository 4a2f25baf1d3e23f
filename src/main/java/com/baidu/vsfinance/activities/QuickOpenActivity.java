/*
 * Implements a screen that opens an account by binding a bank card through an SMS code. Card and
 * identity data come from the launching Intent, are shown read-only, and are sent with the mobile
 * number the user types. The mobile number and card number are encrypted before they go into
 * either network request. The flow is send code, then submit; the results are shown on
 * KhResultActivity. inputMobile is cached by validatePhone and read by both requests, and
 * submitting needs codeResponse unless the vendor is "10". The send-code button is re-enabled
 * through a countdown runnable that is posted on the shared main handler.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.ShortCutApplyRequest;
import com.baidu.vsfinance.requests.ShortCutVerifyRequest;
import com.baidu.vsfinance.response.QuickCodeResponse;
import com.baidu.vsfinance.response.QuickResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.util.StringUtils;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.evlavo.thirdtrade.common.InputParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuickOpenActivity extends BaseActivity implements View.OnClickListener {

    // UI控件
    private TextView nameView; // 姓名
    private TextView idNoView; // 身份证
    private TextView bankNameView; // 银行名称
    private TextView cardNoView; // 银行卡号
    private Button submitButton;
    private ImageView logoView;
    private EditText mobileInput;
    /**
     * Package-visible, unlike most views, and re-enabled or relabelled by handleCodeResponse when
     * a code request fails.
     */
    Button sendCodeButton;
    private EditText codeInput;
    private TextView bankTipView1;
    private TextView bankTipView2;
    private TextView tipView;
    /**
     * Shared by the phone check and the code request; hidden again whenever a click starts a new
     * action.
     */
    TextView smsErrorView; // 验证码错误
    TextView submitErrorView; // 提交错误

    // 前一个页面传入
    private String applyId;
    private String vendorId; // 供应商ID
    private String logoUrl;
    private String bankCode;
    private String mobile; // 银行卡预留手机号码
    private String userId; // 用户id
    private String accountName; // 用户名
    private String bankName; // 银行名称
    private String idNo; // 身份证
    private String cardNo; // 银行卡号
    private String cityId;
    private String provinceId;
    private String isBank;
    /**
     * Set only by validatePhone once the typed number passes the format check; requestSmsCode and
     * submitOpenAccount send this value, not the current field text.
     */
    private String inputMobile; // 用户在界面上新输入的手机号码

    // 加密工具
    private RSAUtil rsaUtil = new RSAUtil();

    // 网络 请求
    private ShortCutApplyRequest sendCodeRequest;// 短信验证提交
    /**
     * At most one request of each kind is kept; starting a new one breaks the previous one, and
     * onDestroy breaks both.
     */
    private ShortCutVerifyRequest submitRequest; // 申请开户提交

    // 返回结果
    QuickResponse quickResponse;
    /**
     * Stays null until a code request has answered; submitOpenAccount treats null as "no code
     * requested yet".
     */
    QuickCodeResponse codeResponse;

    // UI and handler
    private InputWatcher2 inputWatcher = new InputWatcher2(this);

    // 验证码倒计时（秒）
    int countdown = 30;
    /**
     * Posted on AppRuntime.mainHandler with a 1000 ms delay, so it must be removed in onDestroy or
     * it outlives the activity.
     */
    Runnable countdownRunnable = new CountdownTask(this);

    /**
     * Y positions of the last down and up touches; dispatchTouchEvent uses them to tell a tap from
     * a scroll.
     */
    float touchDownY = 0;
    float touchUpY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before initStatusBar, which shows those values and reads
        // isBank and mobile; initStatusBar must run before the vendor check, which uses
        // sendCodeButton.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_quickopen);
        readIntentExtras();
        initStatusBar();
        initTitleBar();
        if (!StringUtils.isEmpty(vendorId)) {
            // For vendor "10" the code button starts locked with a 15-second countdown instead of
            // the default 30, with no code request being sent.
            if (vendorId.equals("10")) {
                countdown = 15;
                sendCodeButton.setEnabled(false);
                AppRuntime.mainHandler.postDelayed(countdownRunnable, 1000);
            }
        }
    }

    @Override
    protected void onNotifiedCloseOpen() {
        finish();
    }

    @Override
    protected void onNotifiedCardInfo(Bundle response) {
        // A result of "HB99995" closes the screen; a null bundle, a missing result or any other
        // value leaves it open.
        if (response != null) {
            String result = response.getString("result");
            if (result != null) {
                if (result.equals("HB99995")) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onNotifiedOpAction(Bundle response) {
        if (response != null) {
            String result = response.getString("result");
            if (result != null) {
                if (result.equals("HB99995")) {
                    finish();
                }
            }
        }
    }

    /**
     * 初始化actionbar
     */
    private void initTitleBar() {
        showTitleText("开户");
        setTitleBackgroundColor(Color.rgb(2, 22, 46));
        getLeftButton().setImageResource(R.drawable.go_back);
        getLeftButton().setOnClickListener(this);
        getRightTextButton().setVisibility(View.VISIBLE);
        getRightTextButton().setText("关闭");
        getRightTextButton().setOnClickListener(this);
    }

    /**
     * Despite the name, this binds every form view, fills in the Intent data, wires the listeners
     * and sets the tip text.
     */
    private void initStatusBar() {
        nameView = (TextView) findViewById(R.id.quickopen_name);
        idNoView = (TextView) findViewById(R.id.quickopen_id_no);
        cardNoView = (TextView) findViewById(R.id.quickopen_card_no);
        bankNameView = (TextView) findViewById(R.id.quickopen_bank);
        logoView = (ImageView) findViewById(R.id.quickopen_logo);
        mobileInput = (EditText) findViewById(R.id.quickpen_mobile_input);
        sendCodeButton = (Button) findViewById(R.id.quickopen_send);
        codeInput = (EditText) findViewById(R.id.quickopen_sms_code_input);
        submitButton = (Button) findViewById(R.id.quickopen_submit_button);
        bankTipView1 = (TextView) findViewById(R.id.quick_sms_bank_tip1);
        tipView = (TextView) findViewById(R.id.quick_sms_tip);
        bankTipView2 = (TextView) findViewById(R.id.quick_sms_bank_tip2);
        submitErrorView = (TextView) findViewById(R.id.quopen_submit_error);
        smsErrorView = (TextView) findViewById(R.id.quopen_sms_error);
        nameView.setText(accountName);
        idNoView.setText(idNo);
        cardNoView.setText(cardNo);
        bankNameView.setText(bankName);
        AppRuntime.imageLoader.displayImage(logoUrl, logoView);
        mobileInput.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        bankTipView2.setOnClickListener(this);
        bankTipView1.setOnClickListener(this);
        // One watcher serves both inputs, so an edit in either field can refresh the submit
        // button.
        mobileInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);
        // isBank是是否显示验证银行卡，1显示，0或null或其他值不显示
        if (!StringUtils.isEmpty(isBank)) {
            if (isBank.equals("1")) {
                bankTipView1.setVisibility(View.VISIBLE);
                bankTipView2.setVisibility(View.VISIBLE);
            }
        }
        // 手机号
        if (!StringUtils.isEmpty(mobile)) {
            // Prefills the field with the reserved mobile from the Intent; a missing value leaves
            // it empty for the user to type.
            mobileInput.setText(mobile);
        }
        if (!StringUtils.isEmpty(mobile)) {
            mobileInput.setText(mobile);
        }
        setupTipText();
    }

    private void setupTipText() {
        String s = "\u8bf7\u8f93\u5165\u60a8\u94f6\u884c\u9884\u7559\u7684\u624b\u673a\u53f7\uff0c\u901a\u8fc7\u77ed\u4fe1\u9a8c\u8bc1\u7801\u7ed1\u5b9a\u3002";
        SpannableString ss = new SpannableString(s);
        // The three spans all cover characters 4 to 7 (end index 8 is exclusive), so only that
        // four-character run is bold, dark and larger.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 4, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), 4, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan takes pixels: with a 28 px base text size the run is drawn at 30 px.
        ss.setSpan(new AbsoluteSizeSpan((int) (tipView.getTextSize() + 2)),
                4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(ss);
    }

    /**
     * 更新提交按钮的状态。
     */
    final void updateSubmitButton() {
        // Both fields are trimmed, so input of only spaces counts as empty and keeps submit
        // disabled.
        if (!StringUtils.isEmpty(mobileInput.getText().toString().trim())
                && !StringUtils.isEmpty(codeInput.getText().toString().trim())) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 读取Intent中的Extras
     */
    private void readIntentExtras() {
        // Any missing extra is left null; later code checks the fields it needs with
        // StringUtils.isEmpty.
        mobile = getIntent().getStringExtra("mobile"); // 银行预留手机号
        cardNo = getIntent().getStringExtra("cardNo");
        accountName = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("idNo");
        bankName = getIntent().getStringExtra("bankName");
        applyId = getIntent().getStringExtra("apply_id");
        provinceId = getIntent().getStringExtra("provinceId");
        cityId = getIntent().getStringExtra("cityId");
        logoUrl = getIntent().getStringExtra("logoUrl");
        vendorId = getIntent().getStringExtra("vendor_id");
        bankCode = getIntent().getStringExtra("bankCode");
        userId = getIntent().getStringExtra("userId");
        isBank = getIntent().getStringExtra("is_bank");
    }

    /**
     * The cancel button gets DismissPopupListener and the confirm button gets QuitOpenListener;
     * both are handed this activity.
     */
    private void showCancelDialog() {
        showPopupDialog("取消", "确定", "您是否要取消开户", new DismissPopupListener(
                this), new QuitOpenListener(this), false, false, true);
    }

    private void startSendCode() {
        if (validatePhone()) {
            smsErrorView.setVisibility(View.INVISIBLE);
            // The button is locked before the request starts so repeated taps cannot send several
            // code requests; handleCodeResponse unlocks it.
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText("正在获取验证码");
            requestSmsCode();
        }
    }

    private boolean validatePhone() {
        boolean isValid = false;
        String mob = mobileInput.getText().toString();
        // An empty number and a badly formed number get the same message; inputMobile keeps its
        // old value in both cases.
        if (StringUtils.isEmpty(mob)) {
            smsErrorView.setVisibility(View.VISIBLE);
            smsErrorView.setText("请输入正确的手机号");
        } else if (!StringUtils.isMobileNumber(mob)) {
            smsErrorView.setVisibility(View.VISIBLE);
            smsErrorView.setText("请输入正确的手机号");
        } else {
            // The untrimmed text is cached, and requests send it as typed.
            inputMobile = mob;
            isValid = true;
        }
        return isValid;
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // OnClickListener Implementations
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                // The back button leaves at once, while the right-hand close button asks for
                // confirmation first.
                finish();
                break;
            case R.id.right_text_btn: // 取消
                showCancelDialog();
                break;
            case R.id.quickopen_send: // 发送验证码
                // The send button clears only the submit error, since startSendCode itself hides
                // or sets the SMS error.
                submitErrorView.setVisibility(View.INVISIBLE);
                startSendCode();
                break;
            case R.id.quickopen_submit_button: // 提交开户申请
                smsErrorView.setVisibility(View.INVISIBLE);
                submitErrorView.setVisibility(View.INVISIBLE);
                submitOpenAccount();
                break;

            case R.id.quick_sms_bank_tip1:
            case R.id.quick_sms_bank_tip2:
                smsErrorView.setVisibility(View.INVISIBLE);
                submitErrorView.setVisibility(View.INVISIBLE);
                verifyCard();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void verifyCard() {
        HBBindCardUtil.init(getBaseContext());
        String apply_id = applyId;
        // The external id is a fixed prefix followed by the userId from the Intent.
        String external_id = "baidu" + userId;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String transfer_datetime = df.format(new Date());
        String identification_no = idNo;
        String id_holder = accountName;
        String bank_account_no = cardNo;
        String openbank_no = bankCode;
        String openbank_name = bankName;
        String mobile_no = mobile;
        // This check uses the reserved mobile from the Intent, not the number typed on screen, so
        // it does not depend on validatePhone.
        if (StringUtils.isEmpty(mobile)) {
            Toast.makeText(getApplicationContext(),
                    "绑卡手机号码有误，请返回绑卡页面重试", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The same timestamp is passed in two positions; the remaining arguments are fixed
            // literals.
            InputParams params = new InputParams(apply_id, external_id,
                    "0.0.0.0", transfer_datetime, "bd001", "0",
                    identification_no, id_holder, bank_account_no,
                    openbank_no, openbank_name, mobile_no, transfer_datetime,
                    "30", "", "", "");
            params.setUiCode(String.valueOf(1));
            HBBindCardUtil.veriyCard(this, params, false);
        }
    }

    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean flag = false;
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard is only hidden for text input.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict: for a field at left 100, top 200, 300 wide and 50 high, a touch
            // counts as inside only when 100 < x < 400 and 200 < y < 250, so edge touches count as
            // outside.
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && event.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchUpY = event.getY();
                // A release within 80 px of the press counts as a tap: a 60 px move gives 60 *
                // 0.25 = 15 < 20.
                if (((Math.abs(touchUpY - touchDownY)) * 0.25F) < 20) {
                    View v = getCurrentFocus();
                    if (isTouchOutsideEditText(v, event)) {
                        InputMethodManager getManager = (InputMethodManager) this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getManager != null) {
                            // v cannot be null here, because isTouchOutsideEditText returns false
                            // for a null view.
                            getManager.hideSoftInputFromWindow(
                                    v.getWindowToken(), 0);
                        }
                    }
                    return super.dispatchTouchEvent(event);
                } else {
                    // A longer move is treated as a scroll; the positions are reset and the event
                    // falls through to the window dispatch below.
                    touchDownY = 0;
                    touchUpY = 0;
                }
        }
        // Both this fall-through and the non-up actions go to the window first and then to
        // onTouchEvent, the same order the base Activity dispatch uses.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownRunnable is cleared after removal so the null check keeps this safe to run once
        // only.
        if (countdownRunnable != null) {
            AppRuntime.mainHandler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
        if (submitRequest != null) {
            submitRequest.breakHttpTask();
            submitRequest = null;
        }
        if (sendCodeRequest != null) {
            sendCodeRequest.breakHttpTask();
            sendCodeRequest = null;
        }
    }

    final void handleCodeResponse() {
        if (codeResponse != null) {
            // An empty result is a failure: the button is unlocked and a default message is filled
            // in when the server sent none.
            if (StringUtils.isEmpty(codeResponse.getResult())) {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
                smsErrorView.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(codeResponse.getMessage())) {
                    codeResponse.setMessage("验证码获取失败，请重试");
                }
                smsErrorView.setText(codeResponse
                        .getMessage());
            } else {
                // Result "0" already counts as a successful opening, so the result screen opens
                // directly from the code step.
                if (codeResponse.getResult().equals("0")) {
                    Intent intent = new Intent(QuickOpenActivity.this,
                            KhResultActivity.class);
                    if (!StringUtils.isEmpty(codeResponse.getPhone())) {
                        intent.putExtra("hasQuestion", true);
                        intent.putExtra("mobile", codeResponse.getPhone());
                    }
                    intent.putExtra("title", "开户申请成功");
                    intent.putExtra("img_type", 1);
                    intent.putExtra("reason", codeResponse.getMessage());
                    intent.putExtra("cardNo", cardNo);
                    startActivity(intent);
                } else if (codeResponse.getResult().equals("1")) {
                    // Result "1" means the code was sent; the button stays locked for a 60-second
                    // countdown driven by countdownRunnable.
                    countdown = 60;
                    if (countdown > 0) {
                        sendCodeButton.setText(countdown + "秒后重新获取");
                        sendCodeButton.setEnabled(false);
                        AppRuntime.mainHandler.postDelayed(countdownRunnable,
                                1000);
                    } else {
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText("获取验证码");
                    }
                } else { // 返回的参数异常等情况
                    smsErrorView.setVisibility(View.VISIBLE);
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("获取验证码");
                    if (StringUtils.isEmpty(codeResponse.getMessage())) {
                        codeResponse.setMessage("验证码获取失败，请重试");
                    }
                    smsErrorView.setText(codeResponse
                            .getMessage());
                }
            }
        }
    }

    private void requestSmsCode() {
        // Any earlier code request still running is broken first, so only the newest answer is
        // handled.
        if (sendCodeRequest != null) {
            sendCodeRequest.breakHttpTask();
            sendCodeRequest = null;
        }
        // A missing card number is reported before the mobile, so when both are missing only the
        // card message shows.
        if (StringUtils.isEmpty(cardNo)) {
            smsErrorView.setVisibility(View.VISIBLE);
            smsErrorView.setText("银行卡信息有误，请返回重新填写");
        } else if (StringUtils.isEmpty(inputMobile)) {
            smsErrorView.setVisibility(View.VISIBLE);
            smsErrorView.setText("手机号信息有误，请返回重新填写");
        } else {
            try {
                sendCodeRequest = new ShortCutApplyRequest(applyId, vendorId,
                        bankCode, rsaUtil.encryptString(cardNo),
                        rsaUtil.encryptString(inputMobile), provinceId,
                        cityId);
            } catch (Exception e) {
                smsErrorView.setVisibility(View.VISIBLE);
                smsErrorView.setText("银行卡信息有误，请返回重新填写");
                // The send button stays disabled here, because this error path does not re-enable
                // it.
                return;
            }
            sendCodeRequest.StartRequest(new QuickCodeCallback2(this));
        }
    }

    final void showResult() {
        if (quickResponse != null) {
            Intent intent = new Intent(QuickOpenActivity.this, KhResultActivity.class);
            // An empty result means the application is still in progress (img_type 2); "0" is
            // success (img_type 1, with cardNo) and "1" is failure (img_type 3).
            if (StringUtils.isEmpty(quickResponse.getResult())) {
                if (!StringUtils.isEmpty(quickResponse.getPhone())) {
                    intent.putExtra("hasQuestion", true);
                    intent.putExtra("mobile", quickResponse.getPhone());
                }
                intent.putExtra("title", "开户申请处理中");
                intent.putExtra("img_type", 2);
                intent.putExtra("reason", quickResponse.getMessage());
            } else if ("0".equals(quickResponse.getResult())) {
                if (!StringUtils.isEmpty(quickResponse.getPhone())) {
                    intent.putExtra("hasQuestion", true);
                    intent.putExtra("mobile", quickResponse.getPhone());
                }
                intent.putExtra("title", "开户申请成功");
                intent.putExtra("img_type", 1);
                intent.putExtra("reason", quickResponse.getMessage());
                intent.putExtra("cardNo", cardNo);
            } else if ("1".equals(quickResponse.getResult())) {
                if (!StringUtils.isEmpty(quickResponse.getPhone())) {
                    intent.putExtra("hasQuestion", true);
                    intent.putExtra("mobile", quickResponse.getPhone());
                }
                intent.putExtra("title", "开户申请失败");
                intent.putExtra("img_type", 3);
                intent.putExtra("reason", quickResponse.getMessage());
            }
            // A result other than empty, "0" or "1" still opens the result screen, with no title,
            // image type or reason extras.
            startActivity(intent);
        }
    }

    private void submitOpenAccount() {
        if (submitRequest != null) {
            submitRequest.breakHttpTask();
            submitRequest = null;
        }
        if (StringUtils.isEmpty(cardNo)) {
            submitErrorView.setVisibility(View.VISIBLE);
            submitErrorView.setText("银行卡信息有误，请返回重新填写");
        } else if (!StringUtils.isEmpty(inputMobile) || validatePhone()) {
            String code = "";
            if (codeResponse == null) { // 尚未获取短信验证码
                if ("10".equals(vendorId)) { // 供应商10无需获取验证码
                    code = "";
                } else {
                    submitErrorView.setVisibility(View.VISIBLE);
                    submitErrorView.setText("请先通过获取验证码，申请开户流程");
                    return;
                }
            } else {
                // The submit sends the task id from the code response together with the code the
                // user typed.
                code = codeResponse.getTask_id();
            }
            try {
                // apply_id bankCode 公钥加密 短信验证码
                submitRequest = new ShortCutVerifyRequest(applyId, vendorId,
                        bankCode, rsaUtil.encryptString(cardNo),
                        rsaUtil.encryptString(inputMobile), code, codeInput
                        .getText().toString());
            } catch (Exception e) {
                // An encryption failure aborts before the loading dialog is shown, so there is
                // nothing to dismiss; the error text is shown instead.
                submitErrorView.setVisibility(View.VISIBLE);
                submitErrorView.setText("银行卡信息有误，请返回重新填写");
                return;
            }
            // The loading dialog is shown only after the request object has been built, just
            // before the request starts.
            showLoadingProgress("正在提交开户申请...", null);
            submitRequest.StartRequest(new QuickOpenCallback(this));
        } else {
            // Reached when no number is cached and validatePhone fails; validatePhone has already
            // shown its own SMS error as well.
            submitErrorView.setVisibility(View.VISIBLE);
            submitErrorView.setText("输入的手机号码有误，请重新输入");
        }
    }
}
