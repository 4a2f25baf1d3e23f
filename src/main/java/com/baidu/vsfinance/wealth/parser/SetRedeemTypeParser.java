/*
 * Maps a reply body onto SetRedeemTypeResponse through the shared GlobalGSon converter, with no
 * checks on the text beforehand.
 */
package com.baidu.vsfinance.wealth.parser;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.wealth.response.SetRedeemTypeResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class SetRedeemTypeParser extends BaseResponseParser {


    @Override
    protected ResponseParser createParser() {
        return null;
    }

    /**
     * A null body produces a null result rather than an empty SetRedeemTypeResponse, so callers
     * must test for null first.
     */
    @Override
    protected Object parseBody(String body) {
        SetRedeemTypeResponse response = null;
        if (body != null) {
            response =  GlobalGSon.getInstance().fromJson(body, SetRedeemTypeResponse.class);
        }

        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {

        return null;
    }

}
