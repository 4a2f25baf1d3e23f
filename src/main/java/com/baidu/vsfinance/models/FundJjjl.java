/*
 * A plain data holder with string fields and a list of JjjlFund entries, filled through its
 * setters, in the shape the sample above shows. Nothing here parses or checks values. Numbers such
 * as hbtl "-1.70" and dates such as hbrq "20140307" stay strings that callers must convert.
 */
package com.baidu.vsfinance.models;

import java.util.List;

public class FundJjjl {
    /**
     * cysj : 3
     * hbrq : 20140307
     * hbtl : -1.70
     * qsrq : 20100101
     * zhpf : 52.7
     * funds : [{"hbq":"m6","jjjc":"介绍","num":4,"zclx":"t"},{"hbq":"m12","jjjc":"中间","num":3,"zclx":"t"},{"hbq":"m16","jjjc":"最后","num":3,"zclx":"t"}]
     */

    private String cysj;
    /**
     * id is a String here, not the int id Fund uses.
     */
    private String id;
    private String ryxm;
    private String hbrq;
    private String hbtl;
    private String qsrq;
    private String zhpf;
    private String ryjj;
    /**
     * Has no initializer, so getFunds returns null until setFunds runs. The sample shows three
     * entries, each with hbq, jjjc, num and zclx.
     */
    private List<JjjlFund> funds;

    public String getCysj() {
        return cysj;
    }

    public void setCysj(String cysj) {
        this.cysj = cysj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRyxm() {
        return ryxm;
    }

    public void setRyxm(String ryxm) {
        this.ryxm = ryxm;
    }

    public String getHbrq() {
        return hbrq;
    }

    public void setHbrq(String hbrq) {
        this.hbrq = hbrq;
    }

    public String getHbtl() {
        return hbtl;
    }

    public void setHbtl(String hbtl) {
        this.hbtl = hbtl;
    }

    public String getQsrq() {
        return qsrq;
    }

    public void setQsrq(String qsrq) {
        this.qsrq = qsrq;
    }

    public String getZhpf() {
        return zhpf;
    }

    public void setZhpf(String zhpf) {
        this.zhpf = zhpf;
    }

    public String getRyjj() {
        return ryjj;
    }

    public void setRyjj(String ryjj) {
        this.ryjj = ryjj;
    }

    public List<JjjlFund> getFunds() {
        return funds;
    }

    public void setFunds(List<JjjlFund> funds) {
        this.funds = funds;
    }

}
