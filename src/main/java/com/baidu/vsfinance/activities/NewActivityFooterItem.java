/*
 * Marker item for NewActivity's list; NewActivityAdapter gives it view type 3 and the footer
 * layout.
 */
package com.baidu.vsfinance.activities;

class NewActivityFooterItem {

    final NewActivity activity;

    NewActivityFooterItem(NewActivity activity) {
        this.activity = activity;
    }

}
