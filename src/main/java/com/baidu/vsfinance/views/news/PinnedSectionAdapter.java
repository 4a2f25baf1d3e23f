/*
 * List adapter that can also say whether the item at a position is pinned.
 */
package com.baidu.vsfinance.views.news;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {
    boolean isItemPinned(int position);

}
