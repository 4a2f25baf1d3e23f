package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class PostRiskRateScoreRequest extends AsyncHttpTask {
    private String riskResult;

    @Override
    protected ApiRequest createSendData() {
        // Unlike the other requests here, this one is a GET and sends the result as a query
        // parameter, not a form field.
        ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl
                + ApiRequest.riskResultSavePath);
        sendData.putQueryParam("risk_result", riskResult);
        sendData.setGetRequest(true);
        return sendData;
    }

    public PostRiskRateScoreRequest(String riskResult) {
        this.riskResult = riskResult;
    }

    @Override
    protected ResponseParser createParser() {
        return new PostRiskRateScoreParser();
    }
}
