package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Question;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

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
        return new QuestionParser();
    }

    public static class QuestionParser extends BaseResponseParser {

        @Override
        protected ResponseParser createParser() {
            return null;
        }

        @Override
        protected Object parseBody(String body) {
            return body != null ? GlobalGSon.getInstance().fromJson(body, QuestionResponse.class) : null;
        }

        @Override
        protected Object parseFakeBody(String body) {
            return null;
        }
    }

    public static class QuestionResponse {
        private List<Question> list;

        public List<Question> getList() {
            return list;
        }
    }
}
