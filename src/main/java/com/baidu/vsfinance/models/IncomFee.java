/*
 * Two plain string fields, show_fee and value, reached from Income through its fee field; both are
 * null until set.
 */
package com.baidu.vsfinance.models;

public class IncomFee {
    private String show_fee; //本月手续费
    private String value;//定投累计手续费

    public String getShow_fee() {
        return show_fee;
    }

    public void setShow_fee(String show_fee) {
        this.show_fee = show_fee;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
