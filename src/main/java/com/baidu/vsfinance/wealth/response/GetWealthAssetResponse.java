/*
 * Carries add_time and myzc as strings plus a term_list of TermDetail entries, filled by
 * GetWealthAssetParser from the reply JSON.
 */
package com.baidu.vsfinance.wealth.response;

import com.baidu.vsfinance.wealth.response.model.TermDetail;

import java.util.List;

public class GetWealthAssetResponse {
    private String add_time;
    private String myzc;
    /**
     * Left null when never set; the getter returns the stored list itself, so changes made through
     * it affect this response.
     */
    private List<TermDetail> term_list;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMyzc() {
        return myzc;
    }

    public void setMyzc(String myzc) {
        this.myzc = myzc;
    }

    public List<TermDetail> getTerm_list() {
        return term_list;
    }

    public void setTerm_list(List<TermDetail> term_list) {
        this.term_list = term_list;
    }
}
