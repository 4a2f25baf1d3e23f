package com.evlavo.thirdtrade.api.dto;

/**
 * data为一个字符串的响应
 */
public class OneStringDto extends ResponseContentDto {
	private String oneString;

	public OneStringDto(ResponseContentDto res) {
		super(res);
		oneString = getContent().optString("data");
	}

	public String getOneString() {
		return oneString;
	}

	public void setOneString(String oneString) {
		this.oneString = oneString;
	}
}
