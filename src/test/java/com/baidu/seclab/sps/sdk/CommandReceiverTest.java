package com.baidu.seclab.sps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandReceiverTest {

    @Test
    public void scanCommandIsAcknowledgedAndAnsweredWithTheResult() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a new process: no receiver left registered on an earlier test's application
        ScanManager.instance = new ScanManager();
        SpsControllerImpl.getInstance(app);
        final List<Bundle> states = new ArrayList<Bundle>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getExtras());
            }
        }, new IntentFilter(ConfigLookup.getValue(app, "35")));

        Intent command = new Intent(ConfigLookup.getValue(app, "34"));
        command.putExtra(ConfigLookup.getValue(app, "36"), "");
        command.putExtra(ConfigLookup.getValue(app, "42"), 1);
        command.putExtra(ConfigLookup.getValue(app, "43"), 4);
        command.putExtra(ConfigLookup.getValue(app, "53"), false);
        app.sendBroadcast(command);

        long end = System.currentTimeMillis() + 20000;
        while (states.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, states.size());
        assertTrue(states.get(0).containsKey(ConfigLookup.getValue(app, "37")));
        Bundle result = states.get(1);
        assertTrue(result.containsKey(ConfigLookup.getValue(app, "40")));
        assertEquals(new ArrayList(), result.getSerializable(ConfigLookup.getValue(app, "44")));
        assertEquals(app.getPackageName(), result.getString(ConfigLookup.getValue(app, "8")));
    }
}
