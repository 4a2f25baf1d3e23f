package com.baidu.vsfinance.models;

/**
 * 大盘指数行情
 */
public class Quotation {

    private String stock_code;//指数代码
    private String stock_name;//指数名称
    private String price;//最新点位
    private String updown;//涨跌
    private String percent;//涨跌幅

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_name() {
        return stock_name;
    }

    public String getPrice() {
        return price;
    }

    public String getUpdown() {
        return updown;
    }

    public String getPercent() {
        return percent;
    }
}
