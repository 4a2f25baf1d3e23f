/*
 * Handles taps on the add-card row of the card list. It reads the row's ClickableRowHolder tag and
 * hands pendingCardNo back under the vendor_id key, together with isAddCard true, as the activity
 * result. Then it closes the screen.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CardAddClickListener implements View.OnClickListener {
	final SelectCardAdapter adapter;
	CardAddClickListener(SelectCardAdapter ada) {adapter=ada;}
	@Override
	public void onClick(View v) {
		if (v.getTag()!=null && (v.getTag() instanceof ClickableRowHolder)) {
			ClickableRowHolder holder=(ClickableRowHolder)v.getTag();
			// The bounds check stops a recycled row whose stored position no longer fits the
			// current list from reading a wrong or missing item.
			if (holder.position>=0 && holder.position<adapter.activity.cardItems.size()) {
				if (adapter.activity.cardItems.get(holder.position) instanceof CardSelectState) {
					CardSelectState state=(CardSelectState)adapter.activity.cardItems.get(holder.position);
					Intent i=new Intent();
					i.putExtra("isAddCard", true);
					i.putExtra("vendor_id", state.pendingCardNo);
					adapter.activity.setResult(Activity.RESULT_OK, i);
					adapter.activity.finish();
				}
			}
		}
	}
}
