/*
 * Shows a fixed two-entry contact list, a service phone line and a service mail address, through
 * VendorAdapter. onCreate sets the title bar first, then builds the vendors list, then binds it to
 * the list view. The list must be built before the adapter, which receives it at construction.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Vendor;

import java.util.ArrayList;
import java.util.List;

public class MailActivity extends BaseActivity {

    List<Vendor> vendors;

    private ListView listView;
    private VendorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hyjs_voucher);
        initTitleBar8();
        initTitleBar();
        initStatusBar();
    }

    /**
     * 初始化基础数据
     */
    private void initTitleBar() {
        vendors = new ArrayList<Vendor>();
        Vendor hot = new Vendor();
        hot.setName("示例理财客服电话(工作日 10:00 -- 18:00)");
        hot.setPhoneNumber("400-000-0000");

        Vendor mail = new Vendor();
        mail.setName("示例理财客服邮箱");
        // Only the mail entry clears the phone flag; the phone entry keeps whatever Vendor sets by
        // default.
        mail.setPhone(false);
        mail.setPhoneNumber("service@vendor.example");
        vendors.add(hot);
        vendors.add(mail);
    }

    /**
     * 初始化显示UI状态
     */
    private void initStatusBar() {
        listView = (ListView) findViewById(R.id.vendor);
        // Receives both the activity and the application context along with the vendors list.
        adapter = new VendorAdapter(this, vendors, getApplicationContext());
        listView.setAdapter(adapter);
    }

    private void initTitleBar8() {
        this.showTitleText("示例客服");
        this.getLeftButton().setImageResource(R.drawable.ic_back);
        this.getLeftButton().setOnClickListener(
                new MailCloseClickListener(this));
    }
}
