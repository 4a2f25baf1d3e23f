/*
 * Async task for the property index endpoint. createSendData builds an authenticated ApiRequest
 * with no query parameters, and createParser supplies a MyWealthParser for the reply.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.MyWealthParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class MyWealthRequest extends AsyncHttpTask {
   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.propertyIndexPath);
      sendData.setAuthRequired(true);
      return sendData;
   }

   @Override
   protected ResponseParser createParser() {
      return new MyWealthParser();
   }
}
