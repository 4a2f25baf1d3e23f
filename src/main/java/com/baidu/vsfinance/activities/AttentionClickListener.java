/*
 * Handles a tap on a fund row's attention control. It finds the row through the FundViewHolder
 * tag, converts that list entry to a Fund and loads its saved attention state. It then flips that
 * state in the activity's store and shows a toast. When the user is logged in, it sends the whole
 * attention list to the server, and it finally redraws the row's icon.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.util.attention.SyncItem;

import java.util.List;

class AttentionClickListener implements View.OnClickListener {

	final FundListAdapter adapter;

	AttentionClickListener(FundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		com.baidu.mobstat.e.a(adapter.activity,
				"",
				"");

		FundViewHolder holder = (FundViewHolder) v.getTag();
		if (holder != null) {
			ShowFund showFund = adapter.funds.get(holder.position);
			Fund fund = FundUtils.showFundToFund(showFund);

			// The saved state has to be loaded into the fresh Fund first, because the branch below
			// reads getIsAttention to pick which way to toggle.
			adapter.activity.attentionStore.loadAttentionState(fund);
			if (!fund.getIsAttention()) {
				adapter.activity.attentionStore.toggleAttention(fund);
				adapter.activity.showToast(
						"",
						false);
			} else {
				adapter.activity.showToast(
						"",
						true);
				adapter.activity.attentionStore.toggleAttention(fund);
			}

			// The request is skipped when the stored list is empty.
			if (SapiAccountManager.getInstance().isLogin()) {
				List<SyncItem> funds = adapter.activity.attentionStore.getAttentionList();
				if (funds.size() > 0) {
					adapter.activity.requestAttention(funds);
				}
			}

			adapter.activity.updateAttentionIcon(v, fund);
		}
	}
}
