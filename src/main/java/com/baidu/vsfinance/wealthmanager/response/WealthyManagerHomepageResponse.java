package com.baidu.vsfinance.wealthmanager.response;

import com.baidu.vsfinance.wealthmanager.bean.WealthyManagerPageBean;

import java.util.List;

/**
 * Filled by Gson from the property keeper: the total assets, one page per asset class, and the
 * title and message of a forced-update notice.
 */
public class WealthyManagerHomepageResponse {
    private String myzc;
    private List<WealthyManagerPageBean> list;
    private String title;
    private String message;

    public String getMyzc() {
        return myzc;
    }

    public List<WealthyManagerPageBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
