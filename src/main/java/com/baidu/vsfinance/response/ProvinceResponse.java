package com.baidu.vsfinance.response;

import android.util.SparseArray;

import com.baidu.vsfinance.models.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces of a bank, and AreaParser's index of them by the first letter of province_jc.
 */
public class ProvinceResponse {

	private List<Province> list;
	private transient SparseArray<ArrayList<Province>> realData;

	public List<Province> getList() {
		return list;
	}

	public SparseArray<ArrayList<Province>> getRealData() {
		return realData;
	}

	public void setRealData(SparseArray<ArrayList<Province>> realData) {
		this.realData = realData;
	}
}
