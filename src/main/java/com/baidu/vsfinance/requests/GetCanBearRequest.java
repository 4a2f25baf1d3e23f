/*
 * Sends a GET to the risk-tolerance path with vendor_id and fund_code and reads back a single
 * can_bear flag. The constructor stores the product ID as the fund code, createSendData builds the
 * query, and GetCanBearParser turns the body into a CanBearResponse.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

/**
 * 风险承受能力评估
 */
public class GetCanBearRequest extends AsyncHttpTask {
    private String vendorId;
    private String fundCode;

    @Override
    protected ApiRequest createSendData() {
        ApiRequest sendData;

        sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.canBearPath);
        sendData.putQueryParam("vendor_id", vendorId);
        sendData.putQueryParam("fund_code", fundCode);
        sendData.setGetRequest(true);

        return sendData;
    }

    /**
     * Argument order is product then vendor, the reverse of the field order; productId becomes the
     * fund_code parameter.
     */
    public GetCanBearRequest(String productId, String vendorId) {
        this.vendorId = vendorId;
        this.fundCode = productId;
    }

    @Override
    protected ResponseParser createParser() {
        return new GetCanBearParser();
    }

    public static class CanBearResponse {
        private boolean can_bear;

        public boolean isCan_bear() {
            return can_bear;
        }

        public void setCan_bear(boolean can_bear) {
            this.can_bear = can_bear;
        }
    }

    public static class GetCanBearParser extends BaseResponseParser {

        @Override
        protected ResponseParser createParser() {
            return null;
        }

        /**
         * A null body gives null; otherwise Gson maps the JSON, and a reply without can_bear
         * leaves the flag false.
         */
        @Override
        protected Object parseBody(String responseString) {
            CanBearResponse canBearResponse = null;
            if (responseString != null) {
                canBearResponse = GlobalGSon.getInstance().fromJson(responseString, CanBearResponse.class);
            }
            return canBearResponse;
        }


        /**
         * Fixed reply that ignores responseString and always reports can_bear as false.
         */
        @Override
        protected Object parseFakeBody(String responseString) {
            CanBearResponse response = new CanBearResponse();
            response.setCan_bear(false);
            return response;
        }

    }
}
