/*
 * Builds a request that sends strValue as the "str" parameter to a fixed endpoint with caching
 * off, and turns the JSON reply into a TestResponse through the nested TestParser.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parser.ResponseParser;
import com.common.json.GlobalGSon;
import com.common.request.BaseParser;
import com.common.request.BaseRequest;
import com.common.send.SendData;

public class TestClass extends BaseRequest {


	String strValue ;


	@Override
	protected BaseParser createParser() {
		return new TestParser();
	}

	@Override
	protected SendData createSendData() {
		ListRequest r = new ListRequest("https://test-server.example:8099/data/user/test");
		r.addParam("str", strValue);
		r.setCacheable(false);
		return r;
	}

	public static class TestParser extends ResponseParser {

		@Override
		protected Object parseBody(String json) {
            // A null body gives null instead of reaching Gson; otherwise the JSON "str" field
            // fills TestResponse.str.
            return (json != null ? GlobalGSon.getInstance().fromJson(json, TestResponse.class) : null);
		}

		@Override
		protected BaseParser createParser() {
			return null;
		}

		@Override
		protected Object parseFakeBody(String fakeJson) {
			return null;
		}

	}

	/**
	 * Holds the single field read from the reply body.
	 */
	public static class TestResponse {

		String str;

		public String getStr() {
			return str;
		}

		public void setStr(String str) {
			this.str = str;
		}
	}

}
