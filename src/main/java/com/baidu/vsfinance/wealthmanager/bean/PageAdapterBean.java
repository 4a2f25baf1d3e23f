package com.baidu.vsfinance.wealthmanager.bean;

import com.baidu.vsfinance.wealthmanager.adapter.WealthAdapter;

/**
 * One pager tab of the wealth manager: its title and the adapter of its list.
 */
public class PageAdapterBean {
    private String titleText;
    private WealthAdapter adapter;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public WealthAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WealthAdapter adapter) {
        this.adapter = adapter;
    }
}
