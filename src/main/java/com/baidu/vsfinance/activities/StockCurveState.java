/*
 * Holds a stock's curve response together with a loaded flag that starts false.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.StockCurveResponse;

class StockCurveState {
	StockCurveResponse curve;
	boolean loaded;
	final StockDetailActivity activity;


	StockCurveState(StockDetailActivity activity) {
		this.activity = activity;
		this.loaded = false;
	}
}
