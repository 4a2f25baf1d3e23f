/*
 * Receives the outcome of scans started through CommandReceiver and relays it as a broadcast with
 * action key "35". Before sending, it restores the controller's appStarting value that
 * CommandReceiver saved. On success it keeps only threats whose fromSafeType shares a bit with
 * scanFlags, regrouped per package. The view and progress callbacks do nothing, so this listener
 * never shows UI and never cancels a scan.
 */
package com.baidu.seclab.sps.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.seclab.sps.sdk.runner.ThreatFromAppImp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ManagerResultListener implements ScanCallback {
    final ScanManager owner;

    ManagerResultListener(ScanManager scanmanager) {
        this.owner = scanmanager;
    }

    @Override
    public final boolean appStarting() {
        // Returning false means ProgressNotifier hides this callback only when the controller
        // itself is marked appStarting.
        return false;
    }

    @Override
    public final void onViewShouldAppear() {
    }

    @Override
    public final boolean onProgress(int progress, String message, int total) {
        // Always true, so progress sent to this listener never cancels the scan.
        return true;
    }

    @Override
    public final void onViewShouldDisappear() {
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        // Undoes the appStarting override only for a result that answers a CommandReceiver
        // request.
        if (owner.resultPending && owner.appStarting != owner.controller.isAppStarting())
            owner.controller.setAppStarting(owner.appStarting);
        owner.resultPending = false;
        HashMap resultMap = new HashMap();
        // The "41" marker with an empty value identifies a failure reply; the error code and text
        // go under "49" and "50".
        resultMap.put(ConfigLookup.getValue(owner.context, "41"), "");
        resultMap.put(ConfigLookup.getValue(owner.context, "49"), errorCode);
        resultMap.put(ConfigLookup.getValue(owner.context, "50"), errorMsg);
        sendStateBroadcast(resultMap, owner.context);
    }

    @Override
    public final void onSuccess(
            List threads, boolean isLive) {
        ArrayList cacheThreat = new ArrayList();
        // With a non-zero filter, each group is rebuilt with only the matching threats. For
        // example, scanFlags 4 keeps a threat of type 6 (6 & 4 = 4) and drops one of type 2.
        // Groups left with no threats are omitted.
        if (threads != null && owner.scanFlags != 0) {
            Iterator iterator = threads.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                ThreatGroup temp = (ThreatGroup) iterator.next();
                ArrayList tempthreat = new ArrayList();
                Iterator iterator2 = temp.getThreatList().iterator();

                do {
                    if (!iterator2.hasNext())
                        break;
                    ThreatInfo2 threatitem = (ThreatInfo2) iterator2.next();
                    if ((threatitem.fromSafeType() & owner.scanFlags) != 0)
                        tempthreat.add(threatitem);
                } while (true);
                if (tempthreat.size() > 0) {
                    // A fresh group receives the matching threats, leaving the incoming group's
                    // list unchanged.
                    ThreatFromAppImp tempThreatGroup = new ThreatFromAppImp();
                    tempThreatGroup.setPackageName(temp.getPackageName());
                    ArrayList tempthreat2 = tempthreat;
                    boolean mustContinue = true;
                    Iterator threatIterator = tempthreat2.iterator();
                    do {
                        if (!threatIterator.hasNext())
                            break;
                        ThreatInfo2 every = (ThreatInfo2) threatIterator.next();
                        tempThreatGroup.addThreat(every);
                    } while (mustContinue);
                    cacheThreat.add(tempThreatGroup);
                }
            } while (true);
        } else if (threads != null) {
            // With scanFlags 0, every group passes through as received.
            cacheThreat.addAll(threads);
        }

        if (owner.resultPending && owner.appStarting != owner.controller.isAppStarting())
            owner.controller.setAppStarting(owner.appStarting);
        owner.resultPending = false;
        HashMap resultMap = new HashMap();
        // Success replies carry the "40" marker, the filtered list under "44" and the isLive flag
        // under "45".
        resultMap.put(ConfigLookup.getValue(owner.context, "40"), "");
        resultMap.put(ConfigLookup.getValue(owner.context, "44"), cacheThreat);
        resultMap.put(ConfigLookup.getValue(owner.context, "45"), isLive);
        sendStateBroadcast(resultMap, owner.context);
    }

    /**
     * Copies each map entry into a bundle extra, adds the sender package under "8", and broadcasts
     * only while the shared ScanManager has a context and the app is foreground or visible;
     * otherwise the result is dropped. Any value that is not Serializable makes the cast throw.
     */
    private static void sendStateBroadcast(Map values, Context context) {
        if (ScanManager.instance.context != null && ScanManager.isAppRunning(context)) {
            Intent intent = new Intent(ConfigLookup.getValue(context, "35"));
            Bundle bundle = new Bundle();

            if (values != null) {

                for (Iterator it = values.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    bundle.putSerializable((String) entry.getKey(), (Serializable) entry.getValue());
                }
            }

            bundle.putString(ConfigLookup.getValue(context, "8"), ScanManager.instance.context.getPackageName());
            intent.putExtras(bundle);
            ScanManager.instance.context.sendBroadcast(intent);
        }

    }
}
