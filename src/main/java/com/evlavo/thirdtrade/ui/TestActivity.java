/*
 * Test screen for the card flow. Mobile number, name, card number, bank code and bank name are
 * typed into EditTexts. The submit button opens a three-item dialog, and each choice builds an
 * InputParams with a fresh UUID sequence and the current timestamp, sets a UI code and calls
 * HBBindCardUtil.veriyCard. Results come back as GlobalParams.OP_RECEIVED broadcasts. A receiver,
 * registered once and unregistered in onDestroy, shows each result code and its ErrorState
 * description in tv_res.
 */
package com.evlavo.thirdtrade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppConfig;
import com.evlavo.thirdtrade.R;
import com.evlavo.thirdtrade.common.CodeDes.ErrorState;
import com.evlavo.thirdtrade.common.CodeDes.Parser;
import com.evlavo.thirdtrade.common.GlobalParams;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.evlavo.thirdtrade.common.InputParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 测试
 * 
 */
public class TestActivity extends Activity{
    /**
     * Stays null until the dialog first opens; it is also the flag that stops a second
     * registration and guards unregistering.
     */
    private BroadcastReceiver mbr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_input);
         findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMDlg();
            }
        });
    }
    
    final void showMDlg() {
        new AlertDialog.Builder(this)
                .setTitle("选择操作")
                .setItems(new String[]{"激活", "绑卡", "成功" }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // HBBindCardUtil.init runs on every pick, always before veriyCard.
                       HBBindCardUtil.init(getBaseContext());
                       String testReqSeq = UUID.randomUUID().toString();
                       // The same timestamp string is passed in two constructor positions below.
                       String reqDt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                      
                       // The fields are read when an item is picked, not when the dialog opens, so
                       // text typed before the pick is used.
                       String mobileNo = ((EditText)findViewById(R.id.et_userno)).getText().toString();
                       String custName = ((EditText)findViewById(R.id.et_username)).getText().toString();
                       String accountNo =((EditText)findViewById(R.id.et_bankno)).getText().toString();
                       String bankType=((EditText)findViewById(R.id.et_bankcode)).getText().toString();
                       String bankInfo = ((EditText)findViewById(R.id.et_bankname)).getText().toString();
                       InputParams ip=new InputParams(testReqSeq, "O", "0.0.0.0", reqDt, "bd001", "0",
                               mobileNo, custName, accountNo, bankType, bankInfo,"13800000000",
                               reqDt, "30", "", "", "");
                       // Index 0 ("激活") gives UI code "2", index 1 ("绑卡") gives "1", and any other
                       // index gives "3".
                       if(0==which){
                           ip.setUiCode("2");
                       }else if(1==which){
                           ip.setUiCode("1");
                       }else{
                           ip.setUiCode("3");
                       }
                       // The activity itself is passed as the context, not the dialog or the base
                       // context.
                       HBBindCardUtil.veriyCard(TestActivity.this, ip,true);
                       
                    }
                }).show();
        
        // The result receiver is registered the first time the dialog opens, so results of the picked
        // action appear in tv_res.
        regiterBr();
    }
    
    private void regiterBr(){
        // Opening the dialog again would otherwise register a second receiver, so every result
        // would update the view twice.
        if(mbr!=null){
            return;
        }
        IntentFilter ift = new IntentFilter(GlobalParams.OP_RECEIVED);
        mbr=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with no "bundle" extra or an empty "result" are ignored.
                Bundle bdl = intent.getBundleExtra("bundle");
                if (bdl != null) {
                    String errorCode = bdl.getString("result");
                    if(!TextUtils.isEmpty(errorCode)){
                        ((TextView)findViewById(R.id.tv_res)).setText(errorCode+"\r\n"+Parser.parse(ErrorState.values(), errorCode).getDescribe());
                    }
                }
            }
        };
        // Only broadcasters holding AppConfig.broadcastPermission reach this receiver. The null
        // handler runs onReceive on the main thread, which lets it update tv_res directly.
        this.registerReceiver(mbr, ift, AppConfig.broadcastPermission, null);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered, and that is the case
        // when the dialog was never opened.
        if(mbr!=null){
            this.unregisterReceiver(mbr);
        }
    }

}
