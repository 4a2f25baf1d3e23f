package com.baidu.vsfinance.requests;

import com.common.async_http.HttpResult;

/**
 * Extends HttpResult, so Gson fills the generic status fields together with these.
 */
public class RedemResponse extends HttpResult{
    /**
     * Gson expects a JSON array here, so a plain string value for confirm_date would fail to
     * parse.
     */
    private String[] confirm_date;//确认日期
    private String title;
    private String shdz;
    private String message;//提示信息
    /**
     * The int counters and limits default to 0 when the JSON omits them. A missing limit therefore
     * reads as 0, not as unlimited.
     */
    private int dr_error_num_limit;
    private int all_error_num_limit;
    private String appAmt;//交易金额
    private String phone;
    private String result;
    private String amount;//金额
    private String op_date;//交易日期
    private int all_error_num;
    private int dr_error_num;
    /**
     * A missing needVerify key parses as false.
     */
    private boolean needVerify;

    public String[] getConfirm_date() {
        return confirm_date;
    }

    public void setConfirm_date(String[] confirm_date) {
        this.confirm_date = confirm_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShdz() {
        return shdz;
    }

    public void setShdz(String shdz) {
        this.shdz = shdz;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDr_error_num_limit() {
        return dr_error_num_limit;
    }

    public void setDr_error_num_limit(int dr_error_num_limit) {
        this.dr_error_num_limit = dr_error_num_limit;
    }

    public int getAll_error_num_limit() {
        return all_error_num_limit;
    }

    public void setAll_error_num_limit(int all_error_num_limit) {
        this.all_error_num_limit = all_error_num_limit;
    }

    public String getAppAmt() {
        return appAmt;
    }

    public void setAppAmt(String appAmt) {
        this.appAmt = appAmt;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOp_date() {
        return op_date;
    }

    public void setOp_date(String op_date) {
        this.op_date = op_date;
    }

    public int getAll_error_num() {
        return all_error_num;
    }

    public void setAll_error_num(int all_error_num) {
        this.all_error_num = all_error_num;
    }

    public int getDr_error_num() {
        return dr_error_num;
    }

    public void setDr_error_num(int dr_error_num) {
        this.dr_error_num = dr_error_num;
    }

    public boolean isNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }
}
