package com.baidu.vsfinance.wealth.response;

/**
 * Filled by Gson from the redeem-type update: the message shown as the result.
 */
public class SetRedeemTypeResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
