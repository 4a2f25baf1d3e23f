/*
 * Toggles the followed state of a fund row in the stock detail list when its attention icon is
 * tapped. It shows a toast, pushes the whole attention list to the server when an account is
 * logged in, and then redraws the icon.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.util.attention.SyncItem;

import java.util.List;

class AttentionClickListener5 implements View.OnClickListener {
	final FundListAdapter5 adapter;

	AttentionClickListener5(FundListAdapter5 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		FundViewHolder5 holder = (FundViewHolder5) v.getTag();
		if(holder != null) {
			// The row's ShowFund is first converted to a Fund. Its stored attention state has to
			// be loaded before getIsAttention is read.
			Fund fund = FundUtils.showFundToFund(this.adapter.funds.get(holder.position));
			this.adapter.activity.attentionDb.loadAttentionState(fund);

			if(!fund.getIsAttention()) {
				this.adapter.activity.attentionDb.toggleAttention(fund);
				this.adapter.activity.showToast("已关注", false);

			}
			else {
				this.adapter.activity.showToast("已取消关注", true);
				this.adapter.activity.attentionDb.toggleAttention(fund);
			}

			if (SapiAccountManager.getInstance().isLogin()) {
				List<SyncItem> funds = this.adapter.activity.attentionDb.getAttentionList();
				if (funds.size() > 0)
					this.adapter.activity.syncAttention(funds);
			}

			this.adapter.updateAttentionIcon(v, fund);
		}
	}
}
