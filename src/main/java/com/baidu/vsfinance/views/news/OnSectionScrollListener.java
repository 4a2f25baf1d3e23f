/*
 * Callback that reports a section position along with visible-range and size figures.
 */
package com.baidu.vsfinance.views.news;

public interface OnSectionScrollListener {
    public void onSectionScroll(int sectionPos, int firstVisiblePos, int totalVisiblePos, int size);
}
