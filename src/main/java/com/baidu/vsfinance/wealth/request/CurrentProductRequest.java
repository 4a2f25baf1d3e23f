/*
 * Async task that calls the check-update-for-current endpoint with auth required and no query
 * parameters. It hands the reply to CurrentProductParser, and createSendData builds a new
 * ApiRequest on each call.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.CurrentProductParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class CurrentProductRequest extends AsyncHttpTask {
   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.checkUpdateForCurrentPath);
      sendData.setAuthRequired(true);
      return sendData;
   }

   @Override
   protected ResponseParser createParser() {
      return new CurrentProductParser();
   }
}
