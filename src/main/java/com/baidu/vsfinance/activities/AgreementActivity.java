/*
 * Fetches and shows the user agreement whose type arrives as the int extra "type". onCreate binds
 * the content view, reads the extra through initTitleBar, sets the title and back button through
 * initStatusBar, then calls fetchAgreement; the extra must be read first because fetchAgreement
 * checks it. The fetch shows a cancellable loading dialog and hands the outcome of a
 * GetAgreementRequest to an AgreementRequestCallback.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.GetAgreementRequest;
import com.baidu.vsfinance.response.AgreementResponse;

/**
 * <p>获取用户协议</p>
 */
public class AgreementActivity extends BaseActivity {
    
    /**
     * -1 means the "type" extra was absent; fetchAgreement then shows a failure toast instead of
     * sending a request.
     */
    private int agreementType;
    TextView titleView;
    
    AgreementResponse agreementResponse;
    GetAgreementRequest agreementRequest;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        
        titleView = (TextView) findViewById(R.id.content);
        
        initTitleBar();
        initStatusBar();
        
        // 获取用户协议
        fetchAgreement();
    }
    
    /**
     * Despite its name this only reads the agreement type, using -1 as the default when the extra
     * is missing.
     */
    private void initTitleBar() {
        // 初始化参数
        agreementType = getIntent().getIntExtra("type", -1);
    }
    
    private void initStatusBar() {
        // 初始化标题栏
        showTitleText("用户协议");
        getLeftButton().setOnClickListener(new AgreementCloseClickListener(this));
        getLeftButton().setImageResource(R.drawable.set_back_button);
    }
    
    /**
     * The loading dialog takes an AgreementCancelListener, so the user can cancel while the
     * request is running.
     */
    private void fetchAgreement() {
        // A non-null request means one was already started, so a second call sends nothing.
        if (agreementRequest != null) {
            return;
        }
        
        if (agreementType == -1) {
            Toast.makeText(this, "获取协议失败", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingProgress("正在获取中...", null
                    , new AgreementCancelListener(this));
            
            agreementRequest = new GetAgreementRequest(agreementType);
            agreementRequest.StartRequest(new AgreementRequestCallback(this));
        }
    }
}
