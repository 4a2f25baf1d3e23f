/*
 * Callback that receives the position of a section the user selected.
 */
package com.baidu.vsfinance.views.news;

public interface OnSectionClickListener {
    public void onSectionSelected(int position);
}
