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
     * Parses redemption replies into RedemResponse. A null body returns null.
     */
    @Override
    protected Object parseBody(String body) {
        RedemResponse response = null;
        if (body != null) {
            response = (RedemResponse) GlobalGSon.getInstance().fromJson(body,
                    RedemResponse.class);
        }
        return response;
    }

    /**
     * The fake reply has result "1" and a check-code error message.
     */
    @Override
    protected Object parseFakeBody(String body) {
        RedemResponse response = new RedemResponse();
        response.setResult("1");
        response.setMsg("验证码错误");
        return response;
    }

}
