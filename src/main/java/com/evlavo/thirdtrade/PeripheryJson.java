package com.evlavo.thirdtrade;

import com.evlavo.thirdtrade.api.dto.ResponseContentDto;

import org.json.JSONException;
import org.json.JSONObject;

public class PeripheryJson {

	/**
	 * 解析响应内容：{"code":1202,"msg":"...","specialCode":"...","data":...}；不是JSON时返回null
	 */
	public static ResponseContentDto resolveExpressly(String json) {
		try {
			return new ResponseContentDto(new JSONObject(json));
		} catch (JSONException e) {
			HbLog.logDebug("PeripheryJson", json);
			return null;
		}
	}
}
