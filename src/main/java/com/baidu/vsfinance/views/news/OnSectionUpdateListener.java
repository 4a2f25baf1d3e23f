/*
 * Callback for a changed range of sections, or for every section at once.
 */
package com.baidu.vsfinance.views.news;

public interface OnSectionUpdateListener {
    public void onSectionRangeChanged(int position, int count);

    public void onAllSectionsChanged();
}
