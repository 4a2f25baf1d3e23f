/*
 * Lists the banks for one vendor. onCreate sets the back-button title. Only when a vendor_id extra
 * is present does initTitleBar show a loading progress and start GetBankRequest. initStatusBar
 * later binds bankListResponse to the list and clears the progress, and onDestroy cancels a
 * request that is still running.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.requests.GetBankRequest;
import com.common.util.StringUtils;

import java.util.List;

public class BankListActivity extends BaseActivity{

    private ListView bankListView;

    private List<Bank>        bankList;
    private BankListAdapter   bankAdapter;

    GetBankRequest            bankRequest;
    GetBankRequest.BankListResponse bankListResponse;

    private String vendorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_list);

        bankListView = (ListView) findViewById(R.id.bank_list);

        vendorId = getIntent().getStringExtra("vendor_id");

        initTitleBar2();

        // With no vendor id, no request is made and the list stays empty.
        if (!StringUtils.isEmpty(vendorId)) {
            initTitleBar();
        }
    }

    /**
     * 设置标题栏和返回按钮
     */
    private void initTitleBar2() {
        showTitleText("选择开户银行");
        getLeftButton().setImageResource(R.drawable.btn_back);
        getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    /**
     * 请求银行列表
     */
    public void initTitleBar() {
        // The progress view's click handler does nothing, so a tap neither cancels the request nor
        // dismisses the progress.
        showLoadingProgress("正在加载中", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        bankRequest = new GetBankRequest(vendorId);
        bankRequest.StartRequest(new BankListCallback3(this));
    }

    /**
     * Needs bankListResponse to be set beforehand. A null response or list leaves the list view
     * unchanged, but the progress is dismissed in every case.
     */
    public void initStatusBar() {

        if (bankListResponse != null && bankListResponse.getList() != null) {
            bankList = bankListResponse.getList();

            bankAdapter = new BankListAdapter(this, bankList);
            bankListView.setAdapter(bankAdapter);

            bankAdapter.notifyDataSetChanged();
        }

        dismissLoadingProgress();
    }

    @Override
    protected void onDestroy() {
        if (bankRequest != null) {
            bankRequest.breakHttpTask();
            bankRequest = null;
        }

        super.onDestroy();
    }
}
