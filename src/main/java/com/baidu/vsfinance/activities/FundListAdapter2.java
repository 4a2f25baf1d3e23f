/*
 * Binds the funds of one filter result tab into recycled list rows. getView inflates or reuses a
 * row and stores a FundViewHolder2 as the tag of both the row and its attention icon. It also
 * keeps funds pointing at the current list, so the shared item and attention click listeners can
 * find the fund by holder.position. The rate column shows an Hb value chosen by the activity's
 * selected tab and this adapter's tabType.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.framework.ui.RefreshAdapter;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.util.FundUtils;
import com.common.util.StringUtils;

import java.util.List;

class FundListAdapter2 extends RefreshAdapter<Fund> {
	final FilterResultActivity activity;
	
	/**
	 * Together with activity.selectedTab, this decides which Hb value the rate column shows.
	 */
	private int tabType;
	
	public FundListAdapter2(FilterResultActivity activity,
			Context context, int tabType) {
		super(context);
		this.activity = activity;
		this.tabType = tabType;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		final FundViewHolder2 holder;
		// A new row gets a fixed height of 65 dp and has its child views cached in the holder, so
		// reused rows skip findViewById.
		if (converView == null) {  
			converView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.fund_list_item_layout, null);  
			holder = new FundViewHolder2(this);  
			converView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dipToPx(activity.getApplicationContext(), 65)));  
			holder.fundNameView = (TextView) converView.findViewById(R.id.fund_list_name);
			holder.fundCodeView = (TextView) converView.findViewById(R.id.fund_list_number);
			holder.netValueView = (TextView) converView.findViewById(R.id.fund_list_net_value);
			holder.attentionView = (ImageView) converView.findViewById(R.id.fund_list_attention_button);
			holder.rateView = (TextView) converView.findViewById(R.id.fund_list_rate);
			holder.rateUnitView = (TextView)converView.findViewById(R.id.fund_isrc_last_rate_unit);
			converView.setTag(holder);
		} else {
			holder = (FundViewHolder2) converView.getTag();
		}

		// Refreshed on every bind because the click listeners read funds instead of calling
		// getList.
		funds = getList();
		holder.position = position;

        //在重用的,滚动时 全新来的 不存在的 item 写入 数据
		holder.fundCodeView.setText(funds.get(position).getFund_code());
		holder.netValueView.setText(funds.get(position).getJgjc());
		holder.fundNameView.setText(funds.get(position).getJjjc());
		holder.attentionView.setTag(holder);
		holder.attentionView.setOnClickListener(attentionClickListener);
		converView.setOnClickListener(itemClickListener);
		holder.attentionView = holder.attentionView;
		holder.attentionView.setTag(holder);

		// 关注状态未知时从关注记录中加载
		if (funds.get(position).getIsAttention() == null) {
			activity.attentionStore.loadAttentionState(funds.get(position));
		}
		
		if (funds.get(position).getIsAttention()) {
			holder.attentionView.setImageResource(R.drawable.fund_icon_attention_active);
		} else {
			holder.attentionView.setImageResource(R.drawable.fund_icon_attention_offactive);
		}
		
		// When selectedTab is 1, tabType 0 to 3 maps onto Hb6, Hb5, Hb4 and Hb3; any other tab
		// uses Hb4, Hb3, Hb2 and Hb1. For example, selectedTab 0 with tabType 2 shows Hb2. Any
		// other tabType leaves the rate views as they were.
		if(activity.selectedTab == 1){	
			switch (tabType) {
			case 0:
				
				FundUtils.bindChangeText(
						funds.get(position).getHb6(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				break;
			case 1:
								
				FundUtils.bindChangeText(
						funds.get(position).getHb5(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				// Replaces the unit text that bindChangeText set, for this one column only.
				holder.rateUnitView.setText("元");
				break;
			case 2:
				
				FundUtils.bindChangeText(
						funds.get(position).getHb4(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				break;
			case 3:
				
				FundUtils.bindChangeText(
						funds.get(position).getHb3(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				break;
			default:
				break;
			}
		}else {
			switch (tabType) {
			case 0:
				
				FundUtils.bindChangeText(
						funds.get(position).getHb4(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				break;
			case 1:
				
				FundUtils.bindChangeText(
						funds.get(position).getHb3(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				break;
			case 2:
				
				FundUtils.bindChangeText(
						funds.get(position).getHb2(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				break;
			case 3:
				
				FundUtils.bindChangeText(
						funds.get(position).getHb1(), holder.rateView, holder.rateUnitView, activity.getApplicationContext());
				break;
			default:
				break;
			}
		}
		
		

		return converView;
	}
	
	
	/**
	 * A single listener instance serves every row; the clicked row is identified by its holder
	 * tag, not by the listener.
	 */
	View.OnClickListener itemClickListener = new FundItemClickListener(this);
	List<Fund> funds;
	


	

	//关注按钮
	View.OnClickListener attentionClickListener = new AttentionClickListener2(this);
	
}
