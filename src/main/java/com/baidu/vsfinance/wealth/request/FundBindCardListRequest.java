/*
 * Async task that fetches the bank card list for one fund, with auth required. It sends fund_code
 * from the constructor and parses the reply with GetFundBindCardListParser.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.GetFundBindCardListParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class FundBindCardListRequest extends AsyncHttpTask {
   private String fundCode;

   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.fundBankCardListPath);
      // user_id is always given a null value here; how a null parameter is sent is decided by
      // ApiRequest.
      sendData.putQueryParam("user_id", (String)null);
      sendData.putQueryParam("fund_code", this.fundCode);
      sendData.setAuthRequired(true);
      return sendData;
   }

   public FundBindCardListRequest(String fundCode) {
      this.fundCode = fundCode;
   }

   @Override
   protected ResponseParser createParser() {
      return new GetFundBindCardListParser();
   }
}
