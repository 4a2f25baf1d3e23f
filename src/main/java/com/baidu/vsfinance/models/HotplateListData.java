/*
 * Holds one row of plate data as four strings with plain getters and setters and no defaults or
 * checks, so unset fields read null.
 */
package com.baidu.vsfinance.models;

public class HotplateListData {

    private String plate_code;//板块id
    private String plate_name;//板块名称
    /**
     * Kept as text, so sorting or comparing rows by hb needs a numeric parse by the caller.
     */
    private String hb;//回报
    private String led_fund;//领涨基金

    public String getPlate_code() {
        return plate_code;
    }

    public void setPlate_code(String plate_code) {
        this.plate_code = plate_code;
    }

    public String getPlate_name() {
        return plate_name;
    }

    public void setPlate_name(String plate_name) {
        this.plate_name = plate_name;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getLed_fund() {
        return led_fund;
    }

    public void setLed_fund(String led_fund) {
        this.led_fund = led_fund;
    }
}
