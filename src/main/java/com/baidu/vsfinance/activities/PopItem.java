/*
 * Holds one option in the market popup list: its display name, its fund type (where -1 means no
 * filter) and whether it is selected, which starts false.
 */
package com.baidu.vsfinance.activities;

/*市场界面，弹出框列表中的项*/
class PopItem {
    boolean selected;
    String name;
    int type;
    
    final MarketActivity activity;

    public PopItem(final MarketActivity activity ,String name, int type) {
    	this.activity = activity;
        this.selected = false;
        this.name = name;
        this.type = type;
    }
}
