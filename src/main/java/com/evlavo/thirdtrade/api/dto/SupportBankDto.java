package com.evlavo.thirdtrade.api.dto;

import org.json.JSONObject;

/**
 * 支持的银行：银行代码(bankNo)、服务器的银行代码(hbBankCode)、名称和服务热线
 */
public class SupportBankDto {
	private final String bankNo;
	private final String hbBankCode;
	private final String bankName;
	private final String bankSP;

	SupportBankDto(JSONObject bank) {
		bankNo = bank.optString("bankNo");
		hbBankCode = bank.optString("hbBankCode");
		bankName = bank.optString("bankName");
		bankSP = bank.optString("bankSP");
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getHbBankCode() {
		return hbBankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankSP() {
		return bankSP;
	}
}
