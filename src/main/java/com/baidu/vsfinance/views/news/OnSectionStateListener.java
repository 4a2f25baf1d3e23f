/*
 * Callback pair that is told when a section becomes hidden or shown again.
 */
package com.baidu.vsfinance.views.news;

public interface OnSectionStateListener {
    public void onSectionHidden();

    public void onSectionShown();
}
