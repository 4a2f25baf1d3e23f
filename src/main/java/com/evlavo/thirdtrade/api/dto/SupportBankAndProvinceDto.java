package com.evlavo.thirdtrade.api.dto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行和开户省份：data为{"banks":[...],"provinces":[{"code":"...","name":"..."}]}
 */
public class SupportBankAndProvinceDto extends ResponseContentDto {
	private final List<SupportBankDto> banks = new ArrayList<SupportBankDto>();
	private final List<String[]> provinces = new ArrayList<String[]>();

	public SupportBankAndProvinceDto(ResponseContentDto res) {
		super(res);
		JSONArray list = getData().optJSONArray("banks");
		for (int i = 0; list != null && i < list.length(); i++) {
			banks.add(new SupportBankDto(list.optJSONObject(i)));
		}
		list = getData().optJSONArray("provinces");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject p = list.optJSONObject(i);
			provinces.add(new String[] { p.optString("code"), p.optString("name") });
		}
	}

	/**
	 * 银行代码对应的银行，不支持时为null
	 */
	public SupportBankDto getHbBankDto(String bankNo) {
		for (SupportBankDto bank : banks) {
			if (bank.getBankNo().equals(bankNo)) {
				return bank;
			}
		}
		return null;
	}

	/**
	 * 银行代码对应的服务器银行代码，不支持时为null
	 */
	public String getHbBankCode(String bankNo) {
		SupportBankDto bank = getHbBankDto(bankNo);
		return bank == null ? null : bank.getHbBankCode();
	}

	/**
	 * 省份，每项为{代码, 名称}
	 */
	public List<String[]> getProvinces() {
		return provinces;
	}
}
