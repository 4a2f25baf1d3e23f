/*
 * Scroll listener for a PinnedSectionListView. It first forwards each event to the list's own
 * scrollListener, when one is set. On each scroll it then either hides the pinned header or
 * updates it for the section that covers the first visible row.
 */
package com.baidu.vsfinance.views.news;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = listView.getAdapter();
        // With no adapter or no visible rows there is nothing to pin, and getChildAt(0) below
        // would return null.
        if (adapter == null || visibleItemCount == 0) return;
        final boolean isFirstVisibleItemSection = PinnedSectionListView.isItemViewTypePinned(adapter,
                adapter.getItemViewType(firstVisibleItem));
        if (isFirstVisibleItemSection) {
            View sectionView = listView.getChildAt(0);
            // A section row sitting exactly at the top padding is already in place, so the
            // floating header is hidden. Once that row has moved off the line, the header is drawn
            // for this same row.
            if (sectionView.getTop() == listView.getPaddingTop()) {
                listView.hidePinnedHeader();
            } else {
                listView.updatePinnedHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            // For an ordinary row, the list looks up the section it belongs to. A result of -1
            // means there is none, so the header is hidden.
            int section = listView.findSectionForPosition(firstVisibleItem);
            if (section > -1) {
                listView.updatePinnedHeader(section, firstVisibleItem, visibleItemCount);
            } else {
                listView.hidePinnedHeader();
            }
        }
    }
}
