package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Question;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

import java.util.List;

/**
 * 风险评估问卷: fetches the risk-test questions.
 */
public class GetRiskRateQuestionsRequest extends AsyncHttpTask {

    @Override
    protected ApiRequest createSendData() {
        return new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.assessmentQuestsPath);
    }

    @Override
    protected ResponseParser createParser() {
        return new GsonBodyParser(QuestionResponse.class);
    }

    public static class QuestionResponse {
        private List<Question> list;

        public List<Question> getList() {
            return list;
        }
    }
}
