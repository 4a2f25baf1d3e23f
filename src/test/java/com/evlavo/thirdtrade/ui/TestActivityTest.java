package com.evlavo.thirdtrade.ui;

import static com.evlavo.thirdtrade.ui.BindCardFlowTest.args;
import static com.evlavo.thirdtrade.ui.BindCardFlowTest.launch;
import static com.evlavo.thirdtrade.ui.BindCardFlowTest.nextStarted;
import static com.evlavo.thirdtrade.ui.BindCardFlowTest.submitPassword;
import static com.evlavo.thirdtrade.ui.BindCardFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.baidu.vsfinance.R;
import com.evlavo.thirdtrade.common.InputParams;
import com.evlavo.thirdtrade.server.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private VendorServer server;

    @Before
    public void startServer() throws Exception {
        server = VendorServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void formSubmitsItsFieldsAndShowsTheResult() throws Exception {
        TestActivity form = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_userno)).setText("310101198502023456");
        ((EditText) form.findViewById(R.id.et_username)).setText("李四");
        ((EditText) form.findViewById(R.id.et_bankno)).setText("6225880212345678");
        ((EditText) form.findViewById(R.id.et_bankcode)).setText("0308");
        ((EditText) form.findViewById(R.id.et_bankname)).setText("招商银行");
        form.findViewById(R.id.bt_submit).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);

        Intent verify = nextStarted();
        InputParams params = args(verify).getParcelable("Intent_bean");
        assertEquals("310101198502023456", params.getIdNo());
        assertEquals("李四", params.getName());
        assertEquals("6225880212345678", params.getCardNo());
        assertEquals("0308", params.getBankNo());
        assertEquals("招商银行", params.getBankName());
        assertEquals("2", params.getUiCode());

        // 李四's card is bound already: verifying ends on the success page, whose exit reports back.
        submitPassword(launch(verify), "qwe789");
        FragmentActivity result = launch(nextStarted());
        assertEquals("绑卡成功", text(result, R.id.tv_status));
        assertEquals("(尾号:5678)", text(result, R.id.tv_bank_account1));
        result.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HB99995\r\n绑卡成功", text(form, R.id.tv_res));
    }
}
