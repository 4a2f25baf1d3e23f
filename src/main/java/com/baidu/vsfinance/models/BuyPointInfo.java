package com.baidu.vsfinance.models;

/**
 * 走势图上的一次买入或卖出：index为曲线上的点，status为1时是卖出
 */
public class BuyPointInfo {

    private int index;
    private int status;
    private String buy;//买入金额
    private String sell;//卖出金额

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public String getBuy() {
        return buy;
    }

    public String getSell() {
        return sell;
    }
}
