/*
 * Holds four string values and one int flag from a reply that MyWealthParser maps through
 * GlobalGSon; the accessors only read and write the fields.
 */
package com.baidu.vsfinance.wealth.response;

public class MyWealthResponse {
    private  String  zrsy;
    /**
     * is_open is the only primitive field, so it reads as 0 when never set, while the string
     * fields read as null.
     */
    private  int     is_open;
    private  String  exact_add_time;
    private  String  ljsy;
    private  String  mylc;

    public String getZrsy() {
        return zrsy;
    }

    public void setZrsy(String zrsy) {
        this.zrsy = zrsy;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getExact_add_time() {
        return exact_add_time;
    }

    public void setExact_add_time(String exact_add_time) {
        this.exact_add_time = exact_add_time;
    }

    public String getLjsy() {
        return ljsy;
    }

    public void setLjsy(String ljsy) {
        this.ljsy = ljsy;
    }

    public String getMylc() {
        return mylc;
    }

    public void setMylc(String mylc) {
        this.mylc = mylc;
    }
}
