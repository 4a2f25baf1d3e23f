/*
 * Runnable whose run calls refreshPinnedHeader on the given PinnedSectionListView, so that refresh
 * can be handed around as a task.
 */
package com.baidu.vsfinance.views.news;

class PinnedSectionRefresher implements Runnable {
    final PinnedSectionListView listView;

    PinnedSectionRefresher(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.refreshPinnedHeader();
    }
}
