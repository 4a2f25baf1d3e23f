/*
 * Parses a JSON body into a province response for type 0 or a city response for type 1, and
 * returns null for null text or any other type. For provinces, each entry is grouped by the first
 * character of its abbreviation in a SparseArray keyed by that character's code. That index is a
 * field reused across calls, and it is attached to the response.
 */
package com.baidu.vsfinance.parsers;

import android.util.SparseArray;

import com.baidu.vsfinance.models.Province;
import com.baidu.vsfinance.response.CityResponse;
import com.baidu.vsfinance.response.ProvinceResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;
import com.common.util.StringUtils;

import java.util.ArrayList;

public class AreaParser extends BaseResponseParser {

	private SparseArray<ArrayList<Province>> provinceAs;
	private int type;

	public AreaParser(int type) {
		this.type = type;
		provinceAs = new SparseArray<ArrayList<Province>>();
	}

	@Override
	protected ResponseParser createParser() {

		return this;
	}

	@Override
	protected Object parseBody(String text) {

		if (text != null) {
			// type 0 parses provinces, type 1 parses cities
			if (type == 0) {
				ProvinceResponse response = GlobalGSon
						.getInstance().fromJson(text, ProvinceResponse.class);
				indexProvinces(response);
				response.setRealData(this.provinceAs);
				return response;
			} else if (type == 1) {
				return GlobalGSon.getInstance().fromJson(text,
						CityResponse.class);
			}
		}
		return null;
	}

	/**
	 * Adds the province to its initial's list, creating the list on first use; two abbreviations
	 * starting with 'A' share the list at key 65.
	 */
	private void addToIndex(char title, Province item) {
		if (provinceAs.get(title) == null) {
			ArrayList<Province> provinces = new ArrayList<Province>();
			provinces.add(item);
			provinceAs.append(title, provinces);
		} else {
			ArrayList<Province> provinceList = provinceAs.get(title);
			if (provinceList != null) {
				provinceList.add(item);
			} else {
				provinceList = new ArrayList<Province>();
				provinceList.add(item);
				provinceAs.append(title, provinceList);
			}

		}
	}

	private void indexProvince(Province item) {
		// Provinces whose abbreviation StringUtils reports empty go into no group.
		if (StringUtils.isEmpty(item.getProvince_jc())) {
			return;
		}

		char[] initials = item.getProvince_jc().toCharArray();
		if (initials != null && initials.length > 0) {
			addToIndex(initials[0], item);
		}

	}

	private void indexProvinces(ProvinceResponse result) {
		if (result == null || result.getList() == null) {
			return;
		}
		// Clearing first keeps groups from earlier parses out of this result; a null response or
		// list returns before clearing.
		if (provinceAs != null) {
			provinceAs.clear();
		} else {
			provinceAs = new SparseArray<ArrayList<Province>>();
		}
		for (int i = 0; i < result.getList().size(); i++) {
			indexProvince(result.getList().get(i));

		}
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
