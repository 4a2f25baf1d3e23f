/*
 * Opens the record detail screen for a tapped deal row. The holder tag gives the position, and
 * that deal's order number is passed as an extra. The analytics event that is logged depends on
 * the adapter's page type.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;

class DealRecordItemClickListener implements View.OnClickListener {

	final DealRecordAdapter adapter;

	DealRecordItemClickListener(DealRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		DealRecordViewHolder holder = (DealRecordViewHolder) v.getTag();
		if (holder != null) {
			/**
			 * 统计事件
			 */
			if (adapter.valueType == 0)
				com.baidu.mobstat.e
						.a(adapter.activity,
								"",
								"");
			else
				com.baidu.mobstat.e
						.a(adapter.activity,
								"",
								"");
			Intent intent = new Intent(adapter.activity,
					RecordDetailActivity.class);
			intent.putExtra("order_no", adapter.deals.get(
					holder.position).getOrder_no());
			// When logged in, the activity's userId is refreshed from the session uid before it is
			// attached; otherwise the previously stored value is sent.
			if (SapiAccountManager.getInstance().isLogin())
				adapter.activity.userId = SapiAccountManager.getInstance()
						.getSession("uid");
			intent.putExtra("", adapter.activity.userId);
			adapter.activity.startActivity(intent);
		}
	}

}
