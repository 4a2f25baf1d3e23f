/*
 * Handles a tap on a fund row's attention icon. It finds the tapped fund through the holder stored
 * as the icon's tag and flips the fund's attention state through the activity's attention store.
 * It then shows a toast and, when an account is logged in and the store holds items, sends them to
 * the server. Finally it redraws the icon from the adapter's fund list.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.util.attention.SyncItem;

import java.util.List;

class AttentionClickListener3 implements View.OnClickListener {
	
	final FundListAdapter3 adapter ;
	
	AttentionClickListener3 (final FundListAdapter3 adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		 FundViewHolder3 holder = (FundViewHolder3) v
	                .getTag();
	        com.baidu.mobstat.e.a(
	        		adapter.activity, "jijinguanzhu",
	                "基金关注-我的关注");
	        if (holder != null) {
	            Fund fund = adapter.funds
	                    .get(holder.position);
	            // State is reloaded from the store first, so the branch below tests the stored
	            // value and not a possibly stale flag on the Fund object.
	            adapter.activity.attention.loadAttentionState(fund);
	            if (!fund.getIsAttention()) {
	                adapter.activity.attention.toggleAttention(fund);
	                adapter.activity.showToast("已关注", false);
	            } else {
	                adapter.activity.showToast(
	                        "已取消关注", true);
	                adapter.activity.attention
	                        .toggleAttention(fund);
	            }

	            // The sync runs only for a logged-in account with a non-empty list; otherwise the
	            // change stays local.
	            if (SapiAccountManager
	                    .getInstance().isLogin()) {
	                List<SyncItem> mList = adapter.activity.attention
	                        .getAttentionList();
	                if (mList.size() > 0) {
	                	adapter.activity
	                            .launchAttentionRequest(mList);
	                }
	            }
	        }
	        // This runs even when the tag is missing; updateAttentionIcon then returns without
	        // changing anything.
	        adapter.updateAttentionIcon(v,
	                adapter.funds);
	}

}
