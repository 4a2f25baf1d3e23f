/*
 * Applies a choice from the market popup list. It refreshes the data, sets the tab title, marks
 * the selection and switches the tab controller. It then redraws the list, stores the position in
 * cur and closes the window.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final MarketActivity activity;

    PopupItemClickListener(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        activity.changeDatas(position);
        activity.tab_text.setText(activity.popData.get(position).name.trim());
        activity.checkIsSelect(position);
        activity.ctl.switchTab(position);
        activity.popAdapter.notifyDataSetChanged();
        // cur changes only after switchTab, so code run during switchTab still reads the previous
        // selection.
        activity.cur = position;
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }

}
