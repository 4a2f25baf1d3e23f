/*
 * Feeds paged fund results into the filter result screen: onProcessData merges each page into a
 * tab's data list and, outside local mode, re-sorts that tab, while onDidRefresh switches between
 * the tab pager and rootLayout and picks an error toast.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.framework.ui.TabRefreshController.RefreshListener;
import com.common.async_http.BaseHttpTask;

import java.util.List;

class FilterRefreshListener implements RefreshListener {
	final FilterResultActivity activity;
	FilterRefreshListener(FilterResultActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onProcessData(int requestType, int index, boolean end, List lists,
			List datas) {
		activity.clearAttention(lists);

		// When end is false the list is cleared before adding, so the page replaces earlier data;
		// when end is true it is appended.
		if (BaseHttpTask.localMode) {
			if (!end) {
				if (lists == null || lists.size() <= 0) {
					activity.rootLayout.setVisibility(View.VISIBLE);
					activity.tabViewPager.setVisibility(View.GONE);
				}
				datas.clear();
			}
			datas.addAll(lists);
		} else {
			if (!end) {
				datas.clear();
			}
			datas.addAll(lists);
			
			// A sort failure is only printed, which leaves the appended data unsorted.
			try {
				activity.sortFunds(activity.tabLists[index].getList(),
						index);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onDidRefresh(int requestType, int index, boolean end, boolean fromCache, String error_no) {
		if (!end) {
			if (fromCache){
				activity.tabViewPager.setVisibility(View.VISIBLE);
				activity.rootLayout.setVisibility(View.GONE);
			}else{
				activity.rootLayout.setVisibility(View.VISIBLE);
				activity.tabViewPager.setVisibility(View.GONE);
				// Error code "401" gets the login-failure toast; any other code gets the network
				// toast.
				if(error_no.equals("401")){
					Toast.makeText(activity, "百度账号登录验证失败，请您重新登录", Toast.LENGTH_SHORT).show();		
				}else{
					Toast.makeText(activity.getApplicationContext(), "网络不给力，请刷新重试", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			activity.tabViewPager.setVisibility(View.VISIBLE);
			activity.rootLayout.setVisibility(View.GONE);
		}

	}

}
