/*
 * A plain holder of six string fields, each with a getter and setter and no checks or defaults, so
 * any field not set reads null.
 */
package com.baidu.vsfinance.models;

/**
 * 关注基金后
 */
public class FundStore {
    /**
     * version : 1.0
     * activity_id : app_trade_buzz_index
     * banner_text : app_trade_buzz_index
     */

    private String version;
    /**
     * activity_id and banner_text share a sample value in the note above, but they are separate
     * fields set independently.
     */
    private String activity_id;
    private String banner_text;
    private String logo_url;
    /**
     * zrsy and ljsy are strings here, while Income stores zrsy as a float and Ljsy stores it as a
     * Float.
     */
    private String zrsy;
    private String ljsy;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getBanner_text() {
        return banner_text;
    }

    public void setBanner_text(String banner_text) {
        this.banner_text = banner_text;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getZrsy() {
        return zrsy;
    }

    public void setZrsy(String zrsy) {
        this.zrsy = zrsy;
    }

    public String getLjsy() {
        return ljsy;
    }

    public void setLjsy(String ljsy) {
        this.ljsy = ljsy;
    }
}
