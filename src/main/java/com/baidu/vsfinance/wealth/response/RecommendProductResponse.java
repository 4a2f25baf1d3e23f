/*
 * Describes one product as ten fields, nine strings and the int allowGM, mapped from the reply by
 * RecommendProductParser. Unlike AssetDetailResponse it holds no list, and its accessors store and
 * return values as given.
 */
package com.baidu.vsfinance.wealth.response;

public class RecommendProductResponse {
    /**
     * allowGM is an int here as in AssetDetailResponse, so it reads 0 when the reply leaves it
     * out.
     */
    private int allowGM;
    /**
     * vendor_id is a String here but an int in AssetDetailResponse, so code moving it between the
     * two must convert.
     */
    private String vendor_id;
    private String fund_code;
    private String jjjc;
    private String tzqx;
    private String display_name ;
    private String hb;
    /**
     * appAmt is text, so any arithmetic on it needs a parse step by the caller.
     */
    private String appAmt;
    private String yunying_word;
    private String guarantee_info;

    public int getAllowGM() {
        return allowGM;
    }

    public void setAllowGM(int allowGM) {
        this.allowGM = allowGM;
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

    public String getJjjc() {
        return jjjc;
    }

    public void setJjjc(String jjjc) {
        this.jjjc = jjjc;
    }

    public String getTzqx() {
        return tzqx;
    }

    public void setTzqx(String tzqx) {
        this.tzqx = tzqx;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getAppAmt() {
        return appAmt;
    }

    public void setAppAmt(String appAmt) {
        this.appAmt = appAmt;
    }

    public String getYunying_word() {
        return yunying_word;
    }

    public void setYunying_word(String yunying_word) {
        this.yunying_word = yunying_word;
    }

    public String getGuarantee_info() {
        return guarantee_info;
    }

    public void setGuarantee_info(String guarantee_info) {
        this.guarantee_info = guarantee_info;
    }
}
