/*
 * Orders Fund items so the larger value of one field comes first. sortType 1 to 4 picks the field,
 * and the choice depends on whether the activity's fundType is "0,". Any other sortType leaves
 * both values at 0, so every pair compares equal.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.models.Fund;
import com.common.util.StringUtils;

import java.util.Comparator;

class FundHbComparator implements Comparator<Fund> {

	final FilterResultActivity activity;
	
	int sortType;
	
	@Override
	public int compare(Fund fund1, Fund fund2) {
		return compareFunds(fund1, fund2);
	}
	public FundHbComparator(FilterResultActivity activity, int sortType) {
		this.activity = activity;
		this.sortType = sortType;
	}
	
	public int compareFunds(Fund f1, Fund f2) {
		/*按所选字段降序*/
		float avg1 = 0;
		float avg2 = 0;
		
		// fundType is read on each comparison. With "0,", sortType 1 to 4 reads Hb6 down to Hb3;
		// otherwise it reads Hb4 down to Hb1. For example, sortType 2 uses getHb5_n or getHb3_n.
		if (!StringUtils.isEmpty(activity.fundType) && activity.fundType.equals("0,")) {
			
			switch (sortType) {
			case 1:
				avg1 = f1.getHb6_n();
				avg2 = f2.getHb6_n();
				break;
			case 2:
				avg1 = f1.getHb5_n();
				avg2 = f2.getHb5_n();
				break;
			case 3:
				avg1 = f1.getHb4_n();
				avg2 = f2.getHb4_n();
				break;
			case 4:
				avg1 = f1.getHb3_n();
				avg2 = f2.getHb3_n();
				break;
			}	
			
		} else {
			
			switch (sortType) {
			case 1:
				avg1 = f1.getHb4_n();
				avg2 = f2.getHb4_n();
				break;
			case 2:
				avg1 = f1.getHb3_n();
				avg2 = f2.getHb3_n();
				break;
			case 3:
				avg1 = f1.getHb2_n();
				avg2 = f2.getHb2_n();
				break;
			case 4:
				avg1 = f1.getHb1_n();
				avg2 = f2.getHb1_n();
				break;
			}			
			
		}

		// The larger value sorts first, e.g. 3.2 before 1.5. Equal values return 0.
		return Float.compare(avg2, avg1);
	}
}
