/*
 * Maps the data string to a SettingFhResponse with Gson; the base class handles status, msg and
 * failures. createParser hands back this instance, and the fake paths give null data.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.SettingFhResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class SettingFhParser extends BaseResponseParser{

    @Override
    protected ResponseParser createParser() {
        return this;
    }

    @Override
    protected Object parseBody(String body) {
        SettingFhResponse response = null;
        if(body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, SettingFhResponse.class);
        }
        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {
        return null;
    }

}
