/*
 * Watches an adapter's data set and asks the owning PinnedSectionListView to refresh its pinned
 * header whenever the data changes or is invalidated.
 */
package com.baidu.vsfinance.views.news;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.refreshPinnedHeader();
    }

    @Override
    public void onInvalidated() {
        listView.refreshPinnedHeader();
    }
}
