package com.baidu.seclab.sps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.baidu.cloudscan.server.CloudScanServer;
import com.baidu.vsfinance.safe.RedBlueLightProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpsControllerImplTest {

    /** The signature file whose digest the stand-in server lists as known-bad. */
    static final String BAD_SF = "Signature-Version: 1.0\r\nCreated-By: paystealer\r\n\r\n";

    private CloudScanServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = CloudScanServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records what a scan reports, as the start screen's callback receives it. */
    public static class Recorder implements ScanCallback {
        public final List<Integer> progress = new ArrayList<Integer>();
        public List threats;
        Integer failure;

        @Override
        public void onFailure(int type, String desc) {
            failure = type;
        }

        @Override
        public void onSuccess(List found, boolean finalCall) {
            threats = found;
        }

        @Override
        public boolean onProgress(int totalProgress, String detailTip, int progressType) {
            progress.add(totalProgress);
            return true;
        }

        @Override
        public void onViewShouldAppear() {
        }

        @Override
        public void onViewShouldDisappear() {
        }

        @Override
        public boolean appStarting() {
            return true;
        }

        public void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (threats == null && failure == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull("scan did not finish", threats);
        }
    }

    /**
     * Waits for the scan that a screen started to end (or runs one), so that no scan outlives its
     * test: the controller is process-wide, and a scan cut off by the next test's looper never ends.
     */
    public static void awaitScanEnd() throws InterruptedException {
        Recorder scan = new Recorder();
        SpsControllerImpl.getInstance(RuntimeEnvironment.getApplication()).scan(scan);
        scan.await();
    }

    /** Installs a non-system package whose APK carries the given signature file. */
    public static void install(Context context, String packageName, String signatureFile) throws Exception {
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/CERT.SF"));
            zip.write(signatureFile.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Starts the deep scan the way the start screen does, with its red-blue progress view. */
    private Recorder scan() throws InterruptedException {
        SpsController controller = SpsControllerImpl.getInstance(activity);
        Recorder recorder = new Recorder();
        controller.setScanFlags(13);
        controller.setDeepScan(true);
        controller.addCallback(new RedBlueLightProgress(activity));
        assertTrue(controller.scan(recorder));
        recorder.await();
        return recorder;
    }

    @Test
    public void packageTheCloudListsComesBackAsThreat() throws Exception {
        install(activity, "com.pay.stealer", BAD_SF);

        Recorder recorder = scan();

        assertTrue(recorder.progress.size() > 0);
        assertEquals(1, recorder.threats.size());
        ThreatGroup group = (ThreatGroup) recorder.threats.get(0);
        assertEquals("com.pay.stealer", group.getPackageName());
        ThreatInfo2 threat = (ThreatInfo2) group.getThreatList().get(0);
        assertEquals("Trojan.PayStealer", threat.getSummary());
        assertEquals("拦截支付短信验证码并上传", threat.getDescription());
        assertEquals(4, threat.getSecurityLevel());
        assertEquals(8, threat.fromSafeType());
    }

    @Test
    public void aPackageResignedWithAKnownBadKeyIsReportedUnderItsOwnName() throws Exception {
        install(activity, "com.pay.stealer", BAD_SF);
        scan();
        shadowOf(activity.getPackageManager()).removePackage("com.pay.stealer");
        install(activity, "com.pay.resigned", BAD_SF);

        Recorder recorder = scan();

        assertEquals(1, recorder.threats.size());
        assertEquals("com.pay.resigned", ((ThreatGroup) recorder.threats.get(0)).getPackageName());
    }

    @Test
    public void cleanDeviceComesBackClean() throws Exception {
        install(activity, "com.pay.wallet", "Signature-Version: 1.0\r\nCreated-By: wallet\r\n\r\n");

        Recorder recorder = scan();

        assertEquals(1, server.hits(CloudScanServer.SCAN_PATH));
        assertEquals(0, recorder.threats.size());
    }

    @Test
    public void unreachableCloudEndsTheVirusScanWithFailure() throws Exception {
        install(activity, "com.pay.offline", "Signature-Version: 1.0\r\nCreated-By: offline\r\n\r\n");
        server.stop();

        SpsController controller = SpsControllerImpl.getInstance(activity);
        controller.setScanFlags(8);
        Recorder recorder = new Recorder();
        assertTrue(controller.scan(recorder));
        long end = System.currentTimeMillis() + 20000;
        while (recorder.failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Integer.valueOf(-1), recorder.failure);
    }
}
