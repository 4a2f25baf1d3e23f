/*
 * Holds one fund's fee and minimum-amount values as plain strings, plus two lists of RateFrontFee
 * tiers. Nothing here parses amounts or percentages. Values such as "1000.0" and "1.50%" stay text
 * for the caller to format or convert.
 */
package com.baidu.vsfinance.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金费率
 * "min_hold":"1000.0",                       最小持有量
 * "jjxsfwf":"0",                             基金销售服务费
 * "min_withdraw":"100.0",                    最小赎回额
 * "min_subs":"10000.0",                      最小认购额
 * "min_append_subs":"10000.0",               最小追加认购额
 * "jjglf":"10",                              基金管理费
 * "jjdm":"110022",                           基金代码
 * "jjtgf":"0.25",                            基金托管费
 * "withdraw_front_fee": [],                  赎回费率
 * "subs_front_fee": [ {                      申购费率
 * "date": "至100000.00元",                  适用日期
 * "original_rate": "1.50%",                原始费率
 * "discount_rate": "1.50%"                 折扣费率
 * }]
 */

public class FundRate {
    /**
     * Field names are camelCase, while the sample keys above use underscores, for example minHold
     * against min_hold.
     */
    private String minHold;
    private String jjxsfwf;
    private String minWithdraw;
    private String minSubs;
    private String minAppendSubs;
    private String jjglf;
    private String jjdm;
    private String jjtgf;
    /**
     * Both lists start as empty ArrayLists, so the getters return an empty list rather than null
     * when no tiers were set, as with the empty withdraw_front_fee sample. Passing null to a
     * setter replaces that default.
     */
    private List<RateFrontFee> withdrawFrontFee = new ArrayList<>();
    private List<RateFrontFee> subsFrontFee = new ArrayList<>();

    public String getMinHold() {
        return minHold;
    }

    public void setMinHold(String minHold) {
        this.minHold = minHold;
    }

    public String getJjxsfwf() {
        return jjxsfwf;
    }

    public void setJjxsfwf(String jjxsfwf) {
        this.jjxsfwf = jjxsfwf;
    }

    public String getMinWithdraw() {
        return minWithdraw;
    }

    public void setMinWithdraw(String minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public String getMinSubs() {
        return minSubs;
    }

    public void setMinSubs(String minSubs) {
        this.minSubs = minSubs;
    }

    public String getMinAppendSubs() {
        return minAppendSubs;
    }

    public void setMinAppendSubs(String minAppendSubs) {
        this.minAppendSubs = minAppendSubs;
    }

    public String getJjglf() {
        return jjglf;
    }

    public void setJjglf(String jjglf) {
        this.jjglf = jjglf;
    }

    public String getJjdm() {
        return jjdm;
    }

    public void setJjdm(String jjdm) {
        this.jjdm = jjdm;
    }

    public String getJjtgf() {
        return jjtgf;
    }

    public void setJjtgf(String jjtgf) {
        this.jjtgf = jjtgf;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object.
     */
    public List<RateFrontFee> getWithdrawFrontFee() {
        return withdrawFrontFee;
    }

    public void setWithdrawFrontFee(List<RateFrontFee> withdrawFrontFee) {
        this.withdrawFrontFee = withdrawFrontFee;
    }

    public List<RateFrontFee> getSubsFrontFee() {
        return subsFrontFee;
    }

    /**
     * Replaces the list reference outright, keeping the caller's list.
     */
    public void setSubsFrontFee(List<RateFrontFee> subsFrontFee) {
        this.subsFrontFee = subsFrontFee;
    }


}
