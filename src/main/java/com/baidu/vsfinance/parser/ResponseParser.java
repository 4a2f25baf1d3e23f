package com.baidu.vsfinance.parser;

import com.common.Log.LogUtil;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.HttpResult;
import com.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser extends com.common.async_http.ResponseParser {

	protected abstract Object parseFakeBody(String responseString);

	/**
	 * Receives the "data" object re-serialised as JSON text.
	 */
	protected abstract Object parseBody(String body);

	/**
	 * 构造一个用于解析报文主体的解析器
	 */
	@Override
	protected abstract com.common.async_http.ResponseParser createParser();

	@Override
	public HttpResult parse(InputStream responseStream) {

		HttpResult response = null;
		int responseCode = 200;
		// Reads one byte at a time until -1; any read error sets 5004 and stops, and the bytes
		// already read are then ignored.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		while (true) {
			int b;
			try {
				b = responseStream.read();
				if (b != -1) {
					byteStream.write(b);
				} else {
					break;
				}
			} catch (IOException e) {
				responseCode = 5004;
				e.printStackTrace();
				break;
			} catch (Exception e) {
				responseCode = 5004;
				e.printStackTrace();
				break;
			}
		}

		if (responseCode == 200) {
			byte[] data = byteStream.toByteArray();
			// Decodes with the platform default charset.
			String responseString = new String(data);
			try {
				LogUtil.verbose("VSFinanceHttp", "response:" + responseString);
				response = parser(responseString);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Covers a read error, an exception from parser and a null result alike: status 5004 with
		// an empty msg.
		if (response == null) {
			response = new HttpResult();
			response.setStatus(5004);
			response.setMsg("");
		}
		return response;
	}

	@Override
	protected HttpResult parser(String responseString) {
		HttpResult result = null;

		// Test mode skips the response body entirely.
		if (AsyncHttpTask.fakeTest) {
			result = new HttpResult();
			result.setStatus(200);
			result.setData(parseFakeBody(null));
			return result;
		}

		if (responseString.startsWith("local://")) {
			result = new HttpResult();
			result.setStatus(200);
			result.setData(parseFakeBody(responseString));
			return result;
		}

		// Preset to 5004 so a body that is not valid JSON keeps the error status.
		result = new HttpResult();
		result.setStatus(5004);
		JSONObject jso = null;
		try {
			jso = new JSONObject(responseString);
			if (jso != null) {
				// getInt and getString throw when their key is missing, landing in the catch; e.g.
				// {"status":0,"msg":"ok"} gives status 0 with no data, while {"msg":"ok"} gives
				// 5004.
				result.setStatus(jso.getInt("status"));
				result.setMsg(jso.getString("msg"));
				// optJSONObject returns null when "data" is missing or not an object, so the
				// status and msg already read are kept.
				JSONObject datajso = jso.optJSONObject("data");
				if (datajso != null && !StringUtils.isEmpty(datajso.toString())) {
					result.setData(parseBody(datajso.toString()));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result.setStatus(5004);
		}

		return result;
	}

}
