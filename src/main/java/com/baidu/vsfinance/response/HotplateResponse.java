package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.HotplateListData;

import java.util.List;

/**
 * 热门板块response
 */
public class HotplateResponse
{
	private String display_name;//回报的标题，如"近一月回报"
	private String update_date;
	private List<HotplateListData> plate_list;

	public String getDisplay_name()
	{
		return display_name;
	}

	public String getUpdate_date()
	{
		return update_date;
	}

	public List<HotplateListData> getPlate_list()
	{
		return plate_list;
	}
}
