package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.ShowFund;

import java.util.List;

/**
 * 指数详情response
 */
public class StockDetailResponse
{
	private String priceNow;//当前点位
	private String updown;//涨跌点
	private String percent;//涨跌幅
	private String priceYesterday;//昨日收盘
	private String priceToday;//今日开盘
	private String update_date;
	private String update_time;
	private String tab_name;
	private String title;
	private String message;
	private String display_field;//列表展示第几个回报
	private String display_name;
	private List<ShowFund> list;//指数相关基金

	public String getPriceNow()
	{
		return priceNow;
	}

	public void setPriceNow(String priceNow)
	{
		this.priceNow = priceNow;
	}

	public String getUpdown()
	{
		return updown;
	}

	public void setUpdown(String updown)
	{
		this.updown = updown;
	}

	public String getPercent()
	{
		return percent;
	}

	public void setPercent(String percent)
	{
		this.percent = percent;
	}

	public String getPriceYesterday()
	{
		return priceYesterday;
	}

	public void setPriceYesterday(String priceYesterday)
	{
		this.priceYesterday = priceYesterday;
	}

	public String getPriceToday()
	{
		return priceToday;
	}

	public void setPriceToday(String priceToday)
	{
		this.priceToday = priceToday;
	}

	public void setUpdate_date(String update_date)
	{
		this.update_date = update_date;
	}

	public String getUpdate_time()
	{
		return update_time;
	}

	public void setUpdate_time(String update_time)
	{
		this.update_time = update_time;
	}

	public String getTab_name()
	{
		return tab_name;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getDisplay_field()
	{
		return display_field;
	}

	public void setDisplay_field(String display_field)
	{
		this.display_field = display_field;
	}

	public String getDisplay_name()
	{
		return display_name;
	}

	public void setDisplay_name(String display_name)
	{
		this.display_name = display_name;
	}

	public List<ShowFund> getList()
	{
		return list;
	}

	public void setList(List<ShowFund> list)
	{
		this.list = list;
	}
}
