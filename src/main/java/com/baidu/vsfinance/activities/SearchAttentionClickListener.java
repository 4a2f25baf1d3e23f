/*
 * Toggles the followed state of a tapped search result and shows a toast. It syncs the whole
 * attention list when an account is logged in, then rebinds the row.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.util.attention.SyncItem;

import java.util.List;

class SearchAttentionClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;

	SearchAttentionClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SearchResultViewHolder holder = (SearchResultViewHolder) v.getTag();
		if(holder != null) {
			// The Fund is taken straight from activity.funds with no conversion. Its stored state
			// is loaded before the flag is read.
			Fund fund = adapter.activity.funds.get(holder.position);
			adapter.activity.attentionDb.loadAttentionState(fund);

			if(!fund.getIsAttention()) {
				adapter.activity.attentionDb.toggleAttention(fund);
				adapter.activity.showToast("已关注", false);
			}
			else {
				adapter.activity.showToast("已取消关注", true);
				adapter.activity.attentionDb.toggleAttention(fund);
			}

			if (SapiAccountManager.getInstance().isLogin()) {
				List<SyncItem> funds = adapter.activity.attentionDb.getAttentionList();
				if (funds.size() > 0)
					adapter.activity.syncAttention(funds);
			}
		}
		// This runs even when the view has no holder tag.
		adapter.activity.bindResultItem(v,  adapter.activity.funds);
	}
}
