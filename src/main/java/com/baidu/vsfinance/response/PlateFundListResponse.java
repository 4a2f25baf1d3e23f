/*
 * Pairs a plate name and a display name with a list of PlateFundListData items. The list is null
 * until setFund_list and is passed by reference, so edits made through either side show in both.
 */
package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.PlateFundListData;

import java.util.List;

/**
 * 板块基金列表response
 * 
 * 
 */
public class PlateFundListResponse
{
	private String plate_name;
	private String display_name;
	
	private List<PlateFundListData> fund_list;

	
	public String getPlate_name()
	{
		return plate_name;
	}

	public void setPlate_name(String plate_name)
	{
		this.plate_name = plate_name;
	}

	public String getDisplay_name()
	{
		return display_name;
	}

	public void setDisplay_name(String display_name)
	{
		this.display_name = display_name;
	}

	public List<PlateFundListData> getFund_list()
	{
		return fund_list;
	}

	public void setFund_list(List<PlateFundListData> fund_list)
	{
		this.fund_list = fund_list;
	}

}
