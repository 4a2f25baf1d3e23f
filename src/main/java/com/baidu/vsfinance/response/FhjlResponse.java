package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Fh;

import java.util.List;

/**
 * One page of the user's dividend records, as /userapi/myfhList answers it.
 */
public class FhjlResponse {

	private List<Fh> fhlist;

	public List<Fh> getFhlist() {
		return fhlist;
	}
}
