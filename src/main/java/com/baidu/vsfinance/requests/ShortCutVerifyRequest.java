/*
 * Sends the verification step of the shortcut card flow as a non-GET call to the primary trade
 * base plus shortCutVerifyPath, and QuickParser reads the reply. It carries seven form fields,
 * repeating apply_id, vendor_id, bank_code, card_no and phone from ShortCutApplyRequest and adding
 * msg_code and task_id.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.QuickParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class ShortCutVerifyRequest extends AsyncHttpTask {
    private String applyId;
    private String vendorId;
    private String bankCode;
    private String cardNo;
    private String phone;
    private String msgCode;
    private String taskId;

    /**
     * The parameter order puts taskId before msgCode; swapping these two String arguments would
     * still compile and send each value under the other's key.
     */
    public ShortCutVerifyRequest(String applyId, String vendorId, String bankCode, String cardNo, String phone, String taskId, String msgCode) {

        this.applyId = applyId;
        this.vendorId = vendorId;
        this.bankCode = bankCode;
        this.cardNo = cardNo;
        this.phone = phone;
        this.taskId = taskId;
        this.msgCode = msgCode;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.shortCutVerifyPath);
        request.setGetRequest(false);
        request.putFormParam("apply_id", applyId);
        request.putFormParam("vendor_id", vendorId);
        request.putFormParam("bank_code", bankCode);
        request.putFormParam("card_no", cardNo);
        request.putFormParam("msg_code", msgCode);
        request.putFormParam("task_id", taskId);
        request.putFormParam("phone", phone);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new QuickParser();
    }
}
