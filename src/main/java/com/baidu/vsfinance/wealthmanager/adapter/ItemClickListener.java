/*
 * Click handler shared by the wealth adapter's list items. It reads the ItemViewHolder from the
 * view's tag, looks up the item at the holder's position and acts only when that item is the
 * evaluation data. The description view asks the adapter to fetch risk questions, the fund button
 * opens MarketActivity with the parsed fund type, and the wealth button opens the current or the
 * term product screen.
 */
package com.baidu.vsfinance.wealthmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.MarketActivity;
import com.baidu.vsfinance.wealth.activities.CurrentProductActivity;
import com.baidu.vsfinance.wealth.activities.TermProductActivity;
import com.baidu.vsfinance.wealthmanager.adapter.holder.ItemViewHolder;
import com.baidu.vsfinance.wealthmanager.bean.WealthManagerEvaluationData;

import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {

	final ArrayList items;
	final Context context;
	final WealthAdapter adapter;
	
	ItemClickListener(WealthAdapter adapter,
			final ArrayList items, final Context context) {
		this.adapter = adapter;
		this.items = items;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if(v.getTag() instanceof ItemViewHolder) {
			ItemViewHolder holder = (ItemViewHolder) v.getTag();
			if(items.get(holder.position) instanceof WealthManagerEvaluationData) {
				WealthManagerEvaluationData item = (WealthManagerEvaluationData) items.get(holder.position);
				switch(v.getId()) {
					case R.id.wm_desc:
						adapter.requestRiskQuestions();
						break;
					case R.id.wm_invest_manager: {
						Intent intent = new Intent(context, MarketActivity.class);
						intent.putExtra("jumpFromWealthManager", true);
						// A missing or non-numeric fund tab type falls back to -1. For example,
						// "3" gives 3, but "abc" or null gives -1, because parseInt throws
						// NumberFormatException for both.
						int fund_type = -1;
						try {
							fund_type = Integer.parseInt(item.getFundTabType());
						} catch(NumberFormatException e) {
						}
						intent.putExtra("fund_type", fund_type);
						context.startActivity(intent);
						break;
						}
					case R.id.wm_wealth_manager:
							// Only the exact string "0" opens the current product screen. Any
							// other value, null included, opens the term product screen.
							if("0".equals(item.getWealthTabType())) {
								Intent intent = new Intent(context, CurrentProductActivity.class);
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context, TermProductActivity.class);
								context.startActivity(intent);
							}
				}
			}
		}
	}

}
