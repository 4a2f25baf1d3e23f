/*
 * Converts a JSON response body into a HomepageGetEvalutionResponse using the shared GlobalGSon
 * instance. createParser and parseFakeBody both return null.
 */
package com.baidu.vsfinance.wealthmanager.parser;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.wealthmanager.response.HomepageGetEvalutionResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class HomepageGetEvaluationParser extends BaseResponseParser {

    @Override
    protected Object parseBody(String arg0) {
        HomepageGetEvalutionResponse tmpRes = null;
        // A null body skips conversion, so the method returns null instead of an empty response
        // object.
        if (arg0 != null) {
            tmpRes = GlobalGSon.getInstance().fromJson(arg0, HomepageGetEvalutionResponse.class);
        }
        return tmpRes;
    }

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    @Override
    protected Object parseFakeBody(String fakeData) {
        return null;
    }
}
