/*
 * Runs on the main thread after the last scan task reports an error. Each callback gets the stored
 * progress value and the error text, and is asked to hide its view; the controller is then reset.
 */
package com.baidu.seclab.sps.sdk;

import java.util.Iterator;

final class FailureNotifier
        implements Runnable {
    final ScanEventHandler owner;
    final String message;

    FailureNotifier(ScanEventHandler eventHandler, String detail) {
        owner = eventHandler;
        message = detail;
    }

    @Override
    public final void run() {
        for (Iterator iterator = owner.owner.callbacks.iterator();
             iterator.hasNext();
                ) {
            ScanCallback scancallback = (ScanCallback) iterator.next();
            scancallback.onFailure(owner.owner.scanConfig.getProgress(), message);
            owner.owner.notifyViewDisappear(scancallback);
        }
        // reset empties the callback list, so it must come after the loop.
        owner.owner.reset();
    }
}
