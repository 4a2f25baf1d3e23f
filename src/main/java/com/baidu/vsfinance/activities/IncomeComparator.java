/*
 * Orders Income objects by getZrsy, largest first. The raw Comparator casts both arguments, so it
 * accepts only Income items.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.models.Income;

import java.util.Comparator;

public class IncomeComparator implements Comparator {
	final NewIncomeRecordActivity activity;

	public IncomeComparator(final NewIncomeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareByProfit((Income)object1, (Income)object2);
	}

	/**
	 * Example: 3.5 against 1.2 returns -1, and 1.2 against 3.5 returns 1.
	 */
	public int compareByProfit(Income income1, Income income2) {
		// Larger getZrsy sorts first. Equal values return 0.
		return income1.getZrsy() < income2.getZrsy() ? 1 : (income1.getZrsy() > income2.getZrsy() ? -1 : 0);
	}
}
