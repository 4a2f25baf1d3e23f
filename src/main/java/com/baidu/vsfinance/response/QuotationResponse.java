/*
 * Wraps one list of Quotation items, which is null until setQuotation_list and is handed in and
 * out as the same reference.
 */
package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Quotation;

import java.util.List;

/**
 * 大盘走势response
 * 
 * 
 */
public class QuotationResponse
{
	private List<Quotation> quotation_list;

	public List<Quotation> getQuotation_list()
	{
		return quotation_list;
	}

	public void setQuotation_list(List<Quotation> quotation_list)
	{
		this.quotation_list = quotation_list;
	}

}
