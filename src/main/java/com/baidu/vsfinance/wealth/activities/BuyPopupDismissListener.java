/*
 * Calls WealthBuyActivity's dismissPopupDialog whenever the dialog it is attached to is dismissed,
 * however that dismissal happens.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class BuyPopupDismissListener implements DialogInterface.OnDismissListener {
   final WealthBuyActivity activity;

   BuyPopupDismissListener(WealthBuyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      this.activity.dismissPopupDialog();
   }
}
