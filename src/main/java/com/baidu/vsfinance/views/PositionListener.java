/*
 * Callback that receives the index of a selected position.
 */
package com.baidu.vsfinance.views;

public interface PositionListener {
    public void onSelected(int position);
}
