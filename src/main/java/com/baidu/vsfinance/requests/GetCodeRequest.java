package com.baidu.vsfinance.requests;

/**
 * 获取验证码 for a phone number; an empty number asks for a code to the signed-in user's phone.
 */
public class GetCodeRequest extends GetCodeNewRequest {

    public GetCodeRequest(String mobile) {
        super(mobile, null);
    }
}
