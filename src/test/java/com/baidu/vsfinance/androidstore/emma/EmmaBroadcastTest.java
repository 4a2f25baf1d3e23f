package com.baidu.vsfinance.androidstore.emma;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EmmaBroadcastTest {

    @Test
    public void theBroadcastDumpsTheCoverageAndEndsTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent().setClassName(app, EmmaBroadcast.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();

        File coverage = new File(Environment.getExternalStorageDirectory(), "coverage.ec");
        assertTrue(coverage.exists());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        coverage.delete();
    }
}
