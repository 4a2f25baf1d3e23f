/*
 * Wraps the TermProductItem list read by TermProductParser; the list field has package access, so
 * classes in this package can reach it without the getter.
 */
package com.baidu.vsfinance.wealth.response;

import com.baidu.vsfinance.wealth.response.model.TermProductItem;

import java.util.List;

public class TermProductResponse {
    List<TermProductItem> list;

    public List<TermProductItem> getList() {
        return list;
    }

    public void setList(List<TermProductItem> list) {
        this.list = list;
    }
}
