/*
 * Receives load results for the record activity's two refreshable lists and updates its deal
 * lists, total counters, adapters and empty view. onResult merges each parsed page into the list
 * of the view that loaded it, and clears that list first unless it is a load-more. onStatusResult
 * runs when a load finishes and hides the progress indicator. On failure it picks between the
 * empty view and a toast, using the error code, whether rows already exist, and network
 * availability. On success it switches the adapter between real rows and its placeholder row.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RefreshResultListener;
import com.common.util.DeviceInfoHelper;

class DealRecordLoadListener implements RefreshResultListener {

	final DealRecordActivity_org activity;

	DealRecordLoadListener(DealRecordActivity_org activity) {
		this.activity = activity;
	}

	@Override
	public void onStatusResult(RefreshListViewEx listView,
			boolean isLoadingMore, boolean isSuccess, int errorCode,
			String errorMessage) {
		activity.dismissLoadingProgress();
		if (!isSuccess) {
			// A 401 shows the server's own message and leaves the empty view and counters
			// untouched.
			if (errorCode == 401)
				Toast.makeText(activity.getApplicationContext(), errorMessage,
						Toast.LENGTH_SHORT).show();
			else {
				// Any list view other than the first is treated as the second.
				if (listView == activity.firstListView) {

					if (activity.firstDeals == null
							|| activity.firstDeals.size() == 0) {

						// With nothing loaded yet, error 6000 or no network shows the empty view;
						// any other error hides it and shows a toast.
						if (errorCode == 6000) {
							activity.setEmptyVisible(true);
						} else {
							if (!DeviceInfoHelper.getInstance().isNetworkAvailable(
									activity.getApplicationContext())) {
								activity.setEmptyVisible(true);
							} else {
								activity.setEmptyVisible(false);
								if (errorCode == 401)
									Toast.makeText(
											activity.getApplicationContext(),
											errorMessage, Toast.LENGTH_SHORT)
											.show();
								else
									Toast.makeText(
											activity.getApplicationContext(),
											"",
											Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						// 加载数据错误，提示一下
						Toast.makeText(activity.getApplicationContext(),
								"",
								Toast.LENGTH_SHORT).show();
					}
					// The first counter is reset to zero after every non-401 failure, whether or
					// not rows were already loaded.
					activity.totalCounters[0].setTotalSize(0);
				} else {
					if (activity.secondDeals == null
							|| activity.secondDeals.size() == 0) {
						if (errorCode == 6000) {
							activity.setEmptyVisible(true);
						} else {
							if (!DeviceInfoHelper.getInstance().isNetworkAvailable(
									activity.getApplicationContext())) {
								activity.setEmptyVisible(true);
							} else {
								// Unlike the first list, this branch leaves the empty view's
								// visibility as it was before showing the toast.
								if (errorCode == 401)
									Toast.makeText(
											activity.getApplicationContext(),
											errorMessage, Toast.LENGTH_SHORT)
											.show();
								else {
									Toast.makeText(
											activity.getApplicationContext(),
											"",
											Toast.LENGTH_SHORT).show();
									activity.totalCounters[1]
											.setTotalSize(activity.firstDeals
													.size());
								}
							}
						}
					} else {
						// 加载数据错误，提示一下
						Toast.makeText(activity.getApplicationContext(),
								"",
								Toast.LENGTH_SHORT).show();
					}
					// The second counter ends at zero after every non-401 failure of the second
					// list.
					activity.totalCounters[1].setTotalSize(0);

				}
			}
		} else {
			if (listView == activity.firstListView) {
				if (activity.firstDeals == null
						|| activity.firstDeals.size() == 0) {
					// In this branch the size passed is 0, the adapter switches to its single
					// placeholder row and the empty view shows.
					activity.totalCounters[0].setTotalSize(activity.firstDeals.size());
					activity.firstAdapter.setHasData(false);
					activity.firstAdapter.setEmptyVisible(true);
				} else {
					activity.firstAdapter.setHasData(true);
					activity.firstAdapter.setEmptyVisible(false);
				}
				activity.firstAdapter.notifyDataSetChanged();
			} else {
				if (activity.secondDeals == null
						|| activity.secondDeals.size() == 0) {
					activity.totalCounters[1].setTotalSize(activity.secondDeals.size());
					activity.secondAdapter.setHasData(false);
					activity.secondAdapter.setEmptyVisible(true);
				} else {
					activity.secondAdapter.setHasData(true);
					activity.secondAdapter.setEmptyVisible(false);
				}
				activity.secondAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onResult(RefreshListViewEx listView, boolean loadingMore,
			Object result) {
		// Only DealRecordResponse results are used; any other object, including null, is ignored.
		if (result != null
				&& result instanceof DealRecordActivity_org.DealRecordResponse) {
			DealRecordActivity_org.DealRecordResponse res = (DealRecordActivity_org.DealRecordResponse) result;
			if (listView == activity.firstListView) {
				// A fresh load replaces the list and a load-more appends to it; in both cases the
				// total is taken from the response.
				if (!loadingMore)
					activity.firstDeals.clear();
				activity.firstDeals.addAll(res.getDeal());
				activity.totalCounters[0].setTotalSize(res.getTotal_size());
				activity.firstAdapter.notifyDataSetChanged();
			}
			if (listView == activity.secondListView) {
				if (!loadingMore)
					activity.secondDeals.clear();
				activity.secondDeals.addAll(res.getDeal());
				activity.totalCounters[1].setTotalSize(res.getTotal_size());
				activity.secondAdapter.notifyDataSetChanged();
			}
		}

	}

}
