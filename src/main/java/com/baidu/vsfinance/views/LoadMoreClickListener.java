/*
 * Click handler for the RefreshListView footer that starts a load only while the footer's tag
 * equals 3.
 */
package com.baidu.vsfinance.views;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    LoadMoreClickListener(final RefreshListView listView) {

        this.listView = listView;
    }

    public void onClick(View v) {

        // The tag must hold an Integer; a footer with no tag fails when the value is unboxed.
        int state = (Integer) listView.footerView.getTag();
        if (state == 3)
            listView.triggerLoad(true);
    }

    final RefreshListView listView;
}
