/*
 * Shows the detail of one fund transaction whose order number arrives in the launching intent's
 * "order_no" extra. onCreate inflates the layout, sets up the title bar, binds every view into
 * fields and then starts a GetDealRequest while a loading dialog is shown. showDeal later reads
 * dealResponse, fills the shared view fields and picks icons, texts, colours and which sections
 * are visible from the deal's deal_type code. Both of showDeal's outcomes dismiss the loading
 * dialog. onDestroy breaks any request still held so it no longer runs against a destroyed screen.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.DealDetail;
import com.baidu.vsfinance.requests.GetDealRequest;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.FormView;
import com.baidu.vsfinance.views.RotateView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

/**
 * 记录详情页面
 */
public class RecordDetailActivity extends BaseActivity {
    /**
     * Held so onDestroy can break the HTTP task; it is null before loadData and after onDestroy.
     */
    GetDealRequest dealRequest;
    /**
     * Set from dealResponse inside showDeal; the phone listeners and callbacks get the activity
     * and may read it from there.
     */
    DealDetail deal;
    /**
     * Must hold the server reply before showDeal runs; if it or its deal is null, showDeal shows a
     * failure toast instead of details.
     */
    GetDealRequest.DealListResponse dealResponse;

    /**
     * Read once in onCreate; a missing extra leaves it null and that null is passed to the request
     * unchanged.
     */
    private String orderNo;
    private ImageButton backButton;

    private ImageView logoView;
    private AutoTextView fundNameView;
    private AutoTextView amountView;
    private TextView bankNameView;
    private TextView cardNoView;
    private TextView statusView;
    private TextView statusDetailView;
    private TextView dateView;
    private TextView ackDateView;
    private ImageView statusIcon;
    private ImageView stepIcon;
    private TextView confirmDateView;
    private RotateView stampView;
    private FormView formView;
    private TextView phoneView;
    /**
     * Copy of deal.getDeal_type(), the code the big switch in showDeal branches on (1 to 10).
     */
    private int dealType;
    /**
     * Copy of deal.getType(); 0 gives a red "+amount元" and 1 a green "-amount份" before the switch
     * runs, and any other value leaves the amount untouched.
     */
    private int type;
    private RelativeLayout confirmLayout;
    private RelativeLayout autoRenewLayout;
    private RelativeLayout detailLayout;

    private TextView labelView;
    private TextView feeView;
    private TextView navView;
    private TextView volumeView;

    // 传给 AutoTextView 的回调
    ViewCallback autoTextListener = new AutoTextCallback(this);

    /**
     * Order matters here: the layout must be set before bindViews can find views, and orderNo must
     * be read before loadData builds the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating first is what lets every findViewById in bindViews and setupTitleBar return
        // non-null views.
        setContentView(R.layout.activity_record_detail);
        setupTitleBar();
        orderNo = getIntent().getStringExtra("order_no");
        bindViews();
        // The request is asynchronous; the screen stays behind the loading dialog until showDeal
        // dismisses it.
        loadData();
    }

    /**
     * Builds one GetDealRequest per call from the current orderNo and stores it, so onDestroy can
     * cancel the latest one.
     */
    private void loadData() {
        // Opens the loading dialog that showDeal later closes; the NoopClickListener is handed in
        // as its click handler.
        showLoadingProgress("正在加载中", new NoopClickListener(this));
        dealRequest = new GetDealRequest(orderNo);
        // RecordDetailCallback receives the activity, so reply handling can reach dealResponse and
        // showDeal.
        dealRequest.StartRequest(new RecordDetailCallback(this));
    }

    /**
     * Binds every view into fields once; showDeal only writes to these fields and never looks
     * views up again.
     */
    private void bindViews() {
        detailLayout = (RelativeLayout)findViewById(R.id.deal_layout);
        logoView = (ImageView)findViewById(R.id.deal_logo);
        statusIcon = (ImageView)findViewById(R.id.status_icon);
        stepIcon = (ImageView)findViewById(R.id.step_icon);
        autoRenewLayout = (RelativeLayout)findViewById(R.id.auto_renew_layout);
        fundNameView = (AutoTextView)findViewById(R.id.deal_fund_name);
        stampView = (RotateView)findViewById(R.id.rv_fb);
        amountView = (AutoTextView)findViewById(R.id.deal_amount);
        // autoTextListener is a field initializer, so it already exists when these handlers are
        // installed; both auto-fit views share one callback and pass themselves to tell which view
        // is fitting.
        fundNameView.setFitHandler(autoTextListener, fundNameView);
        amountView.setFitHandler(autoTextListener, amountView);
        bankNameView = (TextView)findViewById(R.id.deal_bank_name);
        cardNoView = (TextView)findViewById(R.id.deal_card_no);
        dateView = (TextView)findViewById(R.id.deal_date);
        ackDateView = (TextView)findViewById(R.id.ack_date);
        statusView = (TextView)findViewById(R.id.deal_status);
        statusDetailView = (TextView)findViewById(R.id.status_detail);
        phoneView = (TextView)findViewById(R.id.phone);
        formView = (FormView)findViewById(R.id.deal_form);
        confirmLayout = (RelativeLayout)findViewById(R.id.confirm_date_layout);
        confirmDateView = (TextView)findViewById(R.id.confirm_date);

        labelView = (TextView)findViewById(R.id.label);
        feeView = (TextView)findViewById(R.id.fee_text);
        navView = (TextView)findViewById(R.id.nav_text);
        volumeView = (TextView)findViewById(R.id.volume_text);
    }

    /*
     * show deal's details
     */
    final void showDeal() {
        // Guards both the reply and its deal; a reply without a deal is treated like a failed
        // load.
        if (dealResponse != null && dealResponse.getDeal()!= null) {
            // The detail section is only made visible once real data exists, so a failed load
            // never shows empty rows.
            detailLayout.setVisibility(View.VISIBLE);
            deal = dealResponse.getDeal();
            type = deal.getType();
            // The logo is loaded through the app-wide image loader straight into logoView.
            AppRuntime.imageLoader.displayImage(deal.getLogo_url(), logoView);
            // This type-based amount is a fallback; every case of the switch except default
            // overwrites the amount text and colour.
            if (type == 0) {
                amountView.setText("+" + deal.getAmount() + "元");
                amountView.setTextColor(Color.rgb(234, 48, 35));
            }
            if (type == 1) {
                amountView.setText("-" + deal.getAmount() + "份");
                amountView.setTextColor(Color.rgb(20, 143, 37));
            }
            // Reset to visible on each call; cases 2, 3, 6 and 9 hide it again. Other views hidden
            // by a case (stamp, form, auto-renew) are never made visible again here, so a second
            // showDeal on the same screen could keep them hidden.
            confirmLayout.setVisibility(View.VISIBLE);

            dateView.setText(deal.getOp_date());
            fundNameView.setText(deal.getJjjc());
            bankNameView.setText(deal.getBank_name());
            // Only the tail digits of the card are shown, after the "尾号：" label.
            cardNoView.setText("尾号：" + deal.getCard_no());

            // Codes 1, 2, 3, 7 and 10 are purchase states (amount in 元, red), 4, 5, 6 and 8 are
            // redemption states (shares 份, green), 9 is auto-renewal; anything else falls to
            // default.
            dealType = deal.getDeal_type();

            switch(dealType) {
                case 1: // 买入申请
                    statusIcon.setImageResource(R.drawable.pic_trade_successed);
                    statusView.setText("成功完成购买申请");
                    stepIcon.setImageResource(R.drawable.pic_trade_step1);
                    statusDetailView.setText("等待基金公司确认份额");
                    stampView.setVisibility(View.GONE);
                    formView.setVisibility(View.GONE);
                    phoneView.setText(deal.getPhone());
                    phoneView.setOnClickListener(new SubscribeSuccessPhoneListener(this));

                    // Rewrites the amount already set from type, so the purchase style wins even
                    // when type is 1.
                    amountView.setText("+" + deal.getAmount() + "元");
                    amountView.setTextColor(Color.rgb(234, 48, 35));
                    // Three outcomes: a server list is shown as-is, an empty list blanks the row,
                    // and a null list falls back to an estimate built from getGmdz().
                    if (deal.getConfirm_date() != null){
                        if (deal.getConfirm_date().length > 0) {
                            if (deal.getConfirm_date().length == 1) {
                                confirmDateView.setText(deal.getConfirm_date()[0]);
                            } else {
                                // Joins several dates one per line; for ["a", "b"] the buffer
                                // holds "a\nb\n" and trim() drops the last newline, giving "a\nb".
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < deal.getConfirm_date().length; i++) {
                                    sb.append(deal.getConfirm_date()[i] + "\n");
                                }
                                confirmDateView.setText(sb.toString().trim());
                            }
                        } else {
                            confirmDateView.setText("");
                        }
                    } else {
                        // The parentheses make the +1 apply before joining the text; with a
                        // numeric getGmdz() of 2 the line reads "预计2-3工作日内…".
                        confirmDateView.setText("预计" + deal.getGmdz() + "-" + (deal.getGmdz() + 1) + "工作日内基金公司确认份额，完成购买");
                    }
                    break;
                case 2: // 购买已确认
                    statusIcon.setImageResource(R.drawable.pic_trade_successed);
                    statusView.setText("成功完成购买申请");
                    stepIcon.setImageResource(R.drawable.pic_trade_step2);
                    statusDetailView.setText("基金公司已确认份额");
                    stampView.setVisibility(View.GONE);
                    // In the confirmed state the estimate row is replaced by the real confirmation
                    // date in ackDateView plus the fee, net value and volume rows.
                    confirmLayout.setVisibility(View.GONE);
                    ackDateView.setVisibility(View.VISIBLE);
                    ackDateView.setText(deal.getAckdt());
                    labelView.setText("购买份额");
                    confirmDateView.setVisibility(View.GONE);
                    feeView.setText(deal.getFee());
                    navView.setText(deal.getNav());
                    volumeView.setText(deal.getAppVol());
                    amountView.setText("+" + deal.getAmount() + "元");
                    amountView.setTextColor(Color.rgb(234, 48, 35));
                    phoneView.setText(deal.getPhone());
                    phoneView.setOnClickListener(new SubscribeConfirmedPhoneListener(this));
                    break;
                // Cancelled purchase: greys status, date and detail text with rgb(152, 152, 154)
                // and shows the rotated stamp.
                case 3: // 已取消
                    statusIcon.setImageResource(R.drawable.pic_trade_canceled);
                    statusView.setText("成功完成购买申请");
                    statusView.setTextColor(Color.rgb(152, 152, 154));
                    dateView.setTextColor(Color.rgb(152, 152, 154));
                    stepIcon.setImageResource(R.drawable.pic_trade_step1);
                    statusDetailView.setText("等待基金公司确认");
                    statusDetailView.setTextColor(Color.rgb(152, 152, 154));
                    stampView.setVisibility(View.VISIBLE);
                    // Without a cancel time the stamp becomes visible but setContent is skipped,
                    // so it keeps whatever content it already had.
                    if (!StringUtils.isEmpty(deal.getCancel_time())) {
                        // Keeps only the text before the first space; "A B" becomes "A".
                        String cl = deal.getCancel_time().split(" ")[0];
                        // The stamp gets a -30 rotation, the fixed "已撤销" text, the trimmed time
                        // and a size of 80dp converted to pixels for the current screen density.
                        stampView.setContent(-30, "已撤销", cl, StringUtils.dpToPx(getApplicationContext(), 80), true);
                    }
                    formView.setVisibility(View.GONE);
                    confirmLayout.setVisibility(View.GONE);
                    amountView.setText("+" + deal.getAmount() + "元");
                    amountView.setTextColor(Color.rgb(234, 48, 35));

                    break;
                // Redemption submitted but not yet confirmed; the fallback estimate uses getShdz()
                // instead of getGmdz().
                case 4:
                    statusIcon.setImageResource(R.drawable.pic_trade_successed);
                    statusView.setText("成功完成赎回申请");
                    stepIcon.setImageResource(R.drawable.pic_trade_step1);
                    statusDetailView.setText("等待基金公司确认");
                    stampView.setVisibility(View.GONE);
                    formView.setVisibility(View.GONE);
                    if (deal.getConfirm_date() != null){
                        if (deal.getConfirm_date().length > 0) {
                            if (deal.getConfirm_date().length == 1) {
                                confirmDateView.setText(deal.getConfirm_date()[0]);
                            } else {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < deal.getConfirm_date().length; i++) {
                                    sb.append(deal.getConfirm_date()[i] + "\n");
                                }
                                confirmDateView.setText(sb.toString().trim());
                            }
                        } else {
                            confirmDateView.setText("");
                        }
                    } else {
                        confirmDateView.setText("完成申请后，预计" + deal.getShdz() + "-" + (deal.getShdz() + 1) + "工作日内到账");
                    }
                    phoneView.setText(deal.getPhone());
                    phoneView.setOnClickListener(new RedeemPendingPhoneListener(this));

                    // Redemptions are shown as a negative share count in green.
                    amountView.setText("-" + deal.getAmount() + "份");
                    amountView.setTextColor(Color.rgb(20, 143, 37));
                    break;
                // Redemption confirmed; fills ackDateView and the fee, net value and money rows
                // like case 2 does for purchases.
                case 5:
                    statusIcon.setImageResource(R.drawable.pic_trade_successed);
                    statusView.setText("成功完成赎回申请");
                    stepIcon.setImageResource(R.drawable.pic_trade_step2);
                    statusDetailView.setText("基金公司已确认");
                    stampView.setVisibility(View.GONE);
                    stampView.setContent(-30, "已撤销", deal.getCancel_time(), 20, true);
                    if (deal.getConfirm_date() != null){
                        if (deal.getConfirm_date().length > 0) {
                            if (deal.getConfirm_date().length == 1) {
                                confirmDateView.setText(deal.getConfirm_date()[0]);
                            } else {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < deal.getConfirm_date().length; i++) {
                                    sb.append(deal.getConfirm_date()[i] + "\n");
                                }
                                confirmDateView.setText(sb.toString().trim());
                            }
                        } else {
                            confirmDateView.setText("");
                        }
                    } else {
                        // With getShdz() of 3 the fallback reads "预计基金公司确认后3-4个工作日到账".
                        confirmDateView.setText("预计基金公司确认后" + deal.getShdz() + "-" + (deal.getShdz() + 1) + "个工作日到账");
                    }
                    ackDateView.setVisibility(View.VISIBLE);
                    ackDateView.setText(deal.getAckdt());
                    // The same label view that reads "购买份额" in case 2 here introduces the expected
                    // payout, and volumeView gets getMoney() instead of getAppVol().
                    labelView.setText("预计到账金额");
                    feeView.setText(deal.getFee());
                    navView.setText(deal.getNav());
                    volumeView.setText(deal.getMoney());
                    amountView.setText("-" + deal.getAmount() + "份");
                    amountView.setTextColor(Color.rgb(20, 143, 37));
                    phoneView.setText(deal.getPhone());
                    phoneView.setOnClickListener(new RedeemConfirmedPhoneListener(this));
                    break;
                // Mirrors case 3 for redemptions, differing only in the status text and the green
                // share amount.
                case 6: //赎回取消
                    statusIcon.setImageResource(R.drawable.pic_trade_canceled);
                    statusView.setText("成功完成赎回申请");
                    statusView.setTextColor(Color.rgb(152, 152, 154));
                    dateView.setTextColor(Color.rgb(152, 152, 154));
                    stepIcon.setImageResource(R.drawable.pic_trade_step1);
                    statusDetailView.setText("等待基金公司确认");
                    statusDetailView.setTextColor(Color.rgb(152, 152, 154));
                    stampView.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(deal.getCancel_time())) {
                        String cl = deal.getCancel_time().split(" ")[0];
                        stampView.setContent(-30, "已撤销", cl, StringUtils.dpToPx(getApplicationContext(), 80), true);
                    }
                    formView.setVisibility(View.GONE);
                    confirmLayout.setVisibility(View.GONE);
                    amountView.setText("-" + deal.getAmount() + "份");
                    amountView.setTextColor(Color.rgb(20, 143, 37));
                    break;
                // Rejected purchase: the confirm row is reused to show the server's rejection
                // reason.
                case 7:
                    statusIcon.setImageResource(R.drawable.pic_trade_failed);
                    statusView.setText("成功完成购买申请");
                    stepIcon.setImageResource(R.drawable.pic_trade_step1);
                    statusDetailView.setText("您的购买申请已被基金公司驳回");
                    stampView.setVisibility(View.GONE);
                    formView.setVisibility(View.GONE);
                    phoneView.setText(deal.getPhone());
                    phoneView.setOnClickListener(new SubscribeRejectedPhoneListener(this));

                    amountView.setText("+" + deal.getAmount() + "元");
                    amountView.setTextColor(Color.rgb(234, 48, 35));
                    // getMessage() is joined as it is; a null message would print as "null" after
                    // the prefix.
                    confirmDateView.setText("驳回原因:" + deal.getMessage());
                    break;
                case 8:
                    statusIcon.setImageResource(R.drawable.pic_trade_failed);
                    statusView.setText("成功完成赎回申请");
                    stepIcon.setImageResource(R.drawable.pic_trade_step1);
                    statusDetailView.setText("您的赎回申请已被基金公司驳回");
                    stampView.setVisibility(View.GONE);
                    formView.setVisibility(View.GONE);
                    phoneView.setText(deal.getPhone());
                    phoneView.setOnClickListener(new RedeemRejectedPhoneListener(this));

                    amountView.setText("-" + deal.getAmount() + "份");
                    amountView.setTextColor(Color.rgb(20, 143, 37));
                    confirmDateView.setText("驳回原因:" + deal.getMessage());
                    break;
                // Auto-renewal only sets icon, status, date and amount; stepIcon,
                // statusDetailView, stampView and the phone row keep their layout defaults.
                case 9: // 自动续期
                    statusIcon.setImageResource(R.drawable.check_step4);
                    statusView.setText("成功完成自动续期");
                    dateView.setText(deal.getOp_date());

                    amountView.setText("+" + deal.getAmount() + "元");
                    amountView.setTextColor(Color.rgb(234, 48, 35));
                    formView.setVisibility(View.GONE);
                    // Auto-renew, form and confirm sections are all hidden for this state.
                    autoRenewLayout.setVisibility(View.GONE);
                    confirmLayout.setVisibility(View.GONE);
                    break;
                // Payment in progress: same layout as case 1, including the getGmdz() fallback,
                // but with its own status text, icon and phone listener.
                case 10: // 扣款中
                    statusIcon.setImageResource(R.drawable.pic_trade_canceled);
                    statusView.setText("扣款中");
                    stepIcon.setImageResource(R.drawable.pic_trade_step1);
                    statusDetailView.setText("等待基金公司确认份额");
                    stampView.setVisibility(View.GONE);
                    formView.setVisibility(View.GONE);
                    phoneView.setText(deal.getPhone());
                    phoneView.setOnClickListener(new DeductingPhoneListener(this));

                    amountView.setText("+" + deal.getAmount() + "元");
                    amountView.setTextColor(Color.rgb(234, 48, 35));
                    if (deal.getConfirm_date() != null){
                        if (deal.getConfirm_date().length > 0) {
                            if (deal.getConfirm_date().length == 1) {
                                confirmDateView.setText(deal.getConfirm_date()[0]);
                            } else {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < deal.getConfirm_date().length; i++) {
                                    sb.append(deal.getConfirm_date()[i] + "\n");
                                }
                                confirmDateView.setText(sb.toString().trim());
                            }
                        } else {
                            confirmDateView.setText("");
                        }
                    } else {
                        confirmDateView.setText("预计" + deal.getGmdz() + "-" + (deal.getGmdz() + 1) + "工作日内基金公司确认份额，完成购买");
                    }
                    break;
                // Unknown codes keep only the type-based amount and the fields set before the
                // switch.
                default:
                    break;
            }
        } else {
            // Shown when the reply or its deal is missing; the detail section stays hidden.
            Toast.makeText(this, "加载详情失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
       // Runs on both paths, so the dialog from loadData is always closed once showDeal is called.
       dismissLoadingProgress();
    }

    /**
     * Sets the page background and title, and turns the left title-bar button into a back arrow.
     */
    private void setupTitleBar() {
        setContentBackgroundColor(Color.rgb(240, 239, 244));
        super.showTitleText("交易记录详情");
        backButton = getLeftButton();
        getLeftButton().setImageResource(R.drawable.back_arrow);
        // FinishClickListener4 gets the activity so the back button can act on this screen.
        backButton.setOnClickListener(new FinishClickListener4(this));
    }

    @Override
    protected void onDestroy() {
        // Super runs first; the pending request is then broken and dropped, so a late reply cannot
        // reach this screen, and a second call finds null and does nothing.
        super.onDestroy();
        if (dealRequest != null) {
            dealRequest.breakHttpTask();
            dealRequest = null;
        }
    }

}
