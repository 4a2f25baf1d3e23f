package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class PayParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    /**
     * Parses payment and redemption replies into PayRequest.PayResponse, a RedemResponse. A null
     * body returns null.
     */
    @Override
    protected Object parseBody(String body) {
        PayRequest.PayResponse response = null;
        if (body != null) {
            response = GlobalGSon.getInstance().fromJson(body,
                    PayRequest.PayResponse.class);
        }
        return response;
    }

    /**
     * The fake reply has result "1" and a check-code error message.
     */
    @Override
    protected Object parseFakeBody(String body) {
        PayRequest.PayResponse response = new PayRequest.PayResponse();
        response.setResult("1");
        response.setMsg("验证码错误");
        return response;
    }

}
