/*
 * Handles the bind-card list reply for WealthBuyActivity, writing the parsed reply and values
 * taken from it straight into the activity's fields and driving its screen. On success the card
 * list picks the path: with no cards the user goes to OpenAccountActivity or sees a dialog that
 * finishes the screen, and with cards the buy form starts on the first card. Status 502 ends in
 * closing all activities and opening the app market. Other failures pick a toast, the overlay or
 * finishing the screen, by status.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.activities.OpenAccountActivity;
import com.baidu.vsfinance.requests.GetBindCardListRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;
import com.common.util.StringUtils;

class BindCardListCallback extends ResponseCallback {
    final WealthBuyActivity activity;

    BindCardListCallback(WealthBuyActivity activity) {
        this.activity = activity;
    }

    public void onRequestComplete(HttpResult result) {
        // Cleared before any branch, so the activity drops the finished request whatever the
        // outcome.
        activity.bindCardListRequest = null;

        if (result.isSuccess() && result.getData() != null && result.getData() instanceof GetBindCardListRequest.GetBindCardResponse) {
            activity.bindCardResponse = (GetBindCardListRequest.GetBindCardResponse) result.getData();
            if (activity.bindCardResponse == null) {
                Toast.makeText(activity, "获取购买信息失败", Toast.LENGTH_SHORT).show();
                activity.dismissLoadingProgress();
                activity.setOverlayVisible(true);
                return;
            }

            if (!StringUtils.isEmpty(activity.bindCardResponse.getMax_app_limit())) {
                // Only a non-empty max_app_limit overwrites buyAmount; otherwise the amount set
                // earlier is kept.
                activity.buyAmount = StringUtils.parseDouble(activity.bindCardResponse.getMax_app_limit());
            }
            if (activity.bindCardResponse.getList() == null || activity.bindCardResponse.getList().size() <= 0) {
                //未开户
                activity.dismissLoadingProgress();
                // Only the exact string "1" starts online account opening; any other value shows
                // the dialog below.
                if (activity.bindCardResponse.getAllow_open().equals("1")) {//跳转线上开户
                    Intent intent = new Intent(activity, OpenAccountActivity.class);
                    intent.putExtra("vendor_id", activity.vendorId);
                    activity.startActivity(intent);
                } else {//暂不能开户
                    String str = "抱歉，目前尚不支持" + activity.bindCardResponse.getVendor_name()
                            + "在线开户，您可以电脑访问wealth.example开通账户";
                    String dest = "wealth.example";
                    // The span covers dest, which sits just before the four-character suffix 开通账户:
                    // dest has 14 characters, so for a message of length L the blue range is
                    // [L-18, L-4).
                    int start = str.length() - 4 - dest.length();
                    int end = str.length() - 4;
                    SpannableString ss = new SpannableString(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(0x00, 0x00, 0xff));
                    ss.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The dialog's button finishes the activity through FinishOnClickListener.
                    activity.showMessageDialog("尚未开户", ss, false, new FinishOnClickListener(this));
                }
            } else {
                activity.dismissLoadingProgress();
                activity.scanThreats();
                activity.layoutContainer.setVisibility(View.VISIBLE);
                // Index 0 makes the first bound card the initial choice.
                activity.showSelectedCard(activity.bindCardResponse.getList(), 0, activity.bindCardResponse);
                activity.store = activity.bindCardResponse.getVendor_name();
                activity.initRedeemType();
                if (activity.bindCardResponse.getAgreement() != null) {
                    activity.hasAgreement = true;
                    activity.applyAgreement(activity.bindCardResponse.getAgreement());
                } else {
                    activity.hasAgreement = false;
                }
            }
            // Reached on both the no-account and card paths, so the overlay is hidden even when
            // another activity was started.
            activity.setOverlayVisible(false);
        } else if (result.getStatus() == 502) {
            // When the 502 reply carries a body, its title and message fill a dialog whose button
            // closes all activities and opens the app market; without a body that happens at once.
            activity.bindCardResponse = (GetBindCardListRequest.GetBindCardResponse) result.getData();
            if (activity.bindCardResponse != null) {
                activity.showPopDialog(activity.bindCardResponse.getTitle(),
                        activity.bindCardResponse.getMessage(),
                        false,
                        new LogoutOnClickListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
            activity.dismissLoadingProgress();
            activity.setOverlayVisible(false);
        } else {
            if (result.getStatus() == 401) {
                Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                activity.setOverlayVisible(false);
            } else if (result.getStatus() == 6000 || !DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                activity.setOverlayVisible(true);
            } else if (result.getStatus() == 400) {
                Toast.makeText(activity.getApplicationContext(), "当前基金不存在", Toast.LENGTH_SHORT).show();
                // Status 400 gets the unknown-fund toast and ends the buy screen.
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), "银行卡获取失败", Toast.LENGTH_SHORT).show();
                activity.setOverlayVisible(false);
            }
            // The loading view is closed in every failure branch.
            activity.dismissLoadingProgress();
        }

    }
}
