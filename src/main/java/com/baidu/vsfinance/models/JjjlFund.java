package com.baidu.vsfinance.models;

/**
 * 基金经理管理的一只基金
 */
public class JjjlFund {
    private String fund_name;
    private String fund_type;
    /** 任职回报率 */
    private String hbrq;
    private String fund_code;
    private String vendor_id;
    /** "1"时可打开详情 */
    private String active;

    public String getFund_name() {
        return fund_name;
    }

    public String getFund_type() {
        return fund_type;
    }

    public String getHbrq() {
        return hbrq;
    }

    public String getFund_code() {
        return fund_code;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public String getActive() {
        return active;
    }
}
