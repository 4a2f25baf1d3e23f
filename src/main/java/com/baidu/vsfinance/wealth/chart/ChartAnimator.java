package com.baidu.vsfinance.wealth.chart;

/**
 * Holds a reference to a chart and its animation state.
 */
public class ChartAnimator {
	
	/** The chart instance */
	final ChartView chart;
		
	/** Denotes whether the animation is currently running */
	boolean animating;

	/**
	 * Constructor.
	 * 
	 * @param chart A reference of the chart instance
	 */
	public ChartAnimator(ChartView chart){
		// Each animator is bound to one chart for its lifetime and starts with animating false.
		this.chart = chart;
		animating = false;
		
	}
}
