/*
 * Groups a bank card's display data (name, number and logo URL) with string values about a fund,
 * its vendor and an account. Every value is a mutable field with a plain getter and setter, and
 * none is checked or derived from another. Counts and dates are kept as String too, so any parsing
 * or formatting is left to whoever reads them.
 */
package com.baidu.vsfinance.response;

public class FhDetailResponse {

    private String bank_name;
    private String card_no;
    private String bank_logo_url;

    /**
     * getDetail and setDetail hand the array reference through unchanged. An element changed
     * through either one is seen by every holder of that same array.
     */
    private String[] detail;
    private String ff_jz;
    private String ff_fe;

    /**
     * ff_date, like update_date further down, is a plain string, and no date format is enforced
     * here.
     */
    private String ff_date;
    private String vendor_id;
    private String fund_code;

    private String account;


    /**
     * count is a String rather than a number, so it may be null or non-numeric and must be parsed
     * before any arithmetic.
     */
    private String count;
    private String fund_name;
    private String update_date;
    private String fh_name;
    private String type;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank_logo_url() {
        return bank_logo_url;
    }

    public void setBank_logo_url(String bank_logo_url) {
        this.bank_logo_url = bank_logo_url;
    }

    public String[] getDetail() {
        return detail;
    }

    public void setDetail(String[] detail) {
        this.detail = detail;
    }

    public String getFf_jz() {
        return ff_jz;
    }

    public void setFf_jz(String ff_jz) {
        this.ff_jz = ff_jz;
    }

    public String getFf_fe() {
        return ff_fe;
    }

    public void setFf_fe(String ff_fe) {
        this.ff_fe = ff_fe;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFf_date() {
        return ff_date;
    }

    public void setFf_date(String ff_date) {
        this.ff_date = ff_date;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getFh_name() {
        return fh_name;
    }

    public void setFh_name(String fh_name) {
        this.fh_name = fh_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
