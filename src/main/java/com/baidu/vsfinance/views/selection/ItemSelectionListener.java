/*
 * Implementers receive a selection as five strings, or the view passed to onTouchCancle.
 */
package com.baidu.vsfinance.views.selection;

import android.view.View;

/**
 * 项目被选中及触摸取消时的回调接口。
 */
public interface ItemSelectionListener {
    void onItemSelected(String hint, String leftItem, String rightItem, String leftString, String rightString);

    void onTouchCancle(View view);
}
