/*
 * Shows a list of vendors, first from the Vendor rows in AppRuntime.database and then from a
 * PhoneInfoRequest whose PhoneVendorCallback gets this activity. The shared vendors list is filled
 * before the adapter is built around it, and saveVendors replaces the stored rows with a new list.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Vendor;
import com.baidu.vsfinance.requests.PhoneInfoRequest;

import java.util.ArrayList;
import java.util.List;

public class PhoneActivity extends BaseActivity {
	private ListView listView;
	List<Vendor> vendors = new ArrayList<Vendor>();
	VendorListAdapter adapter;
	PhoneInfoRequest vendorRequest;
	private boolean hasCachedVendors = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);

		setupTitleBar();
		loadVendorsFromDb();
		initStatusBar();
		initTitleBar();
	}

	private void initStatusBar() {
		listView = (ListView) findViewById(R.id.phone_list);
		adapter = new VendorListAdapter(this, vendors, getApplicationContext());
		listView.setAdapter(adapter);
	}

	private void loadVendorsFromDb() {
		List data = AppRuntime.database.findAll(Vendor.class);
		if (data != null) {
			// Set whenever findAll returns a list, even an empty one, so saveVendors knows to
			// clear the old rows before saving.
			hasCachedVendors = true;
			vendors.clear();
			vendors.addAll(data);
		}
	}

	private void setupTitleBar() {
		showTitleText("商家电话");
		this.getLeftButton().setImageResource(R.drawable.back_btn_bg);
		this.getLeftButton().setOnClickListener(new PhoneCloseClickListener(this));
	}

	public void initTitleBar() {
		// The null check starts the request at most once for each activity instance.
		if (vendorRequest == null) {
			vendorRequest = new PhoneInfoRequest();
			vendorRequest.StartRequest(new PhoneVendorCallback(this));
		}
	}

	public void saveVendors(List<Vendor> vendorsToSave) {
		// Null or empty input returns early and leaves the stored vendors as they are, so an empty
		// list never clears the table.
		if (vendorsToSave == null || vendorsToSave.isEmpty()) {
			return;
		}

		if (hasCachedVendors) {
			AppRuntime.database.deleteByWhere(Vendor.class, "1=1");
		}
		AppRuntime.database.save(Vendor.class, vendorsToSave);
	}
}
