/*
 * Pairs a dt string with a boxed Float zrsy that can be null, so unboxing it unchecked can throw.
 */
package com.baidu.vsfinance.models;

public class Ljsy {

    private Float zrsy;
    private String dt;

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public Float getZrsy() {
        return zrsy;
    }

    public void setZrsy(Float zrsy) {
        this.zrsy = zrsy;
    }
}
