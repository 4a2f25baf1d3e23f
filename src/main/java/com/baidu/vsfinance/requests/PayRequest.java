package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * 支付确认: pays an order with the encrypted pay password and the SMS check code.
 */
public class PayRequest extends AsyncHttpTask {

    private String pass;
    private String checkCode;
    private String orderNo;

    public PayRequest(String pass, String checkCode, String orderNo) {
        this.pass = pass;
        this.checkCode = checkCode;
        this.orderNo = orderNo;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.payConfirmPath);
        sendData.setGetRequest(false);
        sendData.putFormParam("order_no", orderNo);
        sendData.putFormParam("pass", pass);
        sendData.putFormParam("check_code", checkCode);
        return sendData;
    }

    @Override
    protected ResponseParser createParser() {
        return new PayParser();
    }

    /**
     * A payment's reply: a redemption's reply plus the order it pays.
     */
    public static class PayResponse extends RedemResponse {
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
