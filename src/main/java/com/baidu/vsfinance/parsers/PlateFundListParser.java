package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.PlateFundListResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

/**
 * Maps the "data" object to PlateFundListResponse. A null body yields null data.
 */
public class PlateFundListParser extends BaseResponseParser{

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    @Override
    protected Object parseBody(String body) {
        // Stays null when body is null, and that null becomes the result's data.
        PlateFundListResponse response = null;
        if(body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, PlateFundListResponse.class);
        }
        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {
        return null;
    }

}
