package com.baidu.vsfinance.response;

import java.util.List;
import java.util.Map;

/**
 * Answer to opening an account or adding a card. result "0" hands on src (src_new when opening)
 * as the ui code of the next screen with user_id and apply_id; "1" lists in list the fields that
 * are wrong, which GetAccountParser copies into resultMap; any other result carries message.
 */
public class GetAccountResponse {

	private String result;
	private String message;
	private String title;
	private String src;
	private String src_new;
	private String user_id;
	private String apply_id;
	private String phone;
	private String v_phone;
	private List<Field> list;
	private transient Map<String, String> resultMap;

	/**
	 * One wrong field: key names the field, value tells what is wrong.
	 */
	public static class Field {
		private String key;
		private String value;

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public String getSrc() {
		return src;
	}

	public String getSrc_new() {
		return src_new;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getApply_id() {
		return apply_id;
	}

	public String getPhone() {
		return phone;
	}

	public String getV_phone() {
		return v_phone;
	}

	public List<Field> getList() {
		return list;
	}

	public Map<String, String> getResultMap() {
		return resultMap;
	}

	public void setResultMap(Map<String, String> resultMap) {
		this.resultMap = resultMap;
	}
}
