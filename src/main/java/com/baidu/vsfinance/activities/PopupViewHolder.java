/*
 * Caches the text label of one popup list row so recycled rows skip the view lookup.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

/*市场界面，弹出框布局控件容器*/
class PopupViewHolder {

    TextView label;
    
    final PopupListAdapter adapter;
    
    PopupViewHolder(final PopupListAdapter adapter){
    	this.adapter = adapter;
    }
}
