/*
 * Reacts to a broadcast whose action is the config value for key "34", and acts only while this
 * app's own process is in the foreground or visible. A key "38" extra cancels the running scan. A
 * key "36" extra first broadcasts an acknowledgement with action "35" and, when the "42" and "43"
 * extras are both present, starts a scan. The scan reports to the owning ScanManager's listener.
 * Before the scan starts, the receiver writes the ScanManager fields that ManagerResultListener
 * later reads to filter results and restore state.
 */
package com.baidu.seclab.sps.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class CommandReceiver extends BroadcastReceiver {
    final ScanManager owner;

    private CommandReceiver(ScanManager scanmanager) {
        owner = scanmanager;
    }

    /**
     * The byte argument is never read; it only makes this package-visible constructor distinct
     * from the private one.
     */
    CommandReceiver(ScanManager scanmanager, byte ignored) {
        this(scanmanager);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if (ConfigLookup.getValue(owner.context, "34")
                        .equals(s)) {
            if (ScanManager.isAppRunning(context)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey(ConfigLookup.getValue(owner.context, "38"))) {
                        // Creates the controller on first use. getInstance also calls
                        // registerReceiver2, which does nothing while a receiver is already held.
                        if (owner.controller == null)
                            owner.controller = SpsControllerImpl.getInstance(owner.context);
                        owner.controller.cancel();
                    } else if (bundle.containsKey(ConfigLookup.getValue(owner.context, "36"))) {
                        // The map carries only the acknowledgement marker, with an empty value; it
                        // is copied into the reply bundle below.
                        HashMap hashmap = new HashMap();
                        hashmap.put(ConfigLookup.getValue(owner.context, "37"), "");
                        byte flag = 0;
                        // The reply is sent only if the shared ScanManager has a context and the
                        // app is still foreground or visible; otherwise flag stays 0.
                        if (ScanManager.instance.context != null) {
                            flag = (byte) (ScanManager.isAppRunning(owner.context) ? 1 : 0);
                        }
                        if (0 != flag) {
                            Intent intent1 = new Intent(ConfigLookup.getValue(owner.context, "35"));
                            Bundle bundle1 = new Bundle();
                            if (hashmap != null) {
                                Iterator iterator = hashmap.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    bundle1.putSerializable((String) entry.getKey(), (Serializable) entry.getValue());
                                }
                            }
                            // Adds the sending app's package name to the reply under key "8".
                            bundle1.putString(ConfigLookup.getValue(owner.context, "8"), ScanManager.instance.context.getPackageName());
                            intent1.putExtras(bundle1);
                            ScanManager.instance.context.sendBroadcast(intent1);
                        }
                        // A scan starts only when both the flag filter and the scan type extras
                        // are present. A missing key "53" boolean reads as false.
                        if (bundle.containsKey(ConfigLookup.getValue(owner.context, "43")) &&
                            bundle.containsKey(ConfigLookup.getValue(owner.context, "42"))) {
                            int flags = bundle.getInt(ConfigLookup.getValue(owner.context, "42"));
                            int scanTypes = bundle.getInt(ConfigLookup.getValue(owner.context, "43"));
                            boolean app = bundle.getBoolean(ConfigLookup.getValue(owner.context, "53"));
                            if (owner.controller == null)
                                owner.controller = SpsControllerImpl.getInstance(owner.context);
                            // Saves the controller's previous appStarting value. Because
                            // resultPending is set together with it, ManagerResultListener puts
                            // the value back when this scan's result arrives.
                            owner.appStarting = owner.controller.isAppStarting();
                            owner.controller.setAppStarting(app);
                            owner.started = true;
                            owner.resultPending = true;
                            // ManagerResultListener.onSuccess ANDs this with each threat's
                            // fromSafeType; 0 means no filtering.
                            owner.scanFlags = flags;
                            // ScanStarter.run overwrites this from its own foreground check once
                            // the scan thread starts.
                            if (owner.controller instanceof SpsControllerImpl)
                                ((SpsControllerImpl) owner.controller).setMonitoring(true);
                            owner.controller.setScanFlags(flags);
                            // If a scan is already running, the listener joins it instead and
                            // scanTypes is ignored.
                            owner.controller.scan(owner.listener, scanTypes);
                        }
                    }
                }
            }
        }
    }
}
