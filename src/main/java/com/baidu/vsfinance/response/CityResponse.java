package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.City;

import java.util.List;

/**
 * The cities of one province in which a bank opens cards.
 */
public class CityResponse {

	private List<City> list;

	public List<City> getList() {
		return list;
	}
}
