/*
 * Single-method callback that receives the index of a selected item.
 */
package com.baidu.vsfinance.views;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
