/*
 * Selection flag and pending card number for a SelectCardActivity; it starts unselected.
 */
package com.baidu.vsfinance.activities;

class CardSelectState {
    boolean selected;
    String pendingCardNo;
    final SelectCardActivity activity;

    CardSelectState(SelectCardActivity activity) {
        this.activity = activity;
        selected = false;
    }
}
