/*
 * Placeholder entry type: its presence in the income list makes IncomeAdapter show the activity's
 * headerView in that slot.
 */
package com.baidu.vsfinance.activities;

class IncomeFooterMarker {
	final IncomeRecordActivity activity;

	IncomeFooterMarker(IncomeRecordActivity activity) {
		this.activity = activity;

	}
}
