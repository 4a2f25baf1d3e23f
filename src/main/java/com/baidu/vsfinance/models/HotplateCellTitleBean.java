/*
 * Carries two display strings, hbTitle and updateDate, each null until its setter runs; no
 * formatting or parsing happens here.
 */
package com.baidu.vsfinance.models;

public class HotplateCellTitleBean {

    private String hbTitle;

    private String updateDate;

    public String getHbTitle() {
        return hbTitle;
    }

    public void setHbTitle(String hbTitle) {
        this.hbTitle = hbTitle;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
