/*
 * Async task that reads the redeem type list for one fund. It sends the constructor's code as
 * fund_code with auth required and parses the reply with GetRedeemTypeParser.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.GetRedeemTypeParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class RedeemTypeRequest extends AsyncHttpTask {
   private String fundCode;

   /**
    * The code is kept as given and is used only when createSendData runs.
    */
   public RedeemTypeRequest(String fundCode) {
      this.fundCode = fundCode;
   }

   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.redeemTypeListPath);
      sendData.putQueryParam("fund_code", this.fundCode);
      sendData.setAuthRequired(true);
      return sendData;
   }

   @Override
   protected ResponseParser createParser() {
      return new GetRedeemTypeParser();
   }
}
