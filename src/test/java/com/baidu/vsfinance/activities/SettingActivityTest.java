package com.baidu.vsfinance.activities;

import static com.baidu.vsfinance.activities.AgreementActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.ufosdk.FeedbackActivity;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void versionCheckTellsUpToDateOrOffersTheNewerRelease() throws Exception {
        server.state.getAsJsonObject("release").addProperty("version", "1.0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_version_layout).performClick();
        settle();
        Dialog upToDate = ShadowDialog.getLatestDialog();
        assertEquals("当前已是最新版本", ((TextView) upToDate.findViewById(R.id.error_msg)).getText().toString());
        upToDate.findViewById(R.id.dismiss).performClick();

        server.state.getAsJsonObject("release").addProperty("version", "1.2");
        settings.findViewById(R.id.setting_version_layout).performClick();
        settle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.2", shadowOf(update).getTitle().toString());
    }

    @Test
    public void theFeedbackRowOpensTheFeedbackScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_feedback_layout).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ResolveInfo screen = settings.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(FeedbackActivity.class.getName(), screen.activityInfo.name);
    }

    @Test
    public void customerServiceHotlineOpensTheDialerWithoutDashes() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_mail_layout).performClick();
        MailActivity mail = Robolectric.buildActivity(MailActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = (ListView) mail.findViewById(R.id.vendor);
        list.getAdapter().getView(0, null, list).performClick();

        assertEquals("tel:4000000000", shadowOf(mail).getNextStartedActivity().getDataString());
    }

    @Test
    public void vendorPhonesComeFromTheServerAndStayForTheNextVisit() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_phone_layout).performClick();
        PhoneActivity phones = Robolectric.buildActivity(PhoneActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        int vendors = server.list("vendors").size();
        assertEquals(vendors, phones.vendors.size());

        server.stop();
        PhoneActivity offline = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        settle();
        assertEquals(vendors, offline.vendors.size());
        server = FinanceServer.start();
    }
}
