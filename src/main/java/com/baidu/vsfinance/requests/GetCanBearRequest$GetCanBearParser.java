package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class GetCanBearRequest$GetCanBearParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    @Override
    protected Object parseBody(String responseString) {
        GetCanBearRequest$CanBearResponse canBearResponse = null;
        // A null body returns null, not a response with can_bear false.
        if (responseString != null) {
            canBearResponse = GlobalGSon.getInstance().fromJson(responseString, GetCanBearRequest$CanBearResponse.class);
        }
        return canBearResponse;
    }


    /**
     * The fake response always reports can_bear as false.
     */
    @Override
    protected Object parseFakeBody(String responseString) {
        GetCanBearRequest$CanBearResponse response = new GetCanBearRequest$CanBearResponse();
        response.setCan_bear(false);
        return response;
    }

}
