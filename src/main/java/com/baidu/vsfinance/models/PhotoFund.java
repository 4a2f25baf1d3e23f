package com.baidu.vsfinance.models;

/**
 * 首页轮播的图片：点击后打开web_url，可分享
 */
public class PhotoFund {

    private String photo_url;
    private String web_url;
    private boolean isShare;
    private String shareTitle;
    private String shareContent;

    public String getPhoto_url() {
        return photo_url;
    }

    public String getWeb_url() {
        return web_url;
    }

    public boolean isShare() {
        return isShare;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
