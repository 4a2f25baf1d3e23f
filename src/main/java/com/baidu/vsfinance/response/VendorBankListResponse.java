package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Bank;

import java.util.List;

/**
 * The cards bound at one vendor. allow_open "1" means another card may be added.
 */
public class VendorBankListResponse {

	private String vendor_name;
	private String allow_open;
	private List<Bank> bank_list;

	public String getVendor_name() {
		return vendor_name;
	}

	public String getAllow_open() {
		return allow_open;
	}

	public List<Bank> getBank_list() {
		return bank_list;
	}
}
