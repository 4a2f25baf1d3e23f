/*
 * Lists cities for a bank and vendor within one province, requested over the network. The request
 * uses the type, vendorId, bankCode and provinceId extras, which onCreate reads before building
 * it. The request callback receives this activity, and refreshCityList rebuilds the shared cities
 * list from cityResponse and rebinds the adapter.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.City;
import com.baidu.vsfinance.requests.BankListRequest;
import com.baidu.vsfinance.response.CityResponse;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements View.OnClickListener {

	List<City> cities;
	BankListRequest request;
	CityResponse cityResponse;
	private CityListAdapter cityAdapter;
	private ListView cityList;
	private String provinceId;
	private String vendorId;
	private String bankCode;
	int type;
	String cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		initTitleBar();
		initStatusBar();
		setupTitleBar();
		requestCities();
	}

	private void initTitleBar() {
		type = getIntent().getIntExtra("type", 0);
		bankCode = getIntent().getStringExtra("bankCode");
		vendorId = getIntent().getStringExtra("vendor_id");
		provinceId = getIntent().getStringExtra("provinceId");
		cityId = getIntent().getStringExtra("cityId");
	}

	private void initStatusBar() {
		cityList = (ListView) findViewById(R.id.list_view);

	}

	private void setupTitleBar() {
		showTitleText("选择城市");
		getLeftButton().setImageResource(R.drawable.cs_back_button);
		getLeftButton().setOnClickListener(this);
	}

	/**
	 * Keeps the same list instance, clearing and refilling it, and creates the adapter only once.
	 * A null or empty response leaves the list empty.
	 */
	final void refreshCityList() {

		if (cities == null) {
			cities = new ArrayList<City>();
		} else {
			cities.clear();
		}

		if (cityResponse != null && cityResponse.getList() != null && cityResponse.getList().size() > 0) {
			cities.addAll(cityResponse.getList());
		}
		if (cityAdapter == null) {
			cityAdapter = new CityListAdapter(this);
		}
		cityList.setAdapter(cityAdapter);
	}

	private void requestCities() {
		// Breaks the previous HTTP task and drops its reference before a new request is built.
		if (request != null) {
			request.breakHttpTask();
			request = null;
		}

		showLoadingProgress();

		request = new BankListRequest(type, vendorId, bankCode, provinceId);
		request.StartRequest(new CityRequestCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
