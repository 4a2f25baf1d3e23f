/*
 * Wraps the call that hides the input dialog for WealthBuyActivity's amountEditText in a Runnable,
 * so it can be queued and run later.
 */
package com.baidu.vsfinance.wealth.activities;

class InputDialogHideRunnable implements Runnable {
   final WealthBuyActivity activity;

   InputDialogHideRunnable(WealthBuyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.hideInputDialog(this.activity.amountEditText);
   }
}
