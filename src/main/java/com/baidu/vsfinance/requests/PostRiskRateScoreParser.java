package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class PostRiskRateScoreParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    /**
     * Only the generic HttpResult fields are read. A null body gives null.
     */
    @Override
    protected Object parseBody(String body) {
        HttpResult response = null;
        if (body != null) {
            response = GlobalGSon.getInstance().fromJson(body,
                    HttpResult.class);
        }
        return response;

    }

    /**
     * The fake result reports status 200 and sets nothing else.
     */
    @Override
    protected Object parseFakeBody(String body) {
        HttpResult result = new HttpResult();
        result.setStatus(200);
        return result;
    }

}
