/*
 * Wraps one Vendor list; getVendors and setVendors read and write the field named list.
 */
package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Vendor;

import java.util.List;

/**
 * 按客户ID查询下单电话response
 * 
 * 
 */
public class VendorPhoneResponse
{
	private List<Vendor> list;

	public List<Vendor> getVendors()
	{
		return list;
	}

	public void setVendors(List<Vendor> vendors)
	{
		this.list = vendors;
	}
}
