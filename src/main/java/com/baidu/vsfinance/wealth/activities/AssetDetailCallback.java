/*
 * Handles the finished asset-detail HTTP request for WealthAssetDetailActivity and writes the
 * result back into the activity's fields. On success it stores the parsed AssetDetailResponse,
 * redraws the view, hides the overlay and clears needRefresh. On failure it shows the overlay and
 * a toast. The loading progress is dismissed in every branch.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.wealth.response.AssetDetailResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class AssetDetailCallback extends ResponseCallback {
   final WealthAssetDetailActivity activity;

   AssetDetailCallback(WealthAssetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRequestComplete(HttpResult result) {
      // Cleared before any branch, so the activity stops holding this finished request whether it
      // succeeded or failed.
      this.activity.detailRequest = null;
      if(result.isSuccess() && result.getData() != null && result.getData() instanceof AssetDetailResponse) {
         this.activity.detailResponse = (AssetDetailResponse)result.getData();
         this.activity.updateView();
         this.activity.setOverlayVisible(false);
         this.activity.needRefresh = false;
      } else if(result.getStatus() == 401) {
         this.activity.setOverlayVisible(true);
         Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
      } else {
         this.activity.setOverlayVisible(true);
         Toast.makeText(this.activity, "我的理财获取失败", Toast.LENGTH_SHORT).show();
      }

      this.activity.dismissLoadingProgress();
   }
}
