/*
 * Mutable touch marker holding snapped coordinates, a data index and a validity flag that starts
 * false.
 */
package com.baidu.vsfinance.views;

class TouchPoint2 {

	boolean valid;
	float pointX;
	float pointY;
	int index;
	final TrendChartView2 owner;

	TouchPoint2(TrendChartView2 trendChartView2) {
		owner = trendChartView2;
		valid = false;
	}

}
