package com.evlavo.thirdtrade.api.dto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 支行列表：data为{"total":n,"branches":[{"code":"...","name":"...","sp":"..."}]}
 */
public class BankBranchDto extends ResponseContentDto {
	private final List<String[]> branches = new ArrayList<String[]>();

	public BankBranchDto(ResponseContentDto res) {
		super(res);
		JSONArray list = getData().optJSONArray("branches");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject b = list.optJSONObject(i);
			branches.add(new String[] { b.optString("code"), b.optString("name"), b.optString("sp") });
		}
	}

	/**
	 * 支行，每项为{代码, 名称, 电话}
	 */
	public List<String[]> getBranches() {
		return branches;
	}
}
