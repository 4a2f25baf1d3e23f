/*
 * Receives the outcome of the asset list refresh for WealthAssetActivity and rebuilds the
 * activity's shared items list, adapter flag and pageBean total size. onStatusResult handles
 * failures by status code and network state. onResult turns a GetWealthAssetResponse into rows:
 * the header view, a section title string, then each term entry. When the term list is empty, the
 * response itself becomes the single row.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.vsfinance.wealth.response.GetWealthAssetResponse;
import com.common.util.DeviceInfoHelper;

class AssetListCallback implements RefreshResultListener {
   final WealthAssetActivity activity;

   AssetListCallback(WealthAssetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStatusResult(RefreshListViewEx refreshView, boolean isLoadingMore, boolean success, int statusCode, String errorMsg) {
      // Progress is dismissed before the success check, so it closes on every outcome.
      this.activity.dismissLoadingProgress();
      if(!success) {
         // The order matters: 401 and 6000 are matched before the network check, so those codes
         // keep their own handling even when offline. Only the last branch hides the overlay and
         // shows the generic "load failed, refresh and retry" toast.
         if(statusCode == 401) {
            Toast.makeText(this.activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
         } else if(statusCode == 6000) {
            this.activity.setOverlayVisible(true);
         } else if(!DeviceInfoHelper.getInstance().isNetworkConnected(this.activity.getApplicationContext())) {
            this.activity.setOverlayVisible(true);
         } else {
            this.activity.setOverlayVisible(false);
            Toast.makeText(this.activity.getApplicationContext(), "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
         }

         // Every failure path resets the total size to zero.
         this.activity.pageBean.setTotalSize(0);
      }

   }

   @Override
   public void onResult(RefreshListViewEx refreshView, boolean isLoadingMore, Object result) {
      // Any other result, including null, leaves the list and adapter untouched.
      if(result != null && result instanceof GetWealthAssetResponse) {
         GetWealthAssetResponse rsp = (GetWealthAssetResponse)result;
         // For example, three term entries give five rows (header, title, three terms) and a total
         // size of 5.
         if(rsp.getTerm_list() != null && rsp.getTerm_list().size() > 0) {
            this.activity.updateAssetInfo(rsp);
            this.activity.items.clear();
            this.activity.items.add(this.activity.headerView);
            this.activity.items.add(new String("定期理财"));
            this.activity.items.addAll(rsp.getTerm_list());
            this.activity.adapter.setHasData(true);
         } else {
            // With no terms, the response object is the only row and the adapter is flagged as
            // having no data, so the total size becomes 1.
            this.activity.items.clear();
            this.activity.items.add(rsp);
            this.activity.adapter.setHasData(false);
         }

         this.activity.pageBean.setTotalSize(this.activity.items.size());
         this.activity.adapter.notifyDataSetChanged();
      }

   }
}
