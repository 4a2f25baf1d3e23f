/*
 * Deserializes the JSON body into a ZccgResponse with the shared Gson instance, leaving the result
 * null when the text is null; fake parsing returns null and createParser returns this parser.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.ZccgResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class ZccgParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
        return this;
    }

    @Override
    protected Object parseBody(String text) {
        ZccgResponse rtn = null;
        if (text != null) {
            rtn = GlobalGSon.getInstance().fromJson(text, ZccgResponse.class);
        }
        return rtn;
    }

    @Override
    protected Object parseFakeBody(String text) {
        return null;
    }
}
