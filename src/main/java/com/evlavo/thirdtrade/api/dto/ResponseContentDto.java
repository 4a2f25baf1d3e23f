package com.evlavo.thirdtrade.api.dto;

import org.json.JSONObject;

/**
 * 响应内容：{"code":1202,"msg":"...","specialCode":"...","data":...}，1202为成功
 */
public class ResponseContentDto {
	private int contentCode;
	private String contentMsg;
	private String specialCode;
	private JSONObject content = new JSONObject();

	public ResponseContentDto(JSONObject content) {
		this.content = content;
		contentCode = content.optInt("code");
		contentMsg = content.optString("msg");
		specialCode = content.optString("specialCode");
	}

	/**
	 * 复制响应内容；res为null时内容码为0
	 */
	protected ResponseContentDto(ResponseContentDto res) {
		if (res != null) {
			this.content = res.content;
			contentCode = res.contentCode;
			contentMsg = res.contentMsg;
			specialCode = res.specialCode;
		}
	}

	public int getContentCode() {
		return contentCode;
	}

	public void setContentCode(int contentCode) {
		this.contentCode = contentCode;
	}

	public String getContentMsg() {
		return contentMsg;
	}

	public String getSpecialCode() {
		return specialCode;
	}

	public void setSpecialCode(String specialCode) {
		this.specialCode = specialCode;
	}

	public JSONObject getContent() {
		return content;
	}

	/**
	 * data对象，没有时为空对象
	 */
	public JSONObject getData() {
		JSONObject data = content.optJSONObject("data");
		return data == null ? new JSONObject() : data;
	}
}
