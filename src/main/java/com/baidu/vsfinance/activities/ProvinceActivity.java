/*
 * Shows a province list to pick from, fetched by a BankListRequest built from the type, vendor_id
 * and bankCode intent extras. ProvinceCallback receives this activity, and populateList turns
 * provinceResponse into character headers, each followed by its provinces, for a
 * ProvinceListAdapter.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Province;
import com.baidu.vsfinance.requests.BankListRequest;
import com.baidu.vsfinance.response.ProvinceResponse;
import com.baidu.vsfinance.views.news.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity implements View.OnClickListener {
    private String bankCode;
    private String vendorId;
    private PinnedSectionListView listView;
    List<Object> items;
    private ProvinceListAdapter adapter;
    ProvinceResponse provinceResponse;
    BankListRequest provinceRequest;
    String provinceId;
    /**
     * Read from the 'type' extra, defaulting to 0 when it is absent, and passed to
     * BankListRequest.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initTitleBar();
        initStatusBar();
        setupTitleBar();
        requestProvinces();
    }

    private void initTitleBar() {
        // The extras must be read before requestProvinces runs, because the request is built from
        // them.
        type = getIntent().getIntExtra("type", 0);
        bankCode = getIntent().getStringExtra("bankCode");
        vendorId = getIntent().getStringExtra("vendor_id");
        provinceId = getIntent().getStringExtra("provinceId");
    }

    private void initStatusBar() {
        listView = (PinnedSectionListView) findViewById(R.id.city_list);
    }

    private void setupTitleBar() {
        showTitleText("选择省份");
        this.getLeftButton().setImageResource(R.drawable.back_btn_bg);
        this.getLeftButton().setOnClickListener(this);
    }

    /**
     * Reuses or creates items, then adds each character key that has provinces as a Character
     * header followed by those provinces; with no response data the list stays empty. setAdapter
     * is called in both branches, even when the adapter already exists, so the list view is bound
     * again on every call.
     */
    final void populateList() {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<Object>();
        }
        if (this.provinceResponse != null && this.provinceResponse.getRealData() != null) {
            for (int i = 0; i < this.provinceResponse.getRealData().size(); i++) {
                // Keys are character codes, cast back to char both for the lookup and for the
                // header.
                char c = (char) this.provinceResponse.getRealData().keyAt(i);
                ArrayList<Province> items2 = this.provinceResponse.getRealData().get(c);
                if (items2 != null && items2.size() > 0) {
                    items.add(Character.valueOf(c));
                    items.addAll(items2);
                }
            }
        }

        if (adapter != null) {
            listView.setAdapter(adapter);
        } else {
            adapter = new ProvinceListAdapter(this);
            listView.setAdapter(adapter);
        }
    }

    private void requestProvinces() {
        showLoadingProgress();
        // A request still in flight is broken before a new one replaces it, so only one request is
        // held at a time.
        if (provinceRequest != null) {
            provinceRequest.breakHttpTask();
            provinceRequest = null;
        }
        provinceRequest = new BankListRequest(type, vendorId, bankCode);
        provinceRequest.StartRequest(new ProvinceCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.left_btn: {
                finish();
            }
                break;
        }
    }
}
