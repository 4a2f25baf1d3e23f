/*
 * Groups a WealthDetail object, three status strings and a list of OtherInfo entries, filled from
 * the reply by WealthProductDetailParser. is_serving, serving_msg and cur_time match the
 * same-named String fields of AssetDetailResponse.
 */
package com.baidu.vsfinance.wealth.response;

import com.baidu.vsfinance.wealth.response.model.OtherInfo;
import com.baidu.vsfinance.wealth.response.model.WealthDetail;

import java.util.List;

public class WealthProductDetailResponse {
    /**
     * detail and other_info stay null until set, and their setters keep the given references
     * without copying.
     */
    private WealthDetail detail;
    private String    is_serving;
    private String  serving_msg;
    private String  cur_time;
    private List<OtherInfo> other_info;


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


    public WealthDetail getDetail() {
        return detail;
    }

    public void setDetail(WealthDetail detail) {
        this.detail = detail;
    }

    public List<OtherInfo> getOther_info() {
        return other_info;
    }

    public void setOther_info(List<OtherInfo> other_info) {
        this.other_info = other_info;
    }
}
