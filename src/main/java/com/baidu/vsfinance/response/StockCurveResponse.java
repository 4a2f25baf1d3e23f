/*
 * Holds curve data: a date array alongside two float arrays, the last values, and max and min
 * bounds, each behind a plain getter and setter. Nothing here checks that the three arrays have
 * equal length, so code that reads them by a shared index must guard against a mismatch itself.
 */
package com.baidu.vsfinance.response;

/**
 * 分时走势数据response
 * 
 * 
 */
public class StockCurveResponse
{

	private String[] date;

	private float[] ssgz;

	private float[] zdRate;

	private String update_time;

	private String lastZdRate;

	/**
	 * max and min default to 0 until set. They are not computed from ssgz or zdRate here, so they
	 * can disagree with the arrays.
	 */
	private float max;

	private float min;
	
	private String lastValue;
	private String lastClose;
	
	
	
	public String getLastClose()
	{
		return lastClose;
	}

	public void setLastClose(String lastClose)
	{
		this.lastClose = lastClose;
	}

	public String getLastValue()
	{
		return lastValue;
	}

	public void setLastValue(String lastValue)
	{
		this.lastValue = lastValue;
	}

	public String[] getDate()
	{
		return date;
	}

	public void setDate(String[] date)
	{
		this.date = date;
	}

	public float[] getSsgz()
	{
		return ssgz;
	}

	public void setSsgz(float[] ssgz)
	{
		this.ssgz = ssgz;
	}

	public float[] getZdRate()
	{
		return zdRate;
	}

	public void setZdRate(float[] zdRate)
	{
		this.zdRate = zdRate;
	}

	public String getUpdate_time()
	{
		return update_time;
	}

	public void setUpdate_time(String update_time)
	{
		this.update_time = update_time;
	}

	public String getLastZdRate()
	{
		return lastZdRate;
	}

	public void setLastZdRate(String lastZdRate)
	{
		this.lastZdRate = lastZdRate;
	}

	public float getMax()
	{
		return max;
	}

	public void setMax(float max)
	{
		this.max = max;
	}

	public float getMin()
	{
		return min;
	}

	public void setMin(float min)
	{
		this.min = min;
	}


}
