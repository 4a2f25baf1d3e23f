/*
 * Handles a tap on a fund row's attention icon. The holder tagged on the icon gives the row
 * position, and the fund at that position is toggled in the activity's attention store. A toast
 * and the icon image then show the new state. For a logged-in user, the whole attention list is
 * then passed to activity.requestAttention.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.util.attention.SyncItem;

import java.util.List;

class AttentionClickListener2 implements View.OnClickListener{
	final FundListAdapter2 adapter;
	AttentionClickListener2(FundListAdapter2 adapter) {
		this.adapter = adapter;
	}


	@Override
	public void onClick(View view) {
		FundViewHolder2 holder = (FundViewHolder2) view.getTag();
		if (holder != null) {
			Fund fund = adapter.funds.get(holder.position);
			if (!fund.getIsAttention()) {
				adapter.activity.showToast("已关注", false);
				adapter.activity.attentionStore.toggleAttention(fund);
				holder.attentionView.setImageResource(R.drawable.fund_icon_attention_active);
			} else {
				adapter.activity.showToast("已取消关注", true);
				adapter.activity.attentionStore.toggleAttention(fund);
				holder.attentionView.setImageResource(R.drawable.fund_icon_attention_offactive);
			}
			if(SapiAccountManager.getInstance().isLogin()) {
				List<SyncItem> funds = adapter.activity.attentionStore.getAttentionList();
				// An empty list is never passed on, so requestAttention always receives at least
				// one item.
				if (funds.size() > 0 ) {
					adapter.activity.requestAttention(funds);
				}
			}
		}
	}
}
