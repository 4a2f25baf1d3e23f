package com.baidu.vsfinance.models;

/**
 * 被邀请的好友：name到达时是加密的，由InviteResponseParser解密
 */
public class NewAccount {

    private String name;
    private String phone;
    private String style;//"1"为已完成
    private String push_style;//状态说明

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStyle() {
        return style;
    }

    public String getPush_style() {
        return push_style;
    }
}
