/*
 * Runs the fund purchase screen, from the fund identifiers in the launching intent to a finished
 * order. onCreate reads the extras, binds the views, starts a background security scan and
 * requests the bound-card list; the list's response fills selectedCard, cardLimit, the agreement
 * and the redeem choice. A tap on buy passes the agreement, card, redeem-choice and amount checks
 * before opening a dialog for the payment password and SMS code. After that, createOrder obtains
 * orderNo and submitPay sends the RSA-encrypted password for that order. handlePayResult and
 * handleOrderResult then open the success or failure screen, or post a poll 3000 ms later through
 * requestOrder, which gives up once waitedMillis reaches REQUEST_TIME. onDestroy cancels every
 * pending request and sets destroyed, which stops late polls.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.seclab.sps.sdk.SpsController;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.seclab.sps.sdk.ThreatGroup;
import com.baidu.seclab.sps.sdk.ThreatInfo2;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.AgreementActivity;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.BindCardListActivity;
import com.baidu.vsfinance.activities.NewBindCardActivity;
import com.baidu.vsfinance.activities.OpenAccountActivity;
import com.baidu.vsfinance.activities.PayFailActivity;
import com.baidu.vsfinance.activities.PaySuccessActivity;
import com.baidu.vsfinance.activities.WebViewActivity;
import com.baidu.vsfinance.models.Agreement;
import com.baidu.vsfinance.models.Card;
import com.baidu.vsfinance.models.ThreatInfo;
import com.baidu.vsfinance.requests.GetBindCardListRequest;
import com.baidu.vsfinance.requests.GetCodeRequest;
import com.baidu.vsfinance.requests.MakeOrderRequest;
import com.baidu.vsfinance.requests.OrderRequest;
import com.baidu.vsfinance.requests.PayRequest;
import com.baidu.vsfinance.response.MakeOrderResponse;
import com.baidu.vsfinance.safe.RotatingProgressBar;
import com.baidu.vsfinance.threats.ThreatListAdapter;
import com.baidu.vsfinance.util.RSAUtil;
import com.baidu.vsfinance.wealth.response.model.RedeemType;
import com.baidu.vsfinance.wealth.security.SmsCodeObserver;
import com.common.Log.LogUtil;
import com.common.net.HttpClientWrapper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金购买Activity
 */
public class WealthBuyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    /**
     * Fields without private access (amountEditText, buyButton, payDialog and others) can be
     * reached by the helper classes that are built with this activity and live in the same
     * package.
     */
    EditText amountEditText;
    Button buyButton;
    private RelativeLayout bankCardLayout; // 银行卡布局
    AlertDialog payDialog; // 密码输入对话框
    View payDialogView; // 密码输入对话框布局
    LinearLayout layoutContainer;

    private ImageView agreementCheckBox; // 购买协议复选框
    private TextView agreementLabel; // 购买协议标签
    private TextView agreementLink; // 购买协议链接
    private RelativeLayout agreementLayout; // 包含上面三个元素的布局

    TextView errorTextView;
    private TextView redeemTipTextView;
    private RadioButton redeemFirstRadio;
    private RadioButton redeemSecondRadio;

    private String fundCode; // 基金代码
    String vendorId;
    private String minAmount; // 起购金额
    /**
     * Not assigned in this class; the amount sent with the order is read straight from
     * amountEditText.
     */
    double buyAmount; // 购买金额
    String store; // 第三方存管名称
    /**
     * Copied from the selected card in showSelectedCard; validateAmount disables the buy button
     * when the entered amount is larger than this value.
     */
    String cardLimit;

    /**
     * Stays null until showSelectedCard picks a card; the buy button, createOrder, submitPay and
     * onNotifiedCloseOpen all treat null as "no account opened".
     */
    private Card selectedCard; // 银行卡信息

    GetBindCardListRequest bindCardListRequest;
    GetCodeRequest getCodeRequest;
    MakeOrderRequest makeOrderRequest;
    PayRequest payRequest;
    /**
     * Holds the order number returned by the make-order call; createOrder only starts a new order
     * while this is empty, and submitPay only pays while it is set.
     */
    String orderNo; // 订单号
    /**
     * Increased before each order query and passed as a string to that query's callback, so each
     * query carries its own number.
     */
    long orderRequestId = 0L; // 查询订单请求号
    OrderRequest orderRequest; // 查询订单请求
    /**
     * Used without a null check in onClick and onActivityResult, so those paths rely on the
     * card-list response having arrived first.
     */
    GetBindCardListRequest.GetBindCardResponse bindCardResponse; // 绑定银行卡列表
    OrderRequest.OrderResponse orderResponse; // 查询订单响应

    /**
     * Registered on the SMS inbox the first time the password dialog opens, and unregistered in
     * onDestroy.
     */
    private SmsCodeObserver smsObserver; // 验证码内容监听类
    private AlertDialog messageDialog;
    private AlertDialog threatDialog;
    private View messageDialogView;
    private View threatDialogView;
    SpsController scanManager; // 安全扫描控制

    private AmountTextWatcher amountWatcher; // 输入金额时，输入框监听类
    /**
     * Replaced with a new list by parseThreats; only entries with security level 3 or higher are
     * kept.
     */
    List<ThreatInfo> threatList = new ArrayList<ThreatInfo>(); // 威胁列表

    /**
     * Set when the redeem-choice error is shown, so that tapping a redeem radio can clear the
     * error again.
     */
    private boolean errorShown = false; // 是否显示输入金额的错误提示
    boolean hasAgreement; // 是否有协议
    private boolean agreementChecked; // 协议是否选中
    private int agreementType;
    private String agreementUrl = "";
    /**
     * Set by initRedeemType: 1 or 0 according to the server's is_check flag, and -1 for first-time
     * buyers, which leaves the redeem tip untouched when a radio is tapped.
     */
    private int redeemStatus = -1; // 到期赎回类型（-1 初始状态）
    private String redeemTip = "";// 到期赎回提示

    private long payRequestId = 0L; // 支付请求号
    /**
     * Encrypts the payment password in submitPay before it is sent.
     */
    private RSAUtil rsaUtil = new RSAUtil(); // rsa加密

    /**
     * readIntentExtras must run before initStatusBar, because the amount hint built there uses
     * minAmount. The screen closes only when both vendorId and fundCode are empty; either one
     * alone is enough to load the purchase info.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth_buy);
        AppRuntime.getInstance().setContext(this);

        readIntentExtras(); // 获取外部传入参数
        initStatusBar();
        initTitleBar();
        if (StringUtils.isEmpty(vendorId) && StringUtils.isEmpty(fundCode)) {
            Toast.makeText(this, "获取基金错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            loadBuyInfo();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The overlay set here is the layout that hideOverlay dismisses; hiding it also starts
        // loading the purchase info.
        setOverlayLayout(R.layout.layout_progress_overlay);
        super.showTitleText("购买");
        backButton = getLeftButton();
        getLeftButton().setImageResource(R.drawable.title_back);
        backButton.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    @SuppressLint("InflateParams")
    private void initStatusBar() {

        // Inflates the message and password dialog views once here; showMessageDialog reuses
        // messageDialogView, while showPasswordDialog3 inflates a new payDialogView whenever it
        // builds a new payDialog.
        layoutContainer = (LinearLayout) this.findViewById(R.id.container_wealth_buy);
        bankCardLayout = (RelativeLayout) findViewById(R.id.bank_card_layout);
        errorTextView = (TextView) this.findViewById(R.id.buy_error_tip);
        amountEditText = (EditText) this.findViewById(R.id.buy_amount);
        buyButton = (Button) this.findViewById(R.id.buy_confirm);
        redeemTipTextView = (TextView) this.findViewById(R.id.wealth_buy_redeem_tip_text);
        redeemFirstRadio = (RadioButton) this.findViewById(R.id.wealth_buy_redeem_first_radio);
        redeemSecondRadio = (RadioButton) this.findViewById(R.id.wealth_buy_redeem_second_radio);

        bankCardLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        redeemFirstRadio.setOnClickListener(this);
        redeemSecondRadio.setOnClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        messageDialogView = inflater.inflate(R.layout.confirm_dialog, null);
        payDialogView = inflater.inflate(R.layout.layout_common_dialog, null);
        amountWatcher = new AmountTextWatcher(this);
        amountEditText.addTextChangedListener(amountWatcher);
        if (StringUtils.isEmpty(minAmount)) {
            minAmount = "0.00";
        }
        // With the intent value "100", the hint reads "起购金额100元"; an empty extra has already been
        // turned into "0.0" by readIntentExtras.
        amountEditText.setHint("起购金额" + minAmount + "元");

        agreementCheckBox = (ImageView) this.findViewById(R.id.wealth_agreement_selected);
        agreementLabel = (TextView) this.findViewById(R.id.wealth_agreement_pre);
        agreementLink = (TextView) this.findViewById(R.id.wealth_agreement_link);
        agreementLayout = (RelativeLayout) this.findViewById(R.id.wealth_agreement_content);
    }

    /**
     * 读取从外部传入的参数
     */
    private void readIntentExtras() {
        // An empty or missing appAmt extra becomes "0.0", so minAmount is never empty after this
        // method and the later minimum-amount comparison can always parse it.
        Intent intent = this.getIntent();
        vendorId = intent.getStringExtra("vendorId");
        fundCode = intent.getStringExtra("fundCode");
        minAmount = intent.getStringExtra("appAmt");
        if (StringUtils.isEmpty(minAmount)) {
            minAmount = "0.0";
        }
        // Starts the non-deep flag set scan as soon as the extras have been read, before any views
        // are bound.
        initScanner(false);
    }

    /**
     * 初始化扫描控制
     */
    private void initScanner(boolean deepScan) {
        // Any running controller is stopped and dropped before the shared instance is fetched
        // again, so two scans are never driven by this field at the same time. The deepScan
        // argument only chooses between two flag values.
        if (scanManager != null) {
            scanManager.stop();
            scanManager = null;
        }
        scanManager = SpsControllerImpl.getInstance(this);
        int flag = deepScan ? 13 : 5;
        scanManager.setScanFlags(flag);
        scanManager.setDeepScan(true);
        scanManager.scanWithFlags(7);
    }

    /**
     * Request code 1 matches the card-list screen started from onClick. An "isAddCard" result
     * opens the bind-card screen, but only when vendorId is known. Any other result shows the card
     * at the returned "index", which defaults to 0 when it is missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            boolean isAddCard = data.getBooleanExtra("isAddCard", false);
            if (isAddCard) { // 点击添加银行卡
                if (!StringUtils.isEmpty(vendorId)) {
                    Intent intent = new Intent(WealthBuyActivity.this, NewBindCardActivity.class);
                    intent.putExtra("vendor_id", vendorId);
                    startActivity(intent);
                }
            } else { // 点击返回
                int position = data.getIntExtra("index", 0); // 获取选择的银行卡位置
                showSelectedCard(bindCardResponse.getList(), position, bindCardResponse);
            }
        }
    }

    /**
     * Each pending HTTP task is broken and its field set to null, so late responses find no live
     * request. The countdown runnable is taken off the shared main handler here, but delayed order
     * polls are not; requestOrder checks destroyed and returns early instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppRuntime.mainHandler.removeCallbacks(pendingTask);
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (threatDialog != null && threatDialog.isShowing()) {
            threatDialog.dismiss();
            threatDialog = null;
        }
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
            payDialog = null;
        }
        if (getCodeRequest != null) {
            getCodeRequest.breakHttpTask();
            getCodeRequest = null;
        }
        if (bindCardListRequest != null) {
            bindCardListRequest.breakHttpTask();
            bindCardListRequest = null;
        }
        destroyed = true;
        if (makeOrderRequest != null) {
            makeOrderRequest.breakHttpTask();
            makeOrderRequest = null;
        }
        if (payRequest != null) {
            payRequest.breakHttpTask();
            payRequest = null;
        }
        if (orderRequest != null) {
            orderRequest.breakHttpTask();
            orderRequest = null;
        }
        if (scanManager != null) {
            scanManager.stop();
            scanManager = null;
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        smsObserver = null;
    }

    /**
     * Each time the overlay is hidden the purchase info is loaded, but loadBuyInfo only sends a
     * request while bindCardListRequest is null, so repeated hides do not stack requests.
     */
    @Override
    public void hideOverlay() {
        super.hideOverlay();
        loadBuyInfo();
    }

    /**
     * Closes the screen only when no card was ever selected, that is, when the user has no account
     * to buy with.
     */
    @Override
    protected void onNotifiedCloseOpen() { // 如果银行卡为空
        if (selectedCard == null) {
            this.finish();
        }
    }

    /**
     * The buy button checks its conditions in this order: agreement ticked, card present, redeem
     * choice made, and only then submitBuy. The first one that fails shows its own hint and stops
     * the purchase.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) { // 导航条返回
            this.onBackPressed();
        } else if (v == bankCardLayout && bindCardResponse.getList() != null) { // 点击银行卡信息
            Intent intent = new Intent(WealthBuyActivity.this, BindCardListActivity.class);
            ArrayList<Card> cardList = new ArrayList<Card>();
            cardList.addAll(bindCardResponse.getList());
            intent.putParcelableArrayListExtra("cardlist", cardList); // 将银行卡列表带过去
            intent.putExtra("allow_open", bindCardResponse.getAllow_open()); // 是否有开户信息
            intent.putExtra("store", store); // 第三方存管名称
            this.startActivityForResult(intent, 1);
        } else if (v == buyButton) { // 点击购买按钮
            // Turning the agreement label red is the only sign that the agreement is unticked;
            // toggleAgreement sets it back to the normal colour.
            if (hasAgreement && !agreementChecked) { // 协议未勾选
                agreementLabel.setTextColor(Color.rgb(255, 0, 0));
            } else if (selectedCard == null) { // 没有开户
                Toast.makeText(getApplicationContext(), "您没有开户", Toast.LENGTH_SHORT).show();
            } else if (!redeemFirstRadio.isChecked() && !redeemSecondRadio.isChecked()) { // 未选赎回方式
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText("请选择到期赎回方式");
                errorShown = true;
            } else {
                submitBuy(); // 提交购买
            }
        } else if (v == redeemFirstRadio || v == redeemSecondRadio) {
            if (errorShown) { // 去除错误提示
                errorTextView.setText("");
                errorTextView.setVisibility(View.GONE);
                errorShown = false;
            }
            // Chooses whether the tapped radio shows or hides the redeem tip. For example, with
            // redeemStatus 1, tapping the first radio hides the tip and tapping the second shows
            // it. With -1 (first-time buyer), neither radio changes the tip.
            if (v == redeemFirstRadio) {
                if (redeemStatus == 1) {
                    redeemTipTextView.setVisibility(View.INVISIBLE);
                } else if (redeemStatus == 0) {
                    redeemTipTextView.setText(redeemTip);
                    redeemTipTextView.setVisibility(View.VISIBLE);
                }
            } else {
                if (redeemStatus == 0) {
                    redeemTipTextView.setVisibility(View.INVISIBLE);
                } else if (redeemStatus == 1) {
                    redeemTipTextView.setText(redeemTip);
                    redeemTipTextView.setVisibility(View.VISIBLE);
                }
            }
        } else if (v == agreementCheckBox || v == agreementLabel) { // 取消或勾选协议
            // validateAmount runs right after the toggle because toggleAgreement sets the buy
            // button's enabled state from the checkbox alone, and the amount and card limit must
            // be checked again.
            toggleAgreement();
            validateAmount();
        } else if (v == agreementLink) { // 点击打开协议
            openAgreement();
        } else if (v.getId() == R.id.threat_dialog_cancel_button || v.getId() == R.id.threat_dialog_confirm_button) {
            if (threatDialog != null && threatDialog.isShowing()) {
                threatDialog.dismiss();
            }
        }
    }

    /**
     * 取消或勾选协议
     */
    private void toggleAgreement() {
        // Does nothing when the fund has no agreement. Otherwise it flips agreementChecked and
        // makes the buy button's enabled state match it.
        if (hasAgreement) {
            if (agreementChecked) {
                agreementChecked = false;
                agreementCheckBox.setImageResource(R.drawable.checked);
                buyButton.setEnabled(agreementChecked);
            } else {
                agreementChecked = true;
                agreementLabel.setTextColor(Color.rgb(58, 69, 105));
                agreementCheckBox.setImageResource(R.drawable.checked_green);
                buyButton.setEnabled(agreementChecked);
            }
        }
    }

    /**
     * 进行对输入金额的验证
     */
    private void validateAmount() {
        // An empty field disables the buy button. A badly formed amount only shows the error and
        // leaves the button as it was. A valid amount is compared with cardLimit: for example,
        // limit "5000" and amount "6000" disable the button, while "3000" enables it.
        if (StringUtils.isEmpty(amountEditText.getText().toString())) { // 处理金额为空的情况
            buyButton.setEnabled(false);
        } else if (!isValidAmount(amountEditText.getText().toString())) { // 输入无效金额
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText("请输入有效购买金额");
        } else { // 输入有效金额
            errorTextView.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(cardLimit)) { // 有银行卡限额
                // Both strings go through Double.valueOf, so cardLimit must be numeric whenever it
                // is non-empty.
                if (Double.valueOf(amountEditText.getText().toString()) > Double.valueOf(cardLimit)) {
                    buyButton.setEnabled(false); // 大于用户所用银行卡限额
                } else {
                    buyButton.setEnabled(true); // 在用户所用银行卡限额内
                }
            } else { // 没有银行卡限额
                buyButton.setEnabled(true);
            }
        }
    }

    /**
     * 打开协议
     */
    private void openAgreement() {
        // A link from the agreement wins over its type: applyAgreement stores one or the other,
        // and an empty agreementUrl falls back to the in-app agreement screen for agreementType.
        if (!StringUtils.isEmpty(agreementUrl)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", agreementUrl);
            this.startActivity(intent);
        } else {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("type", agreementType);
            this.startActivity(intent);
        }
    }

    /**
     * 初始化赎回方式
     */
    final void initRedeemType() {
        // Only the first entry of the redeem list is read. If its value is 1 and is_check is 1,
        // the first radio is checked and redeemStatus becomes 1. If its value is 1 and is_check is
        // 0, the second radio is checked with status 0. For any other value the radios are
        // swapped: is_check 1 checks the second radio with status 1, and is_check 0 checks the
        // first radio with status 0.
        if (bindCardResponse.getRedeem_type_list() != null && bindCardResponse.getRedeem_type_list().size() > 0) {
            if (bindCardResponse.getRedeem_type_list().get(0).getValue() == 1) {
                if (bindCardResponse.getRedeem_type_list().get(0).getIs_check() == 1) {
                    redeemFirstRadio.setChecked(true);
                    redeemSecondRadio.setChecked(false);
                    redeemStatus = 1;
                } else {
                    redeemFirstRadio.setChecked(false);
                    redeemSecondRadio.setChecked(true);
                    redeemStatus = 0;
                }
            } else {
                if (bindCardResponse.getRedeem_type_list().get(0).getIs_check() == 1) {
                    redeemFirstRadio.setChecked(false);
                    redeemSecondRadio.setChecked(true);
                    redeemStatus = 1;
                } else {
                    redeemFirstRadio.setChecked(true);
                    redeemSecondRadio.setChecked(false);
                    redeemStatus = 0;
                }
            }

            // 新手判断
            if (bindCardResponse.isFirstBuy()) {
                // First-time buyers keep the preselected radio but get status -1, so onClick never
                // changes the tip for them.
                redeemStatus = -1;
            }

            redeemTip = bindCardResponse.getRedeem_tip();
        }
    }

    /**
     * 判断输入的是否合法
     */
    private boolean isValidAmount(String amount) {
        // Accepts only plain digits, with or without a decimal part that has at least one digit:
        // "12" and "12.50" pass, while "12.", ".5", "-3" and "1,000" fail.
        boolean flag = false;
        flag = amount.matches("[\\d]+\\.([\\d]+)") || amount.matches("[\\d]+");
        return flag;
    }

    /**
     * On each ACTION_DOWN outside the focused edit text, hiding the keyboard is posted 50 ms
     * later. The event is still passed on to super, so the touch itself is handled normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在输入框外按下时隐藏输入法
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)) {
                AppRuntime.mainHandler.postDelayed(new InputDialogHideRunnable(this), 50);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否在输入框外点击
     */
    boolean isOutsideEditText(View view, MotionEvent ev) {
        // Returns false only when the focused view is an EditText and the touch lies strictly
        // inside its bounds in the window. For a field at left 100 with width 200, x = 150 is
        // inside, while x = 100 or x = 300 counts as outside. A null focus or a focused view that
        // is not an EditText counts as outside.
        if (view != null && (view instanceof EditText)) {
            int[] coordinate = { 0, 0 };
            view.getLocationInWindow(coordinate);
            int left = coordinate[0];
            int top = coordinate[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom ? false : true;
        }
        return true;
    }

    /**
     * 在布局中显示选中的银行卡信息
     *
     * @param cardList
     *            银行卡列表
     * @param index
     *            选中的银行卡位置
     * @param bindCardResponse
     *            绑定银行卡列表信息
     */
    void showSelectedCard(List<Card> cardList, int index, GetBindCardListRequest.GetBindCardResponse bindCardResponse) {
        // An index outside the list, or a null list, hides the whole card area, and selectedCard
        // keeps its earlier value.
        if (cardList != null && index >= 0 && index < cardList.size()) {
            ImageView rightIndicate = (ImageView) this.findViewById(R.id.show_card_next_indi);
            rightIndicate.setVisibility(View.VISIBLE);
            selectedCard = cardList.get(index);
            // The limit comes from the newly picked card, so validateAmount compares the amount
            // against the card now shown.
            cardLimit = selectedCard.getCard_limit(); //  银行卡限额
            if (selectedCard == null) { // 隐藏限额提示
                TextView tip1 = (TextView) this.findViewById(R.id.show_card_no_limit_text);
                tip1.setVisibility(View.GONE);
            } else if (selectedCard != null) {
                TextView bankName = (TextView) this.findViewById(R.id.show_card_bank_name);
                TextView cardTip1 = (TextView) this.findViewById(R.id.show_card_tip_1);

                bankName.setText(selectedCard.getBank_name());

                // formatFeeText may write "NaH" into an empty fee field of the card object itself,
                // so later reads of that card see the marker rather than an empty string.
                formatFeeText(cardTip1, selectedCard);

                bankName.setText(selectedCard.getBank_name());
                TextView cardTip2 = (TextView) this.findViewById(R.id.show_card_no_limit_text);
                cardTip2.setVisibility(View.VISIBLE);
                cardTip2.setText(selectedCard.getCard_limit_hint());
            }
            ImageView logo = (ImageView) this.findViewById(R.id.show_card_bank_logo);
            // The logo is loaded from the card's URL through the shared image loader into the logo
            // view.
            AppRuntime.imageLoader.displayImage(selectedCard.getLogo_url(), logo);
            bankCardLayout.setVisibility(View.VISIBLE);
        } else { // 没有绑定银行卡信息
            bankCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 提交购买
     */
    private void submitBuy() {
    	//检查非法输入
        if (!StringUtils.isEmpty(amountEditText.getText().toString())) { //有输入
            // Checks are made in this order: the amount format, an amount above zero, an amount
            // not below minAmount, and then a card response being present. Only when all pass does
            // the password dialog open, showing the amount followed by "元" and the masked phone
            // number.
            if (!this.isValidAmount(amountEditText.getText().toString())) {//金额非法
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText("请输入有效购买金额");
            } else {//金额合法
                errorTextView.setVisibility(View.GONE);
            	//根据金额调用接口
                if (Double.valueOf(amountEditText.getText().toString().trim()) <= 0) {
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText("请输入购买金额");
                } else if (!StringUtils.isEmpty(minAmount) && Float.valueOf(amountEditText.getText().toString()) < Float.valueOf(minAmount)) {
                	//小于起购金额
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText("本基金单次购买最低为" + minAmount + "元，请重新输入");
                    //正常输入
                } else if (bindCardResponse != null) { // 基金信息
                    String realPhone = bindCardResponse.getPhone();
                    // The dialog shows the masked number, while the real one is handed to the
                    // get-code listener.
                    String tipPhone = maskPhone(bindCardResponse.getPhone());
                    showPasswordDialog3("请输入支付密码", amountEditText.getText().toString() + "元", tipPhone, realPhone);
                } else {
                    Toast.makeText(getApplicationContext(), "银行卡信息有错误，请重新获取", Toast.LENGTH_SHORT).show();
                }
            }
        } else { // 没有输入
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText("请输入购买金额");
        }
    }

    /**
     * 显示购买确认窗口
     */
    @SuppressLint("InflateParams")
    void showPasswordDialog3(String type, String data, String tipPhone, String realPhone) {
        // Returns early on a finishing activity, because showing a dialog there is not possible.
        // An already showing dialog is dismissed and then shown again, so its dismiss listener
        // runs each time this is called.
        if (this.isFinishing()) {
            return;
        }
        com.baidu.mobstat.e.a(WealthBuyActivity.this, "quedinggoumai", "基金-购买基金");
        if (payDialog != null && payDialog.isShowing()) { // 如果PayDialog弹窗存在并且是打开状态
            payDialog.dismiss(); // 将PayDialog关闭
        }
        // The dialog and its view are built once. Later calls reuse the same dialog and its
        // dismiss listener and only reset the fields and click handlers below.
        if (payDialog == null) { // 如果PayDialog弹窗不存在
            payDialogView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
            payDialog = new AlertDialog.Builder(this).create();
            payDialog.setView(payDialogView, 0, 0, 0, 0);
            payDialog.setCanceledOnTouchOutside(false);
            payDialog.setOnDismissListener(new ClearOrderNoOnDismissListener(this));
        }

        final TextView tipEditText = (TextView) payDialogView.findViewById(R.id.common_dialog_error_text);
        final TextView getCodeButton = (TextView) payDialogView.findViewById(R.id.get_code_btn);
        final EditText codeEditText = (EditText) payDialogView.findViewById(R.id.common_dialog_sms_edittext);
        final EditText passwordEditText = (EditText) payDialogView.findViewById(R.id.common_dialog_password_edittext);
        payDialogView.setOnTouchListener(new InputDialogTouchListener(this, codeEditText));

        // All three inputs and the error line are cleared, so text from an earlier attempt never
        // carries over.
        tipEditText.setText("");
        codeEditText.setText("");
        passwordEditText.setText("");
        tipEditText.setVisibility(View.GONE);

        getCodeButton.setOnClickListener(new HideTipClickListener(this, tipEditText, realPhone));

        TextView payTypeText = (TextView) payDialogView.findViewById(R.id.common_dialog_move_hint_text);
        payTypeText.setText(type);
        TextView payDataText = (TextView) payDialogView.findViewById(R.id.common_dialog_title_amount);
        payDataText.setText(data);
        TextView payPhoneText = (TextView) payDialogView.findViewById(R.id.common_dialog_message);
        payPhoneText.setText(tipPhone);

        // 设置完成按钮
        Button confirmButton = (Button) payDialogView.findViewById(R.id.common_dialog_confirm_button);
        confirmButton.setOnClickListener(new PayInputClickListener(this, codeEditText, tipEditText, passwordEditText));

        // 设置取消按钮
        Button cancelButton = (Button) payDialogView.findViewById(R.id.common_dialog_cancel_button);
        cancelButton.setOnClickListener(new CancelPayClickListener(this, codeEditText, passwordEditText, tipEditText));

        if (!payDialog.isShowing()) {
            payDialog.show();
        }
        // The SMS observer is registered only once. Later calls point the same observer at the
        // code field of the current dialog view, which can be a new view once payDialog has been
        // rebuilt after onDestroy set it to null.
        if (smsObserver == null) {
            smsObserver = new SmsCodeObserver(WealthBuyActivity.this, AppRuntime.mainHandler, codeEditText);
            getContentResolver().registerContentObserver(Uri.parse("content://sms/inbox"), true, smsObserver);
        } else {
            smsObserver.setInputView(codeEditText);
        }
    }

    /**
     * 脱敏处理手机号
     *
     * @param phone
     *            传入手机号字符串
     * @return 脱敏后手机号字符串
     */
    String maskPhone(String phone) {
        // Keeps the first 3 and last 4 characters: "13812345678" becomes "138****5678". Strings of
        // 5 characters or fewer are returned unchanged. A 6-character "123456" gives
        // "123****3456", where the two kept parts overlap. The phone must not be null.
        String result = phone;
        if (phone.length() > 5) {
            String startString = phone.substring(0, 3);
            String endString = phone.substring(phone.length() - 4, phone.length());
            result = startString + "****" + endString;
        }
        return result;
    }

    /**
     * 格式化银行卡信息
     *
     * @param view
     *            银行卡费率文本
     * @param card
     *            银行卡信息
     */
    private void formatFeeText(TextView view, Card card) {
        // "NaH" marks a missing fee. If either fee is missing, only the card's last digits are
        // shown. Otherwise both fees must parse as doubles.
        if (StringUtils.isEmpty(card.getHbSubsFee())) {
            card.setHbSubsFee("NaH");
        }
        if (StringUtils.isEmpty(card.getSubsFee())) {
            card.setSubsFee("NaH");
        }
        if (card.getHbSubsFee().equals("NaH") || card.getSubsFee().equals("NaH")) {
            view.setText("尾号：" + card.getCard_no());
        } else {
            // A normal fee of 0 shows "免费" whatever the discounted fee is.
            if (Double.valueOf(card.getSubsFee()) == 0) { // 费率为0
                view.setText("尾号：" + card.getCard_no() + "  费率：免费");
            } else if (Double.valueOf(card.getSubsFee()) > 0) { // 费率为正
                double hbSubsFee = Double.valueOf(card.getHbSubsFee());
                double subsFee = Double.valueOf(card.getSubsFee());
                // When both fees are positive and different, the normal fee is struck through. For
                // example, card "1234", fee "0.6" and discounted fee "0.3" give "尾号：1234  费率：0.6%
                // 0.3%". The prefix is 12 characters long, so characters 12 to 15, the "0.6", are
                // crossed out.
                if (Double.valueOf(card.getHbSubsFee()) > 0 && hbSubsFee != subsFee) {
                    String tipText = "尾号：" + card.getCard_no() + "  费率：";
                    String feeText1 = "尾号：" + card.getCard_no() + "  费率："
                            + card.getSubsFee() + "%  " + card.getHbSubsFee() + "%";
                    SpannableString msp = new SpannableString(feeText1);
                    int start = tipText.length();
                    int length = card.getSubsFee().length();
                    // The span is applied, and the text set, only when the range from start to
                    // start + length lies inside the string; otherwise the view keeps its earlier
                    // text.
                    if (start < feeText1.length() && length < feeText1.length() && start < start + length
                            && start + length <= feeText1.length()) {
                        msp.setSpan(new StrikethroughSpan(), start, start + length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.setText(msp);
                    }
                } else if (hbSubsFee == subsFee) {
                    view.setText("尾号：" + card.getCard_no() + "  费率：" + card.getSubsFee() + "%");
                } else if (Double.valueOf(card.getHbSubsFee()) == 0) {
                    view.setText("尾号：" + card.getCard_no() + "  费率：免费");
                }
            }
        }
    }

    /**
     * 显示病毒风险提示
     *
     * @param activity
     *            当前运行在的activity
     */
    @SuppressLint("InflateParams")
    public void showThreatDialog(Activity activity) {
        // The view and dialog are built once and reused. The cancel and confirm buttons go to
        // onClick, which dismisses the dialog, and setCancelable(false) leaves those buttons as
        // the way to close it.
        if (threatDialogView == null) {
            threatDialogView = LayoutInflater.from(this).inflate(R.layout.confirm_threat_dialog, null);
        }
        if (threatDialog == null) {
            if (this.isFinishing()) {
                return;
            }
            threatDialog = new AlertDialog.Builder(this).create();
            threatDialog.setView(threatDialogView, 0, 0, 0, 0);
        }
        Button cancelButton = (Button) threatDialogView.findViewById(R.id.threat_dialog_cancel_button);
        Button confirmButton = (Button) threatDialogView.findViewById(R.id.threat_dialog_confirm_button);
        ListView threatListView = (ListView) threatDialogView.findViewById(R.id.dialog_content);
        if (threatList != null) {
            // A new adapter is built over the current threatList every time, so a list replaced by
            // parseThreats is what the dialog shows.
            threatListView.setAdapter(new ThreatListAdapter(this, threatList));
            threatListView.setOnItemClickListener(new ThreatItemClickListener(this));
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            threatDialog.setCancelable(false);
            threatDialog.show();
        }
    }

    /**
     * 显示病毒扫描结果
     */
    final void showThreats() {
        // Entries whose safe type is 8 get the "病毒 " prefix in the local array; the dialog itself
        // lists threatList through its adapter.
        CharSequence[] itemsArray = new CharSequence[threatList.size()];
        for (int i = 0; i < threatList.size(); i++) {
            if (threatList.get(i).getFromSafeType() == 8) {
                itemsArray[i] = "病毒 " + threatList.get(i).getSummary();
            } else {
                itemsArray[i] = threatList.get(i).getSummary();
            }
        }
        this.showThreatDialog(this);
    }

    /**
     * 显示详情小布窗口
     *
     * @param type
     *            小布窗口标题
     * @param data
     *            支付信息
     * @param showButton
     *            未使用
     * @param listener
     *            确认按钮监听事件
     */
    void showMessageDialog(String type, SpannableString data, boolean showButton, View.OnClickListener listener) {
        // The dialog reuses messageDialogView from initStatusBar. A null listener leaves the
        // confirm button's earlier handler in place, so passing one changes the button for all
        // later uses of this dialog.
        if (this.isFinishing()) {
            return;
        }
        if (messageDialog == null) {
            messageDialog = new AlertDialog.Builder(this).create();
            messageDialog.setView(messageDialogView, 0, 0, 0, 0);
            messageDialog.setCanceledOnTouchOutside(false);
        }
        TextView payTypeText = (TextView) messageDialogView.findViewById(R.id.message_dialog_title_text);
        payTypeText.setText(type);
        TextView payDataText = (TextView) messageDialogView.findViewById(R.id.dialog_content);
        payDataText.setText(data);
        Button confirmButton = (Button) messageDialogView.findViewById(R.id.message_dialog_confirm_button);
        if (listener != null) {
            confirmButton.setOnClickListener(listener);
        }
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    /**
     * 显示详情小布窗口
     *
     * @param type
     *            小布窗口标题
     * @param data
     *            支付信息
     * @param showButton
     *            未使用
     */
    private void showMessageDialog(String type, SpannableString data, boolean showButton) {
        // Calls the four-argument form with no listener, so the confirm button keeps whatever
        // handler it already had.
        showMessageDialog(type, data, showButton, null);
    }

    /**
     * 支付密码锁定窗口
     *
     * @param message
     *            提示窗口提示标语
     */
    private void showRetrieveDialog(String message) {
        // Left button "取消" dismisses the popup; right button "找回密码" goes to password recovery.
        // Shown when the password is locked.
        showPopupDialog("取消", "找回密码", message, new DismissPopupClickListener(this),
                new ChangeVendorPwdClickListener(this), false, false, true, new BuyPopupDismissListener(this));
    }

    /**
     * 输入密码错误提示窗口
     *
     * @param message
     *            提示窗口提示标语
     */
    private void showRetryPayDialog(String message, PayRequest.PayResponse response) {
        // Left button "重新输入" is given the pay response so that entering the password again can
        // continue the same payment; right button "忘记密码" goes to changing the password.
        showPopupDialog("重新输入", "忘记密码", message, new PayPasswordClickListener(this, response),
                new ChangePwdClickListener(this), false, false, true, new BuyPopupDismissListener2(this));
    }

    /**
     * 初始化并调用病毒扫描
     */
    final void scanThreats() {
        // Unlike initScanner, old callbacks are cleared before the progress bar is added, so only
        // this scan's progress view and the SpsCallback built on this activity receive its
        // updates.
        if (scanManager != null) {
            scanManager.stop();
            scanManager = null;
        }
        scanManager = SpsControllerImpl.getInstance(this);
        RotatingProgressBar progress = new RotatingProgressBar(this);
        scanManager.setScanFlags(5);
        scanManager.clearCallbacks();
        scanManager.setDeepScan(true);
        scanManager.addCallback(progress);
        scanManager.scan(new SpsCallback(this), 7);
    }

    /**
     * 将病毒扫描的结果转为威胁列表
     *
     * @return 是否有需要提示的威胁
     */
    boolean parseThreats(List threats) {
        // Each group becomes one ThreatInfo. Its first threat sets the type, summary, level and
        // detail, and each later threat adds its description on a new line. For a group with
        // levels 3 and 1, the level stays 3, the detail is "descA\ndescB", and the entry is kept.
        // Returns true only when at least one group reaches level 3.
        if (threats == null || threats.isEmpty()) {
            return false;
        } else {
            threatList = new ArrayList<ThreatInfo>();
            int count = 0;
            for (ThreatGroup i : (List<ThreatGroup>) threats) {
                ThreatInfo info = new ThreatInfo();
                info.setFromPackageName(i.getPackageName());
                count = 0;
                for (ThreatInfo2 j : (List<ThreatInfo2>) i.getThreatList()) {
                    if (count == 0) {
                        info.setFromSafeType(j.fromSafeType());
                        info.setSummary(j.getSummary());
                        info.setSecurityLevel(j.getSecurityLevel());
                        info.setDetail(j.getDescription());
                        count++;
                    } else {
                        info.setDetail(info.getDetail() + "\n" + j.getDescription());
                    }
                }
                if (info.getSecurityLevel() >= 3) {
                    threatList.add(info);
                }
            }
            if (threatList == null || threatList.isEmpty()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 显示购买协议
     */
    void applyAgreement(Agreement agreement) {
        // A non-empty link is stored as agreementUrl; otherwise only the type is kept for
        // openAgreement. The click listeners and the visible agreement row are set only when the
        // name is non-empty, so a nameless agreement shows a toast and stays hidden.
        if (agreement != null) {
            if (!StringUtils.isEmpty(agreement.getLink())) {
                agreementUrl = agreement.getLink();
            } else {
                agreementType = agreement.getType();
            }
            if (StringUtils.isEmpty(agreement.getName())) {
                Toast.makeText(this, "购买协议获取失败", Toast.LENGTH_SHORT).show();
            } else {
                agreementLink.setText(agreement.getName());
                agreementLink.setOnClickListener(this);
                agreementCheckBox.setOnClickListener(this);
                agreementLabel.setOnClickListener(this);
                agreementLayout.setVisibility(View.VISIBLE);
                agreementCheckBox.setVisibility(View.VISIBLE);
                agreementLabel.setVisibility(View.VISIBLE);
                agreementLink.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载购买相关信息
     */
    private void loadBuyInfo() {
        // Guarded by the request field, so only one card-list request is in flight. The callback
        // receives this activity and the progress shown here, and the request is broken in
        // onDestroy.
        if (bindCardListRequest == null) {
            showLoadingProgress("正在获取购买信息...", this);
            bindCardListRequest = new GetBindCardListRequest(vendorId, fundCode);
            bindCardListRequest.StartRequest(new BindCardListCallback(this));
        }
    }

    /**
     * Used both as the HTTP timeout set in submitPay and as the deadline after which requestOrder
     * stops polling and reports a network timeout.
     */
    private static final int REQUEST_TIME = 62000; // 过62秒就认为交易超时了

    /**
     * 申请验证码
     */
    void requestVerifyCode(String message) {
        // The get-code button is disabled and relabelled only when the password dialog is open, so
        // it cannot send a second request while this one is pending. The request is built with an
        // empty argument, and message is not used.
        showLoadingProgress("正在获取验证码...", new NoOpClickListener(this));
        if (payDialog != null && payDialog.isShowing()) {
            TextView getCodeButton = (TextView) payDialogView.findViewById(R.id.get_code_btn);
            getCodeButton.setEnabled(false);
            getCodeButton.setText("正在获取验证码...");
        }
        getCodeRequest = new GetCodeRequest("");
        getCodeRequest.StartRequest(new VerifyCodeCallback(this));
    }

    /**
     * Removed from the main handler in onDestroy, so a pending countdown step never runs on a
     * destroyed screen.
     */
    Runnable pendingTask = new VerifyCodeCountdownRunnable(this);

    int countdownSeconds = 60; // 倒计时60s

    /**
     * 创建订单
     *
     * @param payPassword
     *            密码
     * @param type
     *            类型
     */
    void createOrder(String payPassword, String type) {
        // A new order is made only when no make-order request exists and orderNo is empty, so
        // repeated confirms reuse the first order. The first radio sends redeem type "1" and
        // anything else sends "0". The password and type ride along in the callback.
        if (selectedCard == null) { // 没有选择银行卡
            Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
        } else if (makeOrderRequest == null && StringUtils.isEmpty(orderNo)) { // 下单请求不存在并且订单为空
            String redeemType = "0";
            if (redeemFirstRadio.isChecked()) {
                redeemType = "1";
            }
            makeOrderRequest = new MakeOrderRequest(fundCode, selectedCard.getUvb_id(), vendorId,
                    amountEditText.getText().toString(), redeemType, agreementChecked);
            showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...", false, null, new BreakPendingRequestsOnCancelListener(
                    this));
            makeOrderRequest.StartRequest(new MakeOrderCallback(this, payPassword, type));
        }
    }

    /**
     * 提交支付
     *
     * @param payPassword
     *            支付密码
     * @param type
     *            类型
     */
    final void submitPay(String payPassword, String type) {
        // Pays only once an order number exists and no pay request is in flight. If encryption
        // throws, it returns with no request, no toast and no progress shown.
        if (!StringUtils.isEmpty(orderNo)) { // 订单不为空
            if (payRequest != null) {
                LogUtil.verbose("VSFinanceHttp", "return");
                return;
            } else if (selectedCard == null) { // 没有选择银行卡
                Toast.makeText(getApplicationContext(), "没有银行卡信息", Toast.LENGTH_SHORT).show();
            } else {
                String realPassword = null;
                try {
                    realPassword = rsaUtil.encryptString(payPassword);
                } catch (Exception e1) {
                    return; // 出现异常，直接返回
                }
                com.baidu.mobstat.e.a(this, "querenzhifu", "支付-购买支付");
                if (payRequest != null) {
                    LogUtil.verbose("VSFinanceHttp", "return");
                } else {
                    // This static timeout is global, so every later request made through the
                    // wrapper also uses 62000 ms.
                    HttpClientWrapper.DEFAULT_TIMEOUT = REQUEST_TIME; // 设置超时时间
                    // The incremented id goes to the callback as a string, so each pay attempt can
                    // be told apart from earlier ones.
                    payRequestId++;
                    payRequest = new PayRequest(realPassword, type, orderNo);
                    showLoadingProgress("正在提交数据,请勿关闭此窗口或退出本窗口...", false, null,
                            new BreakBuyRequestsOnCancelListener(this));
                    payRequest.StartRequest(new PayRequestCallback(this, "" + payRequestId));
                }
            }
        }
    }

    /**
     * 处理下单结果
     *
     * @param response
     *            下单结果
     */
    void handleMakeOrderResult(MakeOrderResponse response) {
        // Result codes: empty gives a retry toast, "0" with an order number stores it once, "1"
        // shows the minimum-amount dialog, "5" shows the server message, "6" opens account
        // opening, and "7" shows a tip popup. Codes "0" and "6" leave the loading progress
        // showing.
        if (StringUtils.isEmpty(response.getResult())) { // 没有结果
            dismissLoadingProgress();
            Toast.makeText(getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
        } else if (response.getResult().equals("0") && !StringUtils.isEmpty(response.getOrder_no())) { // 返回订单号成功
            if (StringUtils.isEmpty(orderNo)) {
                orderNo = response.getOrder_no();
            }
        } else if (response.getResult().equals("1")) { // 购买金额小于起购金额
            dismissLoadingProgress();
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            // The last appAmt-length characters of the message are coloured blue. For a message
            // ending in "1000.00" with appAmt "1000.00", the last 7 characters are blue. The
            // message must end with, and be at least as long as, appAmt, or setSpan gets a
            // negative start.
            String buyAmount = response.getMsg();
            SpannableString buyAmountSpan = new SpannableString(buyAmount);
            buyAmountSpan.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0xFF)), buyAmount.length()
                    - response.getAppAmt().length(), buyAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            showMessageDialog("购买金额小于起购金额", buyAmountSpan, false);
        } else if (response.getResult().equals("5")) {
            dismissLoadingProgress();
            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (response.getResult().equals("6")) { // 跳转到开户页面
            Intent intent = new Intent(this, OpenAccountActivity.class);
            intent.putExtra("vendor_id", vendorId);
            this.startActivity(intent);
        } else if (response.getResult().equals("7")) {
            dismissLoadingProgress();
            showPopDialog("温馨提示", response.getMsg(), "知道了", false, new DismissPopClickListener(this),
                    null);
        }
    }

    /**
     * 处理支付结果
     *
     * @param response
     *            支付结果
     */
    void handlePayResult(PayRequest.PayResponse response) {
        // "0" opens the success screen and "4" opens the failure screen, both finishing this one.
        // "2" shows the error inside the password dialog, "3" handles a wrong password, and "1"
        // and "5" show messages. "6" and any unknown code post a follow-up 3000 ms later instead
        // of ending the flow.
        if (StringUtils.isEmpty(response.getResult())) { // 没有结果
            dismissLoadingProgress();
            Toast.makeText(getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
        } else if (response.getResult().equals("0")) { // 支付成功
            dismissLoadingProgress();
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("result", true);
            intent.putExtra("amount", response.getAmount());
            intent.putExtra("op_date", response.getOp_date());
            Bundle bundle = new Bundle();
            String[] confirmDate = response.getConfirm_date();
            bundle.putStringArray("confirm_date", confirmDate);
            intent.putExtra("bundle", bundle);
            intent.putExtra("message", response.getMessage());
            intent.putExtra("phone", response.getPhone());
            this.startActivity(intent);
            finish();
        } else if (response.getResult().equals("2")) { // 在密码窗口中提示错误
            dismissLoadingProgress();
            if (payDialog != null && payDialog.isShowing()) {
                dismissLoadingProgress();
                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                TextView titleText = (TextView) payDialogView.findViewById(R.id.common_dialog_error_text);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(response.getMsg());
            }
        } else if (response.getResult().equals("3")) { // 支付密码错误
            dismissLoadingProgress();
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            // A total error count above its limit locks the password. Otherwise the remaining
            // tries are the daily limit minus the daily count: limit 5 and count 3 give "还可以输入2次".
            // A daily count at or above its limit also locks.
            if ((response.getAll_error_num() > response.getAll_error_num_limit())) {
                showRetrieveDialog("支付密码已被锁定，建议您找回密码");
            } else if (response.getDr_error_num_limit() > response.getDr_error_num()) {
                showRetryPayDialog("支付密码错误，您还可以输入"
                        + (response.getDr_error_num_limit() - response.getDr_error_num()) + "次",
                        response);
            } else {
                showRetrieveDialog("支付密码已被锁定，建议您找回密码");
            }
        } else if (response.getResult().equals("4")) { // 支付失败
            dismissLoadingProgress();

            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }

            Intent intent = new Intent(this, PayFailActivity.class);
            intent.putExtra("message", response.getMessage());
            intent.putExtra("phone", response.getPhone());
            this.startActivity(intent);
            finish();
        } else if (response.getResult().equals("1")) { // 购买金额小于起购金额
            dismissLoadingProgress();
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            String buyAmount = response.getMessage();
            SpannableString buyAmountSpan = new SpannableString(buyAmount);
            buyAmountSpan.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0xFF)), buyAmount.length()
                    - response.getAppAmt().length(), buyAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            showMessageDialog("购买金额小于起购金额", buyAmountSpan, false);
        } else if (response.getResult().equals("6")) {
            AppRuntime.mainHandler.postDelayed(new DelayedOrderQueryRunnable(this, response), 3000);
        } else if (response.getResult().equals("5")) {
            dismissLoadingProgress();
            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        } else { // 其他情况
            AppRuntime.mainHandler.postDelayed(new DelayedPayStatusRunnable(this, response), 3000);
        }
    }

    /**
     * 请求订单
     *
     * @param oldPayRequestId
     *            支付请求号
     */
    void requestOrder(String oldPayRequestId) {
        // destroyed stops polls posted before onDestroy. This method only reads waitedMillis; once
        // it reaches 62000 the user is told to check the transaction history, and the popup's
        // listener finishes the screen.
        if (destroyed) {
            return;
        }
        if (waitedMillis >= REQUEST_TIME) {
            dismissLoadingProgress();
            com.baidu.mobstat.e.a(this, "jiaoyichaoshi", "交易超时");
            showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false, new FinishAndDismissClickListener(this));
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // The previous query is broken before a new one starts, so only the latest query stays
            // active. Its start time goes to the callback with the incremented id.
            if (orderRequest != null) {
                orderRequest.breakHttpTask();
                orderRequest = null;
            }
            orderRequestId++;
            orderRequest = new OrderRequest(oldPayRequestId);
            orderRequest.StartRequest(new BuyOrderCallback(this, "" + orderRequestId, currentTimeMillis, oldPayRequestId));
        }
    }

    /**
     * Compared with REQUEST_TIME in requestOrder to decide when to stop polling.
     */
    long waitedMillis = 0L; // 交易过去的毫秒数

    private boolean destroyed = false; // 页面是否已销毁

    /**
     * 处理订单结果
     *
     * @param response
     *            订单结果
     */
    void handleOrderResult(OrderRequest.OrderResponse response) {
        // Codes "0", "2" and "11" end the flow on the failure screen; "0" and "2" also pass
        // result, amount and date. Codes "4" and "5", any other code, and a null or empty response
        // each post a different runnable 3000 ms later, so polling goes on until requestOrder hits
        // its deadline.
        if (response != null && !StringUtils.isEmpty(response.getResult())) { // 有响应结果
            if (response.getResult().equals("0") || response.getResult().equals("2")) {
                dismissLoadingProgress();
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                Intent intent = new Intent(this, PayFailActivity.class);
                intent.putExtra("result", true);
                intent.putExtra("amount", response.getAmount());
                intent.putExtra("op_date", response.getOp_date());
                intent.putExtra("message", response.getMessage());
                intent.putExtra("phone", response.getPhone());
                this.startActivity(intent);
                finish();
            } else if (response.getResult().equals("11")) {
                dismissLoadingProgress();
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                Intent intent = new Intent(this, PayFailActivity.class);
                intent.putExtra("message", response.getMessage());
                intent.putExtra("phone", response.getPhone());
                this.startActivity(intent);
                finish();
            } else if (response.getResult().equals("4") || response.getResult().equals("5")) {
                AppRuntime.mainHandler.postDelayed(new OrderPollDelayRunnable(this, response), 3000);
            } else {
                AppRuntime.mainHandler.postDelayed(new OrderPollRetryRunnable(this, response), 3000);
            }
        } else { // 没有响应结果
            AppRuntime.mainHandler.postDelayed(new OrderPollRunnable(this, response), 3000);
        }
    }
}
