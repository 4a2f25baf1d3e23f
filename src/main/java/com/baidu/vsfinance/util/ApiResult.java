/*
 * Plain holder for an API response: a numeric code, a message and a string payload.
 */
package com.baidu.vsfinance.util;

public class ApiResult {
    public int code;
    public String message;
    public String data;

    public ApiResult() {
    }

    public ApiResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
