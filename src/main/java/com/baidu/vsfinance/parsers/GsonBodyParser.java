package com.baidu.vsfinance.parsers;

import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

/**
 * Reads the reply's data into the response class given, field by field as Gson fills it. Fake
 * mode gives no data.
 */
public class GsonBodyParser extends BaseResponseParser {

	private final Class<?> responseClass;

	public GsonBodyParser(Class<?> responseClass) {
		this.responseClass = responseClass;
	}

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String body) {
		return body != null ? GlobalGSon.getInstance().fromJson(body, responseClass) : null;
	}

	@Override
	protected Object parseFakeBody(String body) {
		return null;
	}
}
