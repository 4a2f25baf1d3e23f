/*
 * Runnable that calls hideInputDialog on the buy-more activity, passing that activity's
 * amountInput field.
 */
package com.baidu.vsfinance.activities;

class HideInputDialogTask implements Runnable {
    final BuyMoreActivity activity;

    HideInputDialogTask(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideInputDialog(activity.amountInput);
    }
}
