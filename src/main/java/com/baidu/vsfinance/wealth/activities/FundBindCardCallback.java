/*
 * Processes the fund bind-card response for WealthBuyMoreActivity. On success, the first vendor
 * entry decides the screen. With bound cards, it fills buyAmount, store, vendorId and the
 * minimum-amount hint, selects card 0 and starts the security scan. Without cards, it opens
 * account opening or a dialog that finishes the activity. Status 502 leads to the app market,
 * other failures show a toast and may show the overlay, and every path dismisses the loading
 * progress.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.activities.OpenAccountActivity;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.wealth.response.GetFundBindCardResponse;
import com.baidu.vsfinance.wealth.response.model.VendorInfo;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;
import com.common.util.StringUtils;

class FundBindCardCallback extends ResponseCallback {
    final WealthBuyMoreActivity activity;

    FundBindCardCallback(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // The request reference is cleared first, whatever the outcome.
        activity.fundInfoRequest = null;
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof GetFundBindCardResponse) {
            activity.bindCardResponse = (GetFundBindCardResponse) result.getData();
            // Only the first VendorInfo in the list is used.
            if (activity.bindCardResponse != null && activity.bindCardResponse.getList().size() > 0) {
                activity.vendorInfo = activity.bindCardResponse.getList().get(0);

                // 该基金每日购买金额上限
                if (!StringUtils.isEmpty(activity.vendorInfo.getMax_app_limit())) {
                    // buyAmount keeps its previous value when the vendor gives no max_app_limit.
                    activity.buyAmount = StringUtils.parseDouble(activity.vendorInfo.getMax_app_limit());
                }

                if (activity.vendorInfo.getList() != null && activity.vendorInfo.getList().size() > 0) {
                    activity.dismissLoadingProgress();
                    activity.startSecurityScan();
                    activity.cardContainer.setVisibility(View.VISIBLE);

                    // The first card, index 0, is selected at the start.
                    activity.updateSelectedCard(activity.vendorInfo.getList(), 0, activity.vendorInfo);

                    activity.store = activity.vendorInfo.getVendor_name();
                    activity.vendorId = activity.vendorInfo.getVendor_id();

                    activity.minBuyAmount = activity.vendorInfo.getAppAmt();
                    // An empty appAmt becomes "0.00", so the hint shows a zero starting amount
                    // rather than a blank one.
                    if (StringUtils.isEmpty(activity.minBuyAmount)) {
                        activity.minBuyAmount = "0.00";
                    }
                    activity.amountInput.setHint("起购金额" + activity.minBuyAmount + "元");
                    activity.applyRedeemType();
                } else {
                    activity.dismissLoadingProgress();
                    // The value "1" allows opening an account in the app; any other value shows
                    // the offline-opening dialog.
                    if (activity.vendorInfo.getAllow_open().equals("1")) {
                        Intent intent = new Intent(activity, OpenAccountActivity.class);
                        intent.putExtra("vendor_id", activity.vendorInfo.getVendor_id());
                        activity.startActivity(intent);
                    } else {
                        String message = "抱歉，目前尚不支持" + activity.vendorInfo.getVendor_name() + "在线开户，您可以电脑访问caifu.baidu.com开通账户";
                        SpannableString str = new SpannableString(message);
                        // The span ends 4 characters before the end of the message and starts the
                        // domain's length earlier. It therefore colors exactly the domain literal,
                        // which the message follows with 4 characters, so changing that tail
                        // shifts the colored range.
                        str.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0xff)), message.length() - 4 - "caifu.baidu.com".length(), message.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        activity.showMessageDialogWithAction("尚未开户", str, false, new FinishActivityClickListener(this));
                    }
                }
                // The overlay is hidden whether or not cards were found.
                activity.setOverlayVisible(false);
            } else {
                Toast.makeText(activity, "获取购买信息失败", Toast.LENGTH_SHORT).show();
                activity.dismissLoadingProgress();
                // An empty vendor list counts as a failure, and the overlay is shown.
                activity.setOverlayVisible(true);
            }
        } else if (result.getStatus() == 502) {
            // For 502, the server title and message go in a popup whose button opens the app market.
            // With no body, the market opens at once.
            activity.bindCardResponse = (GetFundBindCardResponse) result.getData();
            if (activity.bindCardResponse != null) {
                activity.showPopDialog(activity.bindCardResponse.getTitle(),
                        activity.bindCardResponse.getMessage(), false, new DismissAndExitClickListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
            activity.dismissLoadingProgress();
            activity.setOverlayVisible(false);
        } else {
            if (result.getStatus() == 401) {
                // Status 401 shows the server's own message and hides the overlay.
                Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                activity.setOverlayVisible(false);
            } else if (result.getStatus() != 6000 && DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                if (result.getStatus() == 400) {
                    Toast.makeText(activity.getApplicationContext(), "当前基金不存在", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "银行卡获取失败", Toast.LENGTH_SHORT).show();
                    activity.setOverlayVisible(false);
                }
            } else {
                activity.setOverlayVisible(true);
            }
            // Runs for 401, 400 and other failures.
            activity.dismissLoadingProgress();
        }
    }
}
