package com.baidu.vsfinance.models;

/**
 * 基金经理管理的一只基金
 */
public class JjjlFund {
    private String fund_name;
    private String fund_type;
    /** 任职回报率 */
    private String hbrq;

    public String getFund_name() {
        return fund_name;
    }

    public String getFund_type() {
        return fund_type;
    }

    public String getHbrq() {
        return hbrq;
    }
}
