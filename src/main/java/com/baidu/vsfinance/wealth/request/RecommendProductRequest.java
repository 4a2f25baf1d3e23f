/*
 * Async task for the recommend-product endpoint. It sends an authenticated ApiRequest with no
 * query parameters and parses the reply with RecommendProductParser.
 */
package com.baidu.vsfinance.wealth.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealth.parser.RecommendProductParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class RecommendProductRequest extends AsyncHttpTask {
   @Override
   protected ApiRequest createSendData() {
      ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.recommendProductPath);
      sendData.setAuthRequired(true);
      return sendData;
   }

   @Override
   protected ResponseParser createParser() {
      return new RecommendProductParser();
   }
}
