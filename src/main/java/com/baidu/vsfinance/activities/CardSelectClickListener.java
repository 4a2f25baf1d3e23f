/*
 * Handles taps on a card row. It first copies the phone from cardResponse into cardTypeName, or an
 * empty string if the response has not arrived. It then builds an intent carrying the asset, the
 * chosen card, its error counters and its fees: for RedemActivity when sourceFlag is 0, or for
 * BuyMoreActivity when it is 1. With returnBack set, the intent becomes the activity result;
 * otherwise the next screen is started. The selection screen finishes in both cases. Any other
 * sourceFlag only sets cardTypeName.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.requests.GetCardRequest;

class CardSelectClickListener implements View.OnClickListener {
	final SelectCardAdapter adapter;
	CardSelectClickListener(SelectCardAdapter ada) {adapter=ada;}
	@Override
	public void onClick(View v) {
		// The tag is the ItemViewHolder that SelectCardAdapter sets on card rows; its index is the
		// row's position in cardItems.
		ItemViewHolder holder=(ItemViewHolder)v.getTag();
		if (null != adapter.activity.cardResponse)
			adapter.activity.cardTypeName = adapter.activity.cardResponse
					.getPhone();
		else
			adapter.activity.cardTypeName = "";
		if (holder!=null) {
			if (adapter.activity.sourceFlag==0) { // 赎回
				// The cast holds because the adapter attaches this listener only to type 0 rows,
				// which are the MyCard entries.
				GetCardRequest.MyCard c = (GetCardRequest.MyCard) adapter.activity.cardItems
						.get(holder.index);
				Intent ii = new Intent(adapter.activity, RedemActivity.class);
				ii.putExtra("assest", adapter.activity.asset);
				ii.putExtra("card", c);
				ii.putExtra("dr_error_num", c.getDr_error_num());
				ii.putExtra("dr_error_num_limit", c.getDr_error_num_limit());
				ii.putExtra("all_error_num", c.getAll_error_num());
				ii.putExtra("all_error_num_limit", c.getAll_error_num_limit());
				ii.putExtra("phone", adapter.activity.cardTypeName);
				ii.putExtra("hbSubFee", c.getHbSubsFee());
				ii.putExtra("subFee", c.getSubsFee());
				ii.putExtra("product_type", adapter.activity.productType);
				// With returnBack set, the filled intent goes back to the caller through setResult
				// instead of being used to start RedemActivity.
				if (adapter.activity.returnBack) {
					adapter.activity.setResult(Activity.RESULT_OK, ii);
					adapter.activity.finish();
				} else
					adapter.activity.startActivity(ii);
				adapter.activity.finish();
			}
			else if (adapter.activity.sourceFlag==1){ // 基金、银行加仓
				GetCardRequest.MyCard c = (GetCardRequest.MyCard) adapter.activity.cardItems.get(holder.index);
				// Carries the same extras as the redeem path, except that product_type is left
				// out.
				Intent ii = new Intent(adapter.activity, BuyMoreActivity.class);
				ii.putExtra("assest", adapter.activity.asset);
				ii.putExtra("card", c);
				// can_bear is only passed on the buy more path, once cardResponse has arrived.
				if (null != adapter.activity.cardResponse)
					ii.putExtra("can_bear", adapter.activity.cardResponse.isCan_bear());
				ii.putExtra("dr_error_num", c.getDr_error_num());
				ii.putExtra("dr_error_num_limit", c.getDr_error_num_limit());
				ii.putExtra("all_error_num", c.getAll_error_num());
				ii.putExtra("all_error_num_limit", c.getAll_error_num_limit());
				ii.putExtra("hbSubFee", c.getHbSubsFee());
				ii.putExtra("subFee", c.getSubsFee());
				ii.putExtra("phone", adapter.activity.cardTypeName);
				if (adapter.activity.returnBack) {
					adapter.activity.setResult(Activity.RESULT_OK, ii);
					adapter.activity.finish();
				} else
					adapter.activity.startActivity(ii);
				adapter.activity.finish();
			}
		}
	}
}
