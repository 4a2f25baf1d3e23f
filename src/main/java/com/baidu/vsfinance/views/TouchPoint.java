/*
 * Cursor marker state: snapped position, hit flag and matched data index.
 */
package com.baidu.vsfinance.views;

public class TouchPoint {
	float posX,posY;
	final StockChartView chart;
	boolean selected;
	int pointIndex;
	
	public TouchPoint(StockChartView chartView){
		this.chart=chartView;
		this.selected=false;
	}
}
