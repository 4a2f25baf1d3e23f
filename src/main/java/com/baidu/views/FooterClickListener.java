/*
 * Starts a load-more on the owning list view when its footer is clicked while tagged with state 3.
 */
package com.baidu.views;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final MyRefreshListView listView;

    FooterClickListener(MyRefreshListView myRefreshListView) {
        this.listView = myRefreshListView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The tag is cast to Integer, so the footer needs an Integer tag before any click.
        if (((Integer) this.listView.footerView.getTag()).intValue() == 3) {
            this.listView.triggerLoadMore(true);
        }
    }
}
