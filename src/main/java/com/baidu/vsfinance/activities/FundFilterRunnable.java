/*
 * Runnable that sets up the FundFilterActivity's status bar and then its title bar.
 */
package com.baidu.vsfinance.activities;

class FundFilterRunnable implements Runnable {

   final FundFilterActivity activity;

   FundFilterRunnable(final FundFilterActivity activity) {
       super();
       this.activity = activity;
   }

    @Override
    public void run() {
        activity.initStatusBar();
        activity.initTitleBar();
    }
}
