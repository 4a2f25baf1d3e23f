/*
 * Marks a title row in the asset list; AssetListAdapter gives TitleEntry items view type 1 and
 * shows title as the row text.
 */
package com.baidu.vsfinance.activities;

class TitleEntry {
    String title;
    final MyAssestListActivity activity;

    TitleEntry(MyAssestListActivity shold) {
        activity = shold;
    }
}
