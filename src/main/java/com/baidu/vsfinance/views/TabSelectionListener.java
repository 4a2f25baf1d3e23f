/*
 * Callback that receives the position of a selected tab.
 */
package com.baidu.vsfinance.views;

public interface TabSelectionListener {
    public void onTabSelected(int position);
}
