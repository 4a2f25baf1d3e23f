/*
 * Marks a header row in the asset list; AssetListAdapter gives HeaderEntry items view type 0 and
 * shows the activity's footer view for them.
 */
package com.baidu.vsfinance.activities;

public class HeaderEntry {
    public String label;
    final MyAssestListActivity activity;

    protected HeaderEntry(MyAssestListActivity shold){
        this.activity = shold;
    }
}
