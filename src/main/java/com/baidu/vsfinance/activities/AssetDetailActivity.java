/*
 * Shows the details of one held fund and routes the user to related screens. The fund arrives as a
 * Parcelable Value under "value"; onCreate reads it, binds the views with labels chosen by fund
 * type, and starts loadDetail. loadDetail aborts any running GetAssestDetailRequest and starts a
 * new one whose AssetDetailCallback gets a counter tag; initStatusBar then fills the panel from
 * detailResponse, so that field must be set before it runs. Clicks go through onClick to handlers
 * that read detailResponse and mostly do nothing or show a dialog while it is null. onStop and
 * onDestroy abort the pending request.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.requests.GetAssestDetailRequest;
import com.baidu.vsfinance.requests.GetAssestDetailRequest.AssestDetailResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.text.DecimalFormat;

public class AssetDetailActivity extends BaseActivity implements View.OnClickListener,
        ViewCallback {
    /**
     * Caption next to the daily profit value; it is replaced only when the response has a
     * non-empty str_drsy.
     */
    private TextView dailyProfitText;
    /**
     * Every one of these sends its fit callback to this activity, whose onTagChanged sets the
     * text, except fundName and fundCodeView, which use autoTextCallback.
     */
    private AutoTextView fundName, fundCodeView, dailyProfit, cumulativeProfit, netValueView,
            yieldView, hb1zView, totalAssetsView;
    private TextView profitLabel, shareLabel, cumulativeProfitHint;
    /**
     * The request currently running, or null after it is aborted; loadDetail, onStop and onDestroy
     * each break it before dropping it.
     */
    GetAssestDetailRequest detailRequest;
    /**
     * Latest detail data; initStatusBar and the click handlers read it and treat null as not
     * loaded yet.
     */
    AssestDetailResponse detailResponse;
    private RelativeLayout fundDetailRow, dealRecordRow, contentPanel, settingRow, dividendRow;

    /**
     * Created in readIntentValue with pattern "0.00": 3.5 becomes "3.50", and a small negative
     * such as -0.001 becomes "-0.00", which the setters replace.
     */
    private DecimalFormat twoDecimalFormat;
    /**
     * Pattern "0.0000", so 1.2 becomes "1.2000".
     */
    private DecimalFormat fourDecimalFormat;

    private Button redeemButton, buyMoreButton;

    /**
     * The fund passed in; while it is null no detail request is ever made.
     */
    private Value fundValue;
    
    /**
     * Raised once per loadDetail and passed to the callback as a string, so the third load in a
     * screen's life is tagged "3".
     */
    long requestCounter = 0;
    
    /**
     * Fit handler used only by the fund name and fund code views; the other auto-fitting views use
     * this activity.
     */
    ViewCallback autoTextCallback = new AssetDetailTextSetter(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_detail);
        
        // readIntentValue must run before bindViews, which reads fundValue to choose the labels,
        // and it also creates the formats that the text setters need.
        initTitleBar();
        readIntentValue();
        bindViews();
        
        if (fundValue != null) {
            loadDetail(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        
        if (detailRequest != null) {
            detailRequest.breakHttpTask();
            detailRequest = null;
        }
    }
    
    @Override
    protected void onResume() {
        // Reloads without a dialog; on first launch this follows the load started in onCreate, so
        // that request is aborted and replaced and the counter goes from 1 to 2.
        if (fundValue != null) {
            // 刷新页面数据并更新界面
            loadDetail(false);
        }
        
        super.onResume();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        if (detailRequest != null) {
            detailRequest.breakHttpTask();
            detailRequest = null;
        }
        super.onDestroy();
    }
    
    /**
     * The overlay set here is cleared through hideOverlay, which triggers another load.
     */
    private void initTitleBar() {
        showTitleText("资产详情");
        setContentBackgroundColor(Color.rgb(240, 239, 244));
        getLeftButton().setImageResource(R.drawable.set_back_button);
        getLeftButton().setOnClickListener(new AssetDetailFinishListener(this));
        setOverlayLayout(R.layout.title_loading);
    }
    
    /**
     * After the base class hides the overlay, the details are reloaded with a loading dialog.
     */
    @Override
    public void hideOverlay() {
        // 加载基金信息
        super.hideOverlay();
        if (fundValue != null) {
            loadDetail(true);
        }
    }
    
    /**
     * Callers check that fundValue is non-null first, because the request is built from its fund
     * code.
     */
    private void loadDetail(boolean showLoading) {
        if (showLoading) {
            showLoadingProgress("正在加载中..."
                    , new AssetDetailNoOpClickListener(this));
        }
        
        // Only one request is kept: a still-pending one is broken before the replacement starts.
        if (detailRequest != null) {
            detailRequest.breakHttpTask();
            detailRequest = null;
        }
        
        requestCounter++;
        
        detailRequest = new GetAssestDetailRequest(fundValue.getFund_code());
        detailRequest.StartRequest(new AssetDetailCallback(this, "" + requestCounter));
    }
    
    /**
     * Formats a money amount: null shows "暂无数据" in a muted color, and any other value turns the
     * text red. A non-empty value other than "0" is parsed, and an unparseable one counts as 0;
     * for example "3.5" shows "3.50" ("3.50%" with the flag) and "-0.001" shows "0.00". "0" and ""
     * show "0.00", or "-" when the flag is set.
     */
    private void setProfitText(TextView tv, String value, boolean isShowPercent) {
        if (value == null) {
            tv.setText("暂无数据");
            tv.setTextColor(Color.rgb(99, 114, 149));
            return;
        }
        
        tv.setTextColor(Color.rgb(255, 0, 0));
        if (!StringUtils.isEmpty(value)) {
            if (!value.equals("0")) {
                double d = 0;
                try {
                    d = Double.valueOf(value);
                } catch (NumberFormatException nfe) {
                    d = 0;
                }
                if (isShowPercent) {
                    // Formatting can yield "-0.00" for tiny negatives, so it is shown as zero
                    // instead.
                    if (twoDecimalFormat.format(d).equals("-0.00")) {
                        tv.setText("0.00%");
                    } else {
                        tv.setText(twoDecimalFormat.format(d) + "%");
                    }
                } else {
                    if (twoDecimalFormat.format(d).equals("-0.00")) {
                        tv.setText("0.00");
                    } else {
                        tv.setText(twoDecimalFormat.format(d));
                    }
                }
            } else {
                if (isShowPercent) {
                    tv.setText("-");
                } else {
                    tv.setText("0.00");
                }
            }
        } else {
            if (isShowPercent) {
                tv.setText("-");
            } else {
                tv.setText("0.00");
            }
        }
    }
    
    /**
     * Same two-decimal layout as setProfitText but leaves the text color alone, and a non-numeric
     * value is not caught, so Double.valueOf's NumberFormatException reaches the caller; "0" and
     * "" give "-" with the flag, "0.00" without.
     */
    private void setPercentText(TextView tv, String value, boolean isShowPercent) {
        
        if (value == null) {
            tv.setText("暂无数据");
            return;
        }
        
        if (!StringUtils.isEmpty(value)) {
            if (!value.equals("0")) {
                String d = "";
                if (twoDecimalFormat.format(Double.valueOf(value)).equals("-0.00")) {
                    d = "0.00";
                } else {
                    d = twoDecimalFormat.format(Double.valueOf(value));
                }
                if (isShowPercent) {
                    tv.setText(d + "%");
                } else {
                    tv.setText(d);
                }
            } else {
                if (isShowPercent) {
                    tv.setText("-");
                } else {
                    tv.setText("0.00");
                }
            }
        } else {
            if (isShowPercent) {
                tv.setText("-");
            } else {
                tv.setText("0.00");
            }
        }
    }
    
    /**
     * Four-decimal form for values such as yield per ten thousand shares: "1.2" shows "1.2000",
     * while "0", "" and values rounding to "-0.0000" all show "0.0000"; null shows "暂无数据".
     */
    private void setNetValueText(TextView tv, String value) {
        if (value == null) {
            tv.setText("暂无数据");
            return;
        }
        
        if (!StringUtils.isEmpty(value)) {
            if (!value.equals("0")) {
                if (fourDecimalFormat.format(Double.valueOf(value)).equals("-0.0000")) {
                    tv.setText("0.0000");
                } else {
                    tv.setText(fourDecimalFormat.format(Double.valueOf(value)));
                }
            } else {
                tv.setText("0.0000");
            }
        } else {
            tv.setText("0.0000");
        }
    }
    
    /**
     * Four decimals as well, but "0" and "" show "-" rather than zeros.
     */
    private void setUnitText(TextView tv, String value) {
        if (value == null) {
            tv.setText("暂无数据");
            return;
        }
        
        if (!StringUtils.isEmpty(value)) {
            if (!value.equals("0")) {
                tv.setText(fourDecimalFormat.format(Double.valueOf(value)));
            } else {
                tv.setText("-");
            }
        } else {
            tv.setText("-");
        }
    }
    
    /**
     * Always dismisses the loading dialog, even when there is no response, and then fills the
     * panel only when detailResponse is set.
     */
    final void initStatusBar() {
        dismissLoadingProgress();
        
        // 更新界面内容
        if (detailResponse != null) {
            contentPanel.setVisibility(View.VISIBLE);
            
            // 设置按钮事件
            fundName.setOnClickListener(this);
            cumulativeProfit.setOnClickListener(this);
            cumulativeProfitHint.setOnClickListener(this);
            
            // allowGM "1" disables buy-more, as does an empty value; any other value enables it.
            if (!StringUtils.isEmpty(detailResponse.getAllowGM())) {
                if (detailResponse.getAllowGM().equals("1")) {
                    buyMoreButton.setEnabled(false);
                    buyMoreButton.setTextColor(Color.rgb(189, 196, 204));
                } else {
                    buyMoreButton.setEnabled(true);
                    buyMoreButton.setTextColor(Color.rgb(0, 100, 212));
                }
            } else {
                buyMoreButton.setEnabled(false);
                buyMoreButton.setTextColor(Color.rgb(189, 196, 204));
            }

            fundName.setText(detailResponse.getJjjc());
            // For a code "000001" and a type name T this shows "(000001)T".
            fundCodeView.setText("(" + detailResponse.getFund_code()
                    + ")" + detailResponse.getFund_type_name());
            
            setProfitText(cumulativeProfit, detailResponse.getNew_ljsy(), false);
            
            setPercentText(dailyProfit, detailResponse.getNew_drsy(), false);
            if (!StringUtils.isEmpty(detailResponse.getStr_drsy())) {
                dailyProfitText.setText(detailResponse.getStr_drsy());
            }

            // Type "0" uses the money-fund layout; an empty type leaves the four value views
            // unchanged.
            if (!StringUtils.isEmpty(detailResponse.getFund_type())) {
                if (detailResponse.getFund_type().equals("0")) {
                    // 货币型:
                    profitLabel.setText("七日年化收益率");
                    shareLabel.setText("万份收益(元)");
                    
                    // In this layout the views swap roles: yieldView shows hb5 to four decimals
                    // and netValueView shows hb6 as a percent.
                    setNetValueText(yieldView, detailResponse.getHb5());
                    setPercentText(netValueView, detailResponse.getHb6(), true);
                    setPercentText(hb1zView, detailResponse.getHb1z(), false);
                    setPercentText(totalAssetsView, detailResponse.getZcze(), false);
                    
                } else {
                    profitLabel.setText("基金净值(元)");
                    shareLabel.setText("可用份额(份)");
                    
                    // Non-money funds show the net value to four decimals and the available shares
                    // to two decimals.
                    setUnitText(netValueView, detailResponse.getJjjz());
                    setPercentText(yieldView, detailResponse.getAvaliable(), false);
                    setPercentText(hb1zView, detailResponse.getHb1z(), false);
                    setPercentText(totalAssetsView, detailResponse.getZcze(), false);
                }
            }
        }
    }
    
    private void readIntentValue() {
        Intent intent = getIntent();
        
        // A missing "value" extra leaves fundValue null, so no load ever starts.
        if (intent != null) {
            fundValue = intent.getParcelableExtra("value");
        }
        twoDecimalFormat = new DecimalFormat("0.00");
        fourDecimalFormat = new DecimalFormat("0.0000");
    }
    
    /**
     * Finds every view and sets the fund-type labels from the passed fund, so the header is right
     * before the detail request returns.
     */
    private void bindViews() {
        profitLabel = (TextView) findViewById(R.id.profit_label);
        shareLabel = (TextView) findViewById(R.id.share_label);
        settingRow = (RelativeLayout) findViewById(R.id.asset_second_row);// 设置
        dividendRow = (RelativeLayout) findViewById(R.id.asset_dividend_row);// 查看分红
        dailyProfitText = (TextView) findViewById(R.id.daily_profit_text);// 当日收益text
        dealRecordRow = (RelativeLayout) findViewById(R.id.asset_bottom_row);// 查看交易记录按钮
        contentPanel = (RelativeLayout) findViewById(R.id.asset_detail_panel);
        redeemButton = (Button) findViewById(R.id.redeem_button);//卖出
        buyMoreButton = (Button) findViewById(R.id.buy_more_button);// 继续购买
        
        fundName = (AutoTextView) findViewById(R.id.asset_fund_name);
        fundCodeView = (AutoTextView) findViewById(R.id.fund_code_text);
        
        fundName.setFitHandler(autoTextCallback, fundName);
        fundCodeView.setFitHandler(autoTextCallback, fundCodeView);
        
        dailyProfit = (AutoTextView) findViewById(R.id.daily_profit_value);//当日收益值
        dailyProfit.setFitHandler(this, dailyProfit);
        
        cumulativeProfit = (AutoTextView) findViewById(R.id.cumulative_profit_value);//累计收益
        cumulativeProfitHint = (TextView) findViewById(R.id.cumulative_profit_label);
        cumulativeProfit.setFitHandler(this, cumulativeProfit);
        
        netValueView = (AutoTextView) findViewById(R.id.net_value_value);
        netValueView.setFitHandler(this, netValueView);
        
        yieldView = (AutoTextView) findViewById(R.id.yield_value);
        yieldView.setFitHandler(this, yieldView);
        
        hb1zView = (AutoTextView) findViewById(R.id.hb1z_value);
        hb1zView.setFitHandler(this, hb1zView);
        
        totalAssetsView = (AutoTextView) findViewById(R.id.total_assets_value);
        totalAssetsView.setFitHandler(this, totalAssetsView);
        
        fundDetailRow = (RelativeLayout) findViewById(R.id.asset_detail_row);
        
        // These labels match the ones initStatusBar sets later for the same fund type.
        if (fundValue != null) {
            if (!StringUtils.isEmpty(fundValue.getFund_type())) {
                if (fundValue.getFund_type().equals("0")) {
                    // 货币型:
                    profitLabel.setText("七日年化收益率");
                    shareLabel.setText("万份收益(元)");
                } else {
                    profitLabel.setText("基金净值(元)");
                    shareLabel.setText("可用份额(份)");
                }
            }
            fundName.setText(fundValue.getJjjc());
        }
        
        fundDetailRow.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        buyMoreButton.setOnClickListener(this);
        dealRecordRow.setOnClickListener(this);
        settingRow.setOnClickListener(this);
        dividendRow.setOnClickListener(this);
    }
    
    /**
     * Opens the dividend record list for this fund; it needs a loaded response and a non-empty
     * fund code.
     */
    private void openFhjlList() {//查看分红记录
        if (null == detailResponse)
            return;
        if (!StringUtils.isEmpty(detailResponse.getFund_code())) {
            Intent intent = new Intent(this, FhjlListActivity.class);
            intent.putExtra("fund_code", detailResponse.getFund_code());
            startActivity(intent);
        } else {
            // 等待基金详情加载完毕
            showPopDialog("温馨提示"
                    , "基金代码还加载好或代码错误", "知道了"
                    , new AssetDetailDismissListener2(this));
        }
    }
    
    /**
     * Both the detail row and the fund name open fund details, and both the label and the value of
     * the cumulative profit open its record.
     */
    @Override
    public void onClick(View v) {//资产详情页点击事件
        switch (v.getId()) {
            case R.id.asset_detail_row:
            case R.id.asset_fund_name:
                openFundDetail();
                break;
            case R.id.cumulative_profit_label:
            case R.id.cumulative_profit_value:
                openLjsyRecord();
                break;
            case R.id.redeem_button:
                openRedeem();
                break;
            case R.id.buy_more_button:
                openBuyMore();
                break;
            case R.id.asset_dividend_row:
                openFhjlList();
                break;
            case R.id.asset_second_row:
                openSettingFh();
                break;
            case R.id.asset_bottom_row:
                openDealRecord();
                break;
        }
    }

    /**
     * Opens the dividend-method setting with the fund code and vendor id; it does nothing before
     * the response arrives.
     */
    private void openSettingFh() {//修改分红方式
        if (null == detailResponse)
            return;
        if (!StringUtils.isEmpty(detailResponse.getFund_code())) {
            Intent intent = new Intent(this, SettingFhActivity.class);
            intent.putExtra("fund_code", detailResponse.getFund_code());
            intent.putExtra("vendor_id", detailResponse.getVendor_id());
            startActivity(intent);
        } else {
            // 等待基金详情加载完毕
            showPopDialog("温馨提示"
                    , "基金代码还没有加载好或代码错误", "知道了"
                    , new PopDialogDismissListener2(this));
        }
    }
    
    /**
     * Needs a response, an asset and a vendor id, or a toast asks the user to refresh. is_serving
     * "0" shows the server's maintenance message; otherwise it launches with flag 1 and the vendor
     * id taken from the asset rather than from the response.
     */
    private void openBuyMore() {// 继续购买
        com.baidu.mobstat.e.a(AssetDetailActivity.this, "zhuijiagoumai",
                "基金资产-追加购买");
        Intent intent = new Intent(this, BuyMoreActivity.class);
        if (detailResponse != null && detailResponse.getAssest() != null
                && !StringUtils.isEmpty(detailResponse.getVendor_id())) {
            if ("0".equals(detailResponse.getIs_serving())) {
                showPopDialog("服务器维护通知", detailResponse.getServing_msg(),
                        false, new AssetDetailDismissClickListener(this));
            } else {
                intent.putExtra("assest", detailResponse.getAssest());
                intent.putExtra("flag", 1);
                intent.putExtra("vendor_id", detailResponse.getAssest()
                        .getVendor_id());
                startActivity(intent);
            }
        } else {
            Toast.makeText(getApplicationContext(), "商家信息出错了，请刷新试试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts the transaction record screen with the fund code only when a response with an asset
     * exists; otherwise nothing happens.
     */
    private void openDealRecord() {// 查看交易记录
        com.baidu.mobstat.e.a(AssetDetailActivity.this, "shezhianniu", "基金资产-查看交易记录");
        Intent intent = new Intent(AssetDetailActivity.this,
                DealRecordActivity_org.class);
        if (detailResponse != null && detailResponse.getAssest() != null) {
            intent.putExtra("fundCode", detailResponse.getFund_code());
            startActivity(intent);
        }
    }

    /**
     * Copies the response into a Fund and lets FundUtils.loadFundFlags fill its flags before they
     * are read. Only the code, vendor id and the two flags go into the intent; the other copied
     * fields are not passed on.
     */
    private void openFundDetail() {// 查看基金详情

        com.baidu.mobstat.e.a(AssetDetailActivity.this, "dianpuchakan", "基金资产-资产详情页");
        Intent intent = new Intent(this, FundDetailActivity.class);
        Fund fund = new Fund();
        if (detailResponse != null && detailResponse.getAssest() != null) {
            fund.setJjjc(detailResponse.getJjjc());
            fund.setFund_type(detailResponse.getFund_type());
            fund.setFund_type_name(detailResponse.getFund_type_name());
            fund.setFund_code(detailResponse.getFund_code());
            fund.setVendor_id(detailResponse.getVendor_id());
            fund.setHb1(detailResponse.getHb1());
            fund.setHb2(detailResponse.getHb2());
            fund.setHb3(detailResponse.getHb3());
            fund.setHb4(detailResponse.getHb4());
            fund.setHb5(detailResponse.getHb5());
            fund.setHb6(detailResponse.getHb6());
            fund.setVendor_name(detailResponse.getVendor_name());

            FundUtils.loadFundFlags(fund);

            intent.putExtra("fundCode", detailResponse.getFund_code());
            intent.putExtra("vendor_id", detailResponse.getVendor_id());
            intent.putExtra("isAttention", fund.getIsAttention());
            intent.putExtra("isEdit", fund.getIsEdit());
            startActivity(intent);
        }
    }
    
    /**
     * Checks run in order: the maintenance notice when is_serving is "0", then the no-shares
     * dialog when available shares are "0", and only then the launch with flag 0.
     */
    private void openRedeem() {// 赎回
        com.baidu.mobstat.e.a(AssetDetailActivity.this, "shuhuianniu",
                "基金资产-赎回按钮");
        Intent intent = new Intent(this, SelectCardActivity.class);
        if (detailResponse != null && detailResponse.getAssest() != null) {
            if ("0".equals(detailResponse.getIs_serving())) {
                showPopDialog("服务器维护通知"
                        , detailResponse.getServing_msg(), false
                        , new PopDismissListener2(this));
            } else if (detailResponse.getAvaliable().equals("0")) {
                // 暂无可用赎回份额！
                showPopDialog("暂无可赎回份额"
                        , "尊敬的土豪，因为您对当前基金的上次操作尚未被基金公司处理完毕，您暂"
                                + "无可赎回份额。详情请查看交易记录"
                        , false
                        , new AssetDetailDismissClickListener2(this));
            } else {
                intent.putExtra("assest", detailResponse.getAssest());
                intent.putExtra("flag", 0);
                startActivity(intent);
            }
        }
    }
    
    /**
     * Opens the cumulative profit record for this fund; it needs a loaded response and a non-empty
     * fund code.
     */
    private void openLjsyRecord() {
        if (null == detailResponse)
            return;
        if (!StringUtils.isEmpty(detailResponse.getFund_code())) {
            Intent intent = new Intent(this, LjsyRecordActivity.class);
            intent.putExtra("fund_code", detailResponse.getFund_code());
            startActivity(intent);
        } else {
            // 等待基金详情加载完毕
            showPopDialog("温馨提示"
                    , "基金代码还加载好或代码错误", "知道了"
                    , new AssetDetailDismissListener(this));
        }
    }

    /**
     * Fit callback from the AutoTextViews registered in bindViews: it writes the value back as the
     * view's text and ignores other view types.
     */
    @Override
    public void onTagChanged(View v, String value) {
        if (v instanceof AutoTextView) {
            ((AutoTextView) v).setText(value);
        }
    }
    
    /**
     * Answers true for every view.
     */
    @Override
    public boolean onViewCheck(View v) {
        return true;
    }
}
