/*
 * Handles a tap on a bank row by returning the tapped bank to the calling activity and closing the
 * bank list screen.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BankItemClickListener  implements View.OnClickListener  {
	final BankListAdapter adapter;
	
	BankItemClickListener(BankListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		BankViewHolder holder = (BankViewHolder)view.getTag();
		// A view without a holder tag is ignored; holder.position, rewritten in getView on each
		// bind, picks the bank sent back under "bank".
		if(holder != null){
			Intent intent = new Intent(adapter.activity, BindCardActivity.class);
			intent.putExtra("bank", adapter.banks.get(holder.position));
			adapter.activity.setResult(Activity.RESULT_OK, intent);
			adapter.activity.finish();
		}
	}
}
