/*
 * Forwards the "res" extra. If it equals one of three error codes (params null, parse error,
 * unsupported channel), it goes straight to HBBindCardUtil.setPayResult. Any other value,
 * including null, is set as the "xml" extra of an Initialize activity after the package name is
 * passed to Utils. The activity finishes itself in both cases, so it only passes data along.
 */
package com.evlavo.thirdtrade.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.thirdtrade.common.CodeDes.ErrorState;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.hxcr.chinapay.activity.Initialize;
import com.hxcr.chinapay.util.Utils;

/**
 * 交易中转
 * 
 */
public class HBHandleActivity extends Activity{
    
    String testString2="<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\"><env>TEST</env><merchantId>YOUR_MERCHANT_ID</merchantId><merchantOrderId>12345678901234567823</merchantOrderId><merchantOrderTime>20140530173642</merchantOrderTime><orderKey>2014053000014363</orderKey><sign>YOUR_SIGN</sign></CpPay>";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String xml=getIntent().getStringExtra("res");
        // A null extra fails every equals check and is forwarded to Initialize as a null "xml"
        // extra.
        if(xml!=null&&(xml.equals(ErrorState.code_hb_paramsnull.getCode())||xml.equals(ErrorState.code_hb_parseerror.getCode())||xml.equals(ErrorState.code_hb_unspportchannl.getCode()))){
            HBBindCardUtil.setPayResult(xml);
        }else{
            Utils.setPackageName(getApplicationContext().getPackageName());
            Intent intent=new Intent(this,Initialize.class);
            intent.putExtra("xml", xml);
            this.startActivity(intent);
        }
        // finish() runs on both branches, so this activity never stays in the back stack.
        this.finish();
    }
}
