/*
 * Deserializes the JSON body into a GetAccountResponse and copies its list of key-value entries
 * into a map stored back on the response, so callers can look values up by key.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.GetAccountResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.HashMap;
import java.util.Map;

public class GetAccountParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return null;
	}

	@Override
	protected Object parseBody(String text) {
		GetAccountResponse result = text != null ? GlobalGSon.getInstance()
				.fromJson(text, GetAccountResponse.class) : null;		
		// to map
		if (result != null && result.getList() != null) {
			Map<String, String> resultMap = new HashMap<String, String>();
			resultMap.clear();
			// Entries are put in list order, so a duplicate key keeps its last value: keys a=1
			// then a=2 leave a mapped to 2.
			for (int i = 0; i < result.getList().size(); i++) {
				resultMap.put(result.getList().get(i).getKey(), result.getList().get(i).getValue());

			}
			result.setResultMap(resultMap);
		}
		return result;

	}

	@Override
	protected Object parseFakeBody(String text) {
		GetAccountResponse response=new GetAccountResponse();
		HashMap<String,String> maps = new HashMap<String,String>();
		maps.put("result", "true");
		maps.put("sdk_token", "111111");
		response.setResultMap(maps);
		return response;
		
	}

}
