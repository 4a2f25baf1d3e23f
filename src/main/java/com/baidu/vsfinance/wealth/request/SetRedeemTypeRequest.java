/*
 * Async task that asks the update-redeem-type endpoint to set a fund's redeem type. It sends
 * fund_code and redeem_type as query parameters with auth required, and SetRedeemTypeParser reads
 * the reply.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.SetRedeemTypeParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class SetRedeemTypeRequest extends AsyncHttpTask {
   private String fundCode;
   private String redeemType;

   /**
    * Both values are stored unchanged and are read only when createSendData builds the request, so
    * each instance carries exactly one fund and type pair.
    */
   public SetRedeemTypeRequest(String fundCode, String redeemType) {
      this.fundCode = fundCode;
      this.redeemType = redeemType;
   }

   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.updateRedeemTypePath);
      sendData.putQueryParam("fund_code", this.fundCode);
      sendData.putQueryParam("redeem_type", this.redeemType);
      sendData.setAuthRequired(true);
      return sendData;
   }

   @Override
   protected ResponseParser createParser() {
      return new SetRedeemTypeParser();
   }
}
