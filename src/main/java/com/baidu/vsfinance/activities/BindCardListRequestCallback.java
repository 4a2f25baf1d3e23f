/*
 * Handles the bind-card list reply and decides what the purchase screen does next. A typed success
 * is stored as bindCardResponse. If it lists cards, the buy layout appears with the first card, a
 * threat scan starts and agreement handling is set. An empty list either opens OpenAccountActivity
 * or shows a dialog that finishes the screen. Failures branch on status: 502 exits toward the app
 * market, 401 toasts the server message, and anything else toasts a fixed failure text.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.requests.GetBindCardListRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class BindCardListRequestCallback
    extends ResponseCallback
{

    final FundBuyActivity activity;

    @Override
    public void onRequestComplete(HttpResult httpresult)
    {
        // Clears the in-flight handle first, so that on every outcome the activity holds no
        // pending bind-card request.
        activity.bindCardRequest = null;
        if(httpresult.isSuccess() && httpresult.getData() != null && (httpresult.getData() instanceof GetBindCardListRequest.GetBindCardResponse))
        {
            activity.bindCardResponse = (GetBindCardListRequest.GetBindCardResponse)httpresult.getData();
            if(activity.bindCardResponse == null)
            {
                Toast.makeText(activity, "\u83B7\u53D6\u8D2D\u4E70\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
                activity.dismissLoadingProgress();
            } else
            {
                // The limit and error count are copied before the list is checked, so they are set
                // even when the list is empty.
                activity.dailyLimit = StringUtils.parseNumber(activity.bindCardResponse.getMax_app_limit());
                activity.payErrorCount = activity.bindCardResponse.getDr_error_num();
                if(activity.bindCardResponse.getList() != null && activity.bindCardResponse.getList().size() > 0)
                {
                    activity.dismissLoadingProgress();
                    activity.startThreatScan();
                    activity.buyLayout.setVisibility(View.VISIBLE);
                    // Shows the card at index 0; the non-empty check above guarantees that index
                    // exists.
                    activity.showCardAt(activity.bindCardResponse.getList(), 0, activity.bindCardResponse);
                    activity.setRowsVisible(activity.bindCardResponse.isCan_bear());
                    // agreementAvailable decides whether AgreementCheckClickListener requires the
                    // agreement to be accepted.
                    if(activity.bindCardResponse.getAgreement() != null)
                    {
                        activity.agreementAvailable = true;
                        activity.handleAgreement(activity.bindCardResponse.getAgreement());
                    } else
                    {
                        activity.agreementAvailable = false;
                    }
                } else
                {
                    activity.dismissLoadingProgress();
                    // Account opening goes ahead only when Allow_open equals the string "1"; any
                    // other value takes the message-dialog path.
                    boolean allowOpen = activity.bindCardResponse.getAllow_open().equals("1");
                    if(allowOpen)
                    {
                        // Keeps the current buyInfo as newCardBuyInfo, then passes its vendor id
                        // as the vendor_id extra.
                        activity.newCardBuyInfo = activity.buyInfo;
                        Intent intent = new Intent(activity, OpenAccountActivity.class);
                        intent.putExtra("vendor_id", activity.buyInfo.getVendor_id());
                        activity.startActivity(intent);
                    } else
                    {
                        String s = (new StringBuilder()).append("\u62B1\u6B49\uFF0C\u76EE\u524D\u5C1A\u4E0D\u652F\u6301").append(activity.buyInfo.getVendor_name()).append("\u5728\u7EBF\u5F00\u6237\uFF0C\u60A8\u53EF\u4EE5\u7535\u8111\u8BBF\u95EEwealth.example\u5F00\u901A\u8D26\u6237").toString();
                        // The span runs from length-4-addressLength to length-4. For a
                        // 60-character message and a 14-character address it covers indexes 42 to
                        // 55. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                        SpannableString spannablestring = new SpannableString(s);
                        // Highlight the web address, which sits just before the four trailing characters
                        spannablestring.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 255)), (s.length() - 4) - "wealth.example".length(), s.length() - 4, 17);
                        // The dialog's button finishes the activity through FinishClickListener3.
                        activity.showMessageDialog("\u5C1A\u672A\u5F00\u6237", spannablestring, false, new FinishClickListener3(this));
                    }
                }
            }
        } else
        if(httpresult.getStatus() == 502)
        {
            activity.dismissLoadingProgress();
            // On 502 the payload is cast straight into bindCardResponse. When present, its title
            // and message fill a dialog whose button exits to the app market; when absent, the app
            // exits to the market at once.
            activity.bindCardResponse = (GetBindCardListRequest.GetBindCardResponse)httpresult.getData();
            if(activity.bindCardResponse != null)
                activity.showPopDialog(activity.bindCardResponse.getTitle(), activity.bindCardResponse.getMessage(), false, new ExitAppClickListener(this));
            else
            {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
        } else
        if(httpresult.getStatus() == 401)
        {
            // Status 401 shows the server's own message rather than the fixed text used for other
            // statuses.
            activity.dismissLoadingProgress();
            Toast.makeText(activity.getApplicationContext(), httpresult.getMsg(), Toast.LENGTH_SHORT).show();
        } else
        {
            activity.dismissLoadingProgress();
            Toast.makeText(activity.getApplicationContext(), "\u94F6\u884C\u5361\u83B7\u53D6\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
    }

    BindCardListRequestCallback(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
