/*
 * Marker item that NewActivityAdapter gives view type 1 and draws with the activity's emptyLayout.
 */
package com.baidu.vsfinance.activities;

class NewActivityHeaderItem {

    final NewActivity activity;

    NewActivityHeaderItem(NewActivity activity) {
        this.activity = activity;
    }

}
