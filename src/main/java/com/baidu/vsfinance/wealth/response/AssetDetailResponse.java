/*
 * Holds one asset-detail reply: fund and vendor fields, status strings, integer flags and a list
 * of AssetDetail rows. AssetDetailParser fills it from JSON through GlobalGSon, while its
 * parseFakeBody path fills it through the setters instead. Every member is a plain accessor pair
 * with no validation, and setDetail_list keeps the caller's list reference.
 */
package com.baidu.vsfinance.wealth.response;

import com.baidu.vsfinance.wealth.response.model.AssetDetail;

import java.util.List;

/**
 * Field names follow the reply's snake_case keys, and the parser maps the JSON onto these names,
 * so renaming a field changes which value it receives.
 */
public class AssetDetailResponse {
    private String fund_code;
    private String fund_type;
    /**
     * vendor_id is an int here, while RecommendProductResponse declares a field of the same name
     * as a String, so values from the two replies are not directly interchangeable.
     */
    private int vendor_id;
    private String jjjc;
    private String exact_add_time;
    private String zrsy;
    private String ljsy;
    private String vendor_name;
    /**
     * is_serving is kept as a String, unlike the int flags is_redeem and allowGM below, so its
     * values are compared as text.
     */
    private String is_serving;
    private String serving_msg;
    private String cur_time;
    /**
     * is_redeem and allowGM are primitive ints, so when never set they read as 0 rather than null.
     */
    private int is_redeem;
    private int allowGM;
    /**
     * Stays null until set; parseFakeBody sets it to a 20-item list, and the setter stores the
     * given list itself.
     */
    private List<AssetDetail> detail_list;

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getServing_msg() {
        return serving_msg;
    }

    public void setServing_msg(String serving_msg) {
        this.serving_msg = serving_msg;
    }

    public String getIs_serving() {
        return is_serving;
    }

    public void setIs_serving(String is_serving) {
        this.is_serving = is_serving;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getJjjc() {
        return jjjc;
    }

    public void setJjjc(String jjjc) {
        this.jjjc = jjjc;
    }

    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getZrsy() {
        return zrsy;
    }

    public void setZrsy(String zrsy) {
        this.zrsy = zrsy;
    }

    public String getLjsy() {
        return ljsy;
    }

    public void setLjsy(String ljsy) {
        this.ljsy = ljsy;
    }

    public int getAllowGM() {
        return allowGM;
    }

    public void setAllowGM(int allowGM) {
        this.allowGM = allowGM;
    }

    public String getExact_add_time() {

        return exact_add_time;
    }

    public void setExact_add_time(String exact_add_time) {
        this.exact_add_time = exact_add_time;
    }

    public int getIs_redeem() {
        return is_redeem;
    }

    public void setIs_redeem(int is_redeem) {
        this.is_redeem = is_redeem;
    }

    public List<AssetDetail> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<AssetDetail> detail_list) {
        this.detail_list = detail_list;
    }
}
