/*
 * Requests the homepage holdings data for one classify type as an AsyncHttpTask. It is built like
 * the evaluation request but targets propertyKeeperPath and marks the request cacheable, and its
 * response is handled by WealthManagerHomepageParser.
 */
package com.baidu.vsfinance.wealthmanager.request;

import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.wealthmanager.parser.WealthManagerHomepageParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * 资产管家。
 * <p/>
 */
public class WealthManagerHomepageRequest extends AsyncHttpTask {

    private String classifyType;



    /**
     * Instantiates a new Wealth manger homepage request.
     *
     * @param type the type
     */
    public WealthManagerHomepageRequest(String type) {
        classifyType = type;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest data = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.propertyKeeperPath);
        // Set before the query parameter is added; the evaluation request leaves this unset.
        data.setCacheable(true);
        // The type given to the constructor is sent unchanged, with no check for null or empty.
        data.putQueryParam("classify_type", classifyType);
        return data;
    }

    @Override
    protected ResponseParser createParser() {
        return new WealthManagerHomepageParser();
    }

}
