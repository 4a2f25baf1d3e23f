/*
 * Callback that delivers an entered string, or signals a cancel instead.
 */
package com.baidu.vsfinance.views;

public interface StringInputListener {
    public void onInput(String input);
    public void onCancel();
}
