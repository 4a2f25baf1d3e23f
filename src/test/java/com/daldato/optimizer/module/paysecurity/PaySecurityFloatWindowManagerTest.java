package com.daldato.optimizer.module.paysecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class PaySecurityFloatWindowManagerTest {

    @Test
    public void tipWindowShowsAndItsButtonEnqueuesTheDownload() {
        Context app = RuntimeEnvironment.getApplication();
        PaySecurityFloatWindowManager manager = PaySecurityFloatWindowManager.getInstance(app);

        // a safe result with the helper app missing shows the tip instead, when not shown lately
        manager.appContext.getSharedPreferences("paysecurity_redblue_config", Context.MODE_PRIVATE).edit().clear().commit();
        manager.showScanWindow(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(manager.scanShown);
        assertEquals(View.VISIBLE, manager.tipLayout.getVisibility());

        View openButton = manager.tipLayout.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        openButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://download.example/pay/app",
                shadowOf(downloads.getRequest(manager.downloadId)).getUri().toString());
        assertFalse(manager.scanShown);
    }
}
