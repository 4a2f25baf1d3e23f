/*
 * Holds income figures for one product as strings, plus a nested IncomFee and a float zrsy, all
 * set and read through plain accessors.
 */
package com.baidu.vsfinance.models;

public class Income {

    private String drsy;//当日收益
    /**
     * Has no default, so getFee returns null until setFee runs, and callers must check it before
     * reading show_fee or value.
     */
    private IncomFee fee;

    private String ljsy;//累积收益
    private String fund_code;
    private String jjjc;//基金简称
    private String product_type;//1是基金 2是信托

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }


    public String getDrsy() {
        return drsy;
    }

    public void setDrsy(String drsy) {
        this.drsy = drsy;
    }

    public IncomFee getFee() {
        return fee;
    }

    public void setFee(IncomFee fee) {
        this.fee = fee;
    }

    public String getLjsy() {
        return ljsy;
    }

    public void setLjsy(String ljsy) {
        this.ljsy = ljsy;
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

    /**
     * A primitive float, so it reads 0.0f when never set and cannot be null, unlike the string
     * fields.
     */
    private float zrsy;

    public float getZrsy() {
        return zrsy;
    }

    public void setZrsy(float zrsy) {
        this.zrsy = zrsy;
    }

}
