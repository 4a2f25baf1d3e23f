package com.common.async_http;

import java.io.InputStream;

public abstract class ResponseParser {
	
	
	public abstract HttpResult parse(InputStream is);
	
	protected abstract HttpResult parser(String json);
	
	protected abstract ResponseParser createParser();

}
