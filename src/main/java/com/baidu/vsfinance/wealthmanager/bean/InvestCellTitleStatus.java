package com.baidu.vsfinance.wealthmanager.bean;

/**
 * Whether a category block is expanded (0) or folded (1), kept with its chunk across rebinds.
 */
public class InvestCellTitleStatus {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
