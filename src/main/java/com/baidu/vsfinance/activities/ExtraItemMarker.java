/*
 * Marker item in the income list; IncomeListAdapter gives it view type 2 and shows the activity's
 * header view in its place.
 */
package com.baidu.vsfinance.activities;

class ExtraItemMarker {
	final NewIncomeRecordActivity activity;
	
	ExtraItemMarker(final NewIncomeRecordActivity activity) {
		this.activity = activity;
	}
}
