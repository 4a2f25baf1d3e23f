/*
 * Mutable record of a pinned entry's list position, item id and view.
 */
package com.baidu.vsfinance.views.news;

import android.view.View;

class PinnedSectionItem {
    public int position;
    public long id;
    public View view;
}
