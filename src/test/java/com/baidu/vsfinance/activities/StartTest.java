package com.baidu.vsfinance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TabHost;

import com.baidu.cloudscan.server.CloudScanServer;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.seclab.sps.sdk.SpsControllerImplTest;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private FinanceServer server;
    private CloudScanServer cloudScan;

    @Before
    public void startServers() throws Exception {
        // The sign-in session is process-wide: start signed out, as a new install does.
        SapiAccountManager.getInstance().logout();
        server = FinanceServer.start();
        cloudScan = CloudScanServer.start();
    }

    @After
    public void stopServers() throws Exception {
        SpsControllerImplTest.awaitScanEnd();
        cloudScan.stop();
        server.stop();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return null;
    }

    private HomeActivity home() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    private static TabHost tabs(HomeActivity home) {
        return home.getTabHost();
    }

    @Test
    public void theLauncherStartButtonLandsOnTheHomeTab() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(NewUserTutorialsActivity.class.getName(), launch.getComponent().getClassName());
        NewUserTutorialsActivity start = Robolectric.buildActivity(NewUserTutorialsActivity.class, launch).setup().get();
        settle();

        start.findViewById(R.id.tutorials_start).performClick();
        Intent next = nextStarted(start);
        assertNotNull("the start button opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(0, tabs(home).getCurrentTab());
        // the four tabs stand side by side, each a quarter of the bar
        assertEquals(tabs(home).getTabWidget().getWidth() / 4, tabs(home).getTabWidget().getChildTabViewAt(3).getWidth());
        assertEquals(NewHomePageActivity.class.getName(), shadowOf(shadowOf(tabs(home)).getCurrentTabSpec())
                .getContentAsIntent().getComponent().getClassName());
    }

    @Test
    public void aTapSwitchesTheTab() throws Exception {
        HomeActivity home = home();

        home.getWindow().getDecorView().findViewWithTag(1).performClick();

        assertEquals(1, tabs(home).getCurrentTab());
        assertEquals(MarketActivity.class.getName(), shadowOf(shadowOf(tabs(home)).getCurrentTabSpec())
                .getContentAsIntent().getComponent().getClassName());
        assertEquals("market", AppConfig.otherChannel);
    }

    @Test
    public void theVersionCheckOffersTheServersNewerRelease() throws Exception {
        home();
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no update offered", dialog);
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertEquals(1, server.hits("/app/checkupdate"));
    }

    @Test
    public void aFundLinkOpensTheFundOnceTheAppHasStarted() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vsfinance://fund?fund_code=000003&vendor_id=10"));
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, link).setup().get();

        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(NewUserTutorialsActivity.class.getName(), next.getComponent().getClassName());
        Intent pending = AppRuntime.getInstance().takePendingIntent();
        assertEquals(FundDetailActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals("000003", pending.getStringExtra("fundCode"));
        assertTrue(view.isFinishing());
    }
}
