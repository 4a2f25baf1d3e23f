package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * 订单状态查询: asks the server how a paid order stands, by its order number.
 */
public class OrderRequest extends AsyncHttpTask {

    private String orderNo;

    public OrderRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.orderCheckPath);
        sendData.setGetRequest(false);
        sendData.putFormParam("order_no", orderNo);
        return sendData;
    }

    @Override
    protected ResponseParser createParser() {
        return new GsonBodyParser(OrderResponse.class);
    }

    /**
     * result "0" is a finished order, "2" one still in progress; title and message explain the
     * others.
     */
    public static class OrderResponse {
        private String result;
        private String order_no;
        private String title;
        private String message;
        private String amount;
        private String op_date;
        private String phone;

        public String getResult() {
            return result;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getAmount() {
            return amount;
        }

        public String getOp_date() {
            return op_date;
        }

        public String getPhone() {
            return phone;
        }
    }
}
