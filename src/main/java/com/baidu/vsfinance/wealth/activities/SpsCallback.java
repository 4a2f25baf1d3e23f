/*
 * Scan callback for WealthBuyActivity that acts only on a successful scan. If the activity is not
 * finishing and its scanManager exists, the threat list is passed to parseThreats, and showThreats
 * runs when that returns true. appStarting and onProgress return true, and the other events are
 * ignored.
 */
package com.baidu.vsfinance.wealth.activities;

import java.util.List;

import com.baidu.seclab.sps.sdk.ScanCallback;

class SpsCallback implements ScanCallback {
   final WealthBuyActivity activity;

   SpsCallback(WealthBuyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onViewShouldAppear() {
   }

   @Override
   public boolean appStarting() {
      return true;
   }

   @Override
   public boolean onProgress(int progress, String text, int stage) {
      return true;
   }

   @Override
   public void onSuccess(List threats, boolean bShowUI) {
      if(!this.activity.isFinishing() && this.activity.scanManager != null) {
         if(this.activity.scanManager.isMonitoring()) {
            ;
         }

         if(this.activity.parseThreats(threats)) {
            this.activity.showThreats();
         }

      }
   }

   @Override
   public void onFailure(int errorCode, String errorMsg) {
   }

   @Override
   public void onViewShouldDisappear() {
   }
}
