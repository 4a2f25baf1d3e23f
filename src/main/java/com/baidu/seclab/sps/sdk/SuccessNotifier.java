/*
 * Runs on the main thread when a scan completes. It delivers the collected threats to each
 * callback, then hides their views and resets the controller. When monitoring is on, only the
 * ScanManager listener gets the real list and every other callback gets an empty one.
 */
package com.baidu.seclab.sps.sdk;

import java.util.ArrayList;
import java.util.Iterator;

final class SuccessNotifier
        implements Runnable {
    final ScanEventHandler owner;
    final boolean success;

    SuccessNotifier(ScanEventHandler handler, boolean flag) {
        owner = handler;
        success = flag;
    }

    @Override
    public final void run() {
        for (Iterator iterator = owner.owner.callbacks.iterator();
             iterator.hasNext();
                ) {
            ScanCallback scancallback = (ScanCallback) iterator.next();
            if (scancallback != null) {
                if (owner.owner.monitoring) {
                    // Compared by identity. getListener returns null until CommandReceiver has
                    // started a scan, so until then every callback gets an empty list.
                    if (ScanManager.getInstance(AppContextHolder.appContext)
                                   .getListener() == scancallback)
                        scancallback.onSuccess(
                                owner.owner.resultCollector.getThreats(), success);
                    else
                        scancallback.onSuccess(new ArrayList(), success);
                } else {
                    scancallback.onSuccess(
                            owner.owner.resultCollector.getThreats(), success);
                }
                owner.owner.notifyViewDisappear(scancallback);
            }
        }
        owner.owner.reset();
    }
}
