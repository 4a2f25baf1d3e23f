/*
 * Orders Income records by getZrsy, largest first, with equal values comparing as 0. compare casts
 * both arguments to Income, so the sorted list may hold only Income entries.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.models.Income;

import java.util.Comparator;

public class IncomeYieldComparator implements Comparator {
	final IncomeRecordActivity activity;

	public IncomeYieldComparator(IncomeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object x, Object y) {
		return compareByYield((Income) x, (Income) y);
	}

	public int compareByYield(Income income0, Income income1) {

		// Example: 5 against 3 gives -1, which places the record with 5 ahead.
		return income0.getZrsy() < income1.getZrsy() ? 1 : (income0.getZrsy() > income1.getZrsy() ? -1 : 0);
	}
}
