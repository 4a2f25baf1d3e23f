/*
 * Handles the reply to BuyMoreActivity's bank card lookup, writes the parsed card response into
 * the activity and routes each outcome. A success hands the first business entry's agreement to
 * the activity and refreshes the card display. A 502 status shows a server-supplied dialog whose
 * button leads out to the app market. Any other failure shows a toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.models.Agreement;
import com.baidu.vsfinance.requests.GetCardRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class BankCardCallback extends ResponseCallback {

    final BuyMoreActivity activity;
    private final String cardNo;

    BankCardCallback(BuyMoreActivity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Cleared first, whatever the outcome, so the activity sees no card request pending.
        activity.cardRequest = null;
        activity.dismissLoadingProgress();
        Agreement agreement;
        if (result.isSuccess() && (result.getData() != null) && (result.getData() instanceof GetCardRequest.CardResponse)) {
            activity.cardResponse = (GetCardRequest.CardResponse) result.getData();
            if (activity.cardResponse.getList() != null && activity.cardResponse.getList().size() > 0) {
                // Only the first business entry's agreement is used; any later entries are
                // ignored.
                GetCardRequest.Business business = activity.cardResponse.getList().get(0);
                agreement = business.getAgreement();
                activity.handleAgreement(agreement);
            }
            // Runs even when the list is null or empty, so on success the card number given to the
            // constructor is always applied.
            activity.updateCardInfo(true, cardNo);
        } else if (result.getStatus() == 502) {
            activity.cardResponse = (GetCardRequest.CardResponse) result.getData();
            if (activity.cardResponse != null) {
                activity.showPopDialog(activity.cardResponse.getTitle(), activity.cardResponse.getMessage(), false, new BankCardExitAppListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
        } else if (result.getStatus() == 401) {
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "获取银行卡信息失败请重试", Toast.LENGTH_SHORT).show();
        }

    }

}
