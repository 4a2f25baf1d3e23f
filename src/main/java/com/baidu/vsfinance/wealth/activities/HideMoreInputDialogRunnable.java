/*
 * When executed, hides WealthBuyMoreActivity's input dialog for its amountInput field.
 */
package com.baidu.vsfinance.wealth.activities;

class HideMoreInputDialogRunnable implements Runnable {
    final WealthBuyMoreActivity activity;

    HideMoreInputDialogRunnable(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideInputDialog(activity.amountInput);
    }
}
