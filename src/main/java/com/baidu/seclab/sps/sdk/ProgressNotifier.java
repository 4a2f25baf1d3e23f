/*
 * Runs on the main thread for each progress event and forwards the summed progress to every
 * callback. It first decides visibility. A callback is hidden when the controller is marked
 * appStarting, or when monitoring is on and the callback reports appStarting. Otherwise the
 * callback is shown once and recorded in visibleCallbacks. Any callback that returns false from
 * onProgress cancels the whole scan.
 */
package com.baidu.seclab.sps.sdk;

import java.util.Iterator;

final class ProgressNotifier
        implements Runnable {
    final ScanEventHandler owner;
    final int progress;
    final String message;
    final int total;

    ProgressNotifier(ScanEventHandler eventHandler, int progressValue,
                     String detail, int totalValue) {
        owner = eventHandler;
        progress = progressValue;
        message = detail;
        total = totalValue;
    }

    @Override
    public final void run() {
        for (Iterator iterator = owner.owner.callbacks.iterator();
             iterator.hasNext();
                ) {
            ScanCallback scancallback = (ScanCallback) iterator.next();
            if (scancallback != null) {
                if (scancallback != null) {
                    boolean flag = scancallback.appStarting();
                    if ((owner.owner.appStarting) ||
                        ((owner.owner.monitoring) && (flag)))
                        owner.owner.notifyViewDisappear(scancallback);
                    else if (!owner.owner.wasVisible(scancallback)) {
                        scancallback.onViewShouldAppear();
                        // Recording the callback keeps onViewShouldAppear from firing again on
                        // later events and lets notifyViewDisappear hide it at the end.
                        owner.owner.visibleCallbacks.put(scancallback, true);
                    }
                }
                if (!scancallback.onProgress(progress, message, total))
                    owner.owner.cancel();
            }
        }
    }
}
