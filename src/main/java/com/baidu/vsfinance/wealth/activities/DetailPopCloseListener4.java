/*
 * Click listener whose only action is WealthAssetDetailActivity.dismissPopDialog, no matter which
 * view fired it.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class DetailPopCloseListener4 implements View.OnClickListener {
   final WealthAssetDetailActivity activity;

   DetailPopCloseListener4(WealthAssetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.dismissPopDialog();
   }
}
