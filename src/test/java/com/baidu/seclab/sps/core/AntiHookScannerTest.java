package com.baidu.seclab.sps.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.cloudscan.server.CloudScanServer;
import com.baidu.seclab.sps.sdk.SpsController;
import com.baidu.seclab.sps.sdk.SpsControllerImpl;
import com.baidu.seclab.sps.sdk.SpsControllerImplTest;
import com.baidu.seclab.sps.sdk.ThreatGroup;
import com.baidu.seclab.sps.sdk.ThreatInfo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiHookScannerTest {

    private CloudScanServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudScanServer.start();
        // a new process: the hook config has not been fetched yet
        ScanTask.scanning = false;
        ScanTask.waitingForCloud = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void installedHookPackageFromTheConfigIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpsControllerImplTest.install(activity, "com.hook.payspy", "Signature-Version: 1.0\r\n\r\n");

        SpsController controller = SpsControllerImpl.getInstance(activity);
        controller.setScanFlags(4);
        SpsControllerImplTest.Recorder recorder = new SpsControllerImplTest.Recorder();
        assertTrue(controller.scan(recorder));
        recorder.await();

        assertEquals(1, recorder.threats.size());
        ThreatGroup group = (ThreatGroup) recorder.threats.get(0);
        assertEquals("com.hook.payspy", group.getPackageName());
        ThreatInfo2 threat = (ThreatInfo2) group.getThreatList().get(0);
        assertEquals("支付劫持插件", threat.getSummary());
        assertEquals("替换了支付页面的 onCreate 方法", threat.getDescription());
        assertEquals(3, threat.getSecurityLevel());
        // the config's rule is kept, so a later scan matches the hooker locally
        assertEquals(1, AntiHookBWList.getInstance(activity).inspectPath("/data/app/com.hook.payspy-1.apk"));
    }
}
