package com.evlavo.thirdtrade.api.dto;

import com.evlavo.thirdtrade.PeripheryJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 服务器的响应：{"sercurity":false,"content":{响应内容}}，或加密的
 * {"sercurity":true,"sercurityInfo":{"encMsg":"...","signMsg":"..."}}
 */
public class ResponseClient {
	private String text;
	private JSONObject root = new JSONObject();

	public ResponseClient(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			text = out.toString("UTF-8");
			root = new JSONObject(text);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isSercurity() {
		return root.optBoolean("sercurity");
	}

	/**
	 * 没有加密信息时为null
	 */
	public SercurityInfoDto getSercurityInfoDto() {
		JSONObject info = root.optJSONObject("sercurityInfo");
		return info == null ? null : new SercurityInfoDto(info.optString("encMsg"), info.optString("signMsg"));
	}

	/**
	 * 没有响应内容时为null
	 */
	public ResponseContentDto getResponseContentDto() {
		JSONObject content = root.optJSONObject("content");
		return content == null ? null : PeripheryJson.resolveExpressly(content.toString());
	}

	@Override
	public String toString() {
		return text;
	}
}
