/*
 * Async task that fetches a wealth fund's detail info for one fund and vendor pair. It sends
 * fund_code and vendor_id as query parameters with auth required and parses the reply with
 * WealthProductDetailParser.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.WealthProductDetailParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class WealthProductDetailRequest extends AsyncHttpTask {
   private String fundCode;
   private String vendorId;

   /**
    * Both arguments are kept as given and read only when createSendData runs, where they become
    * the fund_code and vendor_id parameters.
    */
   public WealthProductDetailRequest(String fundCode, String vendorId) {
      this.fundCode = fundCode;
      this.vendorId = vendorId;
   }

   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.wealthFundDetailInfoPath);
      sendData.setAuthRequired(true);
      sendData.putQueryParam("fund_code", this.fundCode);
      sendData.putQueryParam("vendor_id", this.vendorId);
      return sendData;
   }

   @Override
   protected ResponseParser createParser() {
      return new WealthProductDetailParser();
   }
}
