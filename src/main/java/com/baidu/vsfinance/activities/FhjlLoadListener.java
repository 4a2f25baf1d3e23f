/*
 * Receives refresh results for FhjlListActivity's list view. onResult merges each page's
 * FhjlResponse records into the activity's shared fhList and sets pageBean's total to the count
 * held. onStatusResult hides the loading indicator, then picks among toasts, the overlay and the
 * empty-message row, and refreshes the adapter in every branch. The adapter's hasData flag is set
 * only on success, from whether fhList holds any records.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.baidu.vsfinance.response.FhjlResponse;
import com.common.util.DeviceInfoHelper;

class FhjlLoadListener implements RefreshResultListener {

	final FhjlListActivity activity;
	
	FhjlLoadListener(FhjlListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStatusResult(RefreshListViewEx lv, boolean isFirst, boolean success, int status, String desc) {
		
		activity.dismissLoadingProgress();
		
		if (!success) {
			
			if((activity.fhList == null || activity.fhList.size() == 0)){
				activity.pageBean.setTotalSize(activity.fhList.size());
        	}
			
			// When isFirst is false and records are already shown, the list is kept and only a
			// toast appears; status 401 shows desc. When the list is empty, status 6000 or no
			// network shows the overlay, and anything else hides it and shows a toast.
			if(!isFirst){
				if (activity.fhList != null && activity.fhList.size() != 0) {
					if (status == 401) {
						Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity, "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (status == 6000) {
						activity.setOverlayVisible(true);
					} else {
						if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
							activity.setOverlayVisible(true);
						} else {
							activity.setOverlayVisible(false);
							Toast.makeText(activity.getApplicationContext(), "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
						}	
					}
				}
			}else{
        		// When isFirst is true, a failure only shows a toast, using desc for status 401.
        		if (status == 401) {
    				Toast.makeText(activity.getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
        		} else {
        			Toast.makeText(activity.getApplicationContext(), "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
        		}
			}
		} else {
			// An empty list switches the adapter to its single empty-message row; any records
			// switch it back to cards.
			if (activity.fhList == null || activity.fhList.size() == 0) {
				// 显示无记录提示
				activity.pageBean.setTotalSize(activity.fhList.size());
				activity.adapter.setHasData(false);
				activity.adapter.setEmptyVisible(true);
			} else {
				activity.adapter.setHasData(true);
				activity.adapter.setEmptyVisible(false); // 隐藏无记录提示
			}
			
		}
		
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(RefreshListViewEx lv, boolean isFirst, Object data) {
		if (data != null) {
			// When isFirst is false the list is cleared before the new records go in; when it is
			// true they are appended to the ones already held.
			if(!isFirst){
				activity.fhList.clear();
			}
			if (data instanceof FhjlResponse) {
				FhjlResponse response = (FhjlResponse) data;
				if(response != null && response.getFhlist() != null && response.getFhlist().size() > 0){
					activity.fhList.addAll(response.getFhlist());
				}
				// The total is the number of records held, not a figure from the response, e.g. 20
				// held plus 20 new gives 40.
				activity.pageBean.setTotalSize(activity.fhList.size());
			}
		}
	}
}
