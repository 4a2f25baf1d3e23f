/*
 * Wraps a single list of RedeemType entries; the list stays null until set, and the setter keeps
 * the caller's reference.
 */
package com.baidu.vsfinance.wealth.response;

import com.baidu.vsfinance.wealth.response.model.RedeemType;

import java.util.List;

public class GetRedeemTypeResponse {
    private List<RedeemType> list;

    public List<RedeemType> getList() {
        return list;
    }

    public void setList(List<RedeemType> list) {
        this.list = list;
    }
}
