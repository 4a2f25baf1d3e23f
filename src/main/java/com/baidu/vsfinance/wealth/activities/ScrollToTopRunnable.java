/*
 * When run, scrolls WealthAssetDetailActivity's scrollView back to its top-left corner, and does
 * nothing while that view is null.
 */
package com.baidu.vsfinance.wealth.activities;

class ScrollToTopRunnable implements Runnable {
   final WealthAssetDetailActivity activity;

   ScrollToTopRunnable(WealthAssetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if(this.activity.scrollView != null) {
         this.activity.scrollView.scrollTo(0, 0);
      }

   }
}
