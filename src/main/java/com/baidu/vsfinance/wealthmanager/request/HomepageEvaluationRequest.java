/*
 * Fetches the evaluation for one classify type as an AsyncHttpTask. createSendData builds the
 * request to the evaluation path with classify_type as a query parameter, and createParser
 * supplies the HomepageGetEvaluationParser for its response.
 */
package com.baidu.vsfinance.wealthmanager.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealthmanager.parser.HomepageGetEvaluationParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class HomepageEvaluationRequest extends AsyncHttpTask {

    private String classifyType;
    public HomepageEvaluationRequest(String type) {
        classifyType = type;
    }

    @Override
    protected ApiRequest createSendData() {
        // Unlike WealthManagerHomepageRequest, this request never calls setCacheable.
        ApiRequest data = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.propertyEvaluationPath);
        data.putQueryParam("classify_type", classifyType);
        return data;
    }

    @Override
    protected ResponseParser createParser() {
        return new HomepageGetEvaluationParser();
    }

}
