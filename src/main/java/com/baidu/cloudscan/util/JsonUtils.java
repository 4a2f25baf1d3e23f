/*
 * Lenient JSON helpers that print and swallow errors, returning a fallback value instead of
 * throwing.
 */
package com.baidu.cloudscan.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

	/**
	 * Returns null for unparsable text or a missing key.
	 */
	public static Object getJsonValue(String jsonStr, String key) {
		Object value=null;
		JSONObject json;
		try {
			json = new JSONObject(jsonStr);
			value=json.opt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * A missing name gives an empty string; a JSON null value becomes the text "null" through
	 * String.valueOf.
	 */
	public static String getJsonString(JSONObject object, String name) {
		String result = "";
		try {
			result =   String.valueOf(object.get(name)) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static JSONArray getJsonArray(JSONObject object, String name) {
		// Stays a new empty array when the name is missing or does not hold an array.
		JSONArray result = new JSONArray();
		try {
			result =   object.getJSONArray(name) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
