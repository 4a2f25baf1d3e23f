package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.response.MakeOrderResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class MakeOrderParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    /**
     * A null body yields null; otherwise Gson maps the JSON onto MakeOrderResponse.
     */
    @Override
    protected Object parseBody(String body) {
        MakeOrderResponse response = null;
        if (body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, MakeOrderResponse.class);
        }
        return response;

    }

    /**
     * The fake response carries only an order number; every other field stays unset.
     */
    @Override
    protected Object parseFakeBody(String body) {
        MakeOrderResponse response = new MakeOrderResponse();
        response.setOrder_no("123123123123");
        return response;
    }
}
