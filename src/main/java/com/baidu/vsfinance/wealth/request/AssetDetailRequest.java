/*
 * Async task that asks the wealth property detail endpoint about one fund, with auth required. It
 * sends the constructor's fund code as fund_code and parses the reply with AssetDetailParser.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.AssetDetailParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class AssetDetailRequest extends AsyncHttpTask {
   private String fundCode;

   /**
    * The code is stored as given and is read only when createSendData builds the request.
    */
   public AssetDetailRequest(String fundCode) {
      this.fundCode = fundCode;
   }

   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.wealthPropertyDetailPath);
      sendData.putQueryParam("fund_code", this.fundCode);
      sendData.setAuthRequired(true);
      return sendData;
   }

   @Override
   protected ResponseParser createParser() {
      return new AssetDetailParser();
   }
}
