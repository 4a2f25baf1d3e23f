/*
 * Value object for the oval chart at the top of each wealth page: labels, paint parameters and a
 * title. The setters copy entries into the object's own lists and ignore null.
 */
package com.baidu.vsfinance.wealthmanager.adapter.holder;

import com.baidu.vsfinance.wealthmanager.bean.LableForOval;
import com.baidu.vsfinance.wealthmanager.bean.OvalPaintParams;

import java.util.ArrayList;

public class OvalChartData {

	private ArrayList<LableForOval> labels = new ArrayList<LableForOval>();
	
	private ArrayList<OvalPaintParams> paintParams = new ArrayList<OvalPaintParams>();
	
	private String title;
	
	public OvalChartData() {
		
	}
	
	public OvalChartData(ArrayList<LableForOval> labels,
			ArrayList<OvalPaintParams> paramsList, String title) {
		setLabels(labels);
		setParamsList(paramsList);
		this.title = title;
	}

	public ArrayList<LableForOval> getLabels() {
		return labels;
	}

	/**
	 * Appends rather than replaces, so a second call keeps the entries of both calls. The getters
	 * return these internal lists themselves.
	 */
	public void setLabels(ArrayList<LableForOval> labels) {
		if(labels != null) {
			this.labels.addAll(labels);
		}
	}

	public ArrayList<OvalPaintParams> getParamsList() {
		return paintParams;
	}

	public void setParamsList(ArrayList<OvalPaintParams> paramsList) {
		if(paramsList != null) {
			this.paintParams.addAll(paramsList);
		}
	}

	public String getTitle() {
		return title;
	}

}
