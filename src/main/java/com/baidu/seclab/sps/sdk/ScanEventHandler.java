/*
 * Receives events from scan tasks on their worker threads and turns them into main-thread
 * notifications. Each result or error counts as one completed task. When the count reaches the
 * number of queued tasks, or a result is marked final, a success or failure notifier is posted;
 * with no callbacks, the controller is reset directly. Progress events are stored per source and
 * summed, with updates guarded by the controller's task list.
 */
package com.baidu.seclab.sps.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ScanEventHandler implements ScanEvents {
    final SpsControllerImpl owner;

    ScanEventHandler(SpsControllerImpl controller) {
        this.owner = controller;
    }

    @Override
    public final void onError(int code, String detail) {
        synchronized (this.owner.tasks) {
            owner.completedCount += 1;
            if (owner.scanConfig != null)
                owner.scanConfig.setProgress(code);
            // Only the error that completes the last outstanding task posts the failure notifier;
            // earlier errors just count. The notifier's error code is the last code stored above.
            if (owner.completedCount == owner.tasks.size()) {
                if ((owner.callbacks != null)
                    && (0 != owner.callbacks.size()))
                    new Handler(Looper.getMainLooper())
                        .post(new FailureNotifier(this, detail));
                else
                    owner.reset();
            }
        }
    }

    @Override
    public final void onResult(List threats, boolean finished) {
        synchronized (this.owner.tasks == null ? owner.tasks = new ArrayList() : this.owner.tasks) {
            // reset clears the task list, so an empty list means no scan is in progress and a late
            // result is dropped.
            if ((owner.tasks != null) && (owner.tasks.isEmpty()))
                return;
            owner.completedCount += 1;
            if (owner.resultCollector != null)
                owner.resultCollector.addThreatGroups(threats);
            // Any non-empty result marks the scan state as running.
            if ((threats != null) &&
                (false == threats.isEmpty()) && (!owner.scanConfig.isRunning()))
                owner.scanConfig.setRunning(true);
        }
        // Checked outside the lock. For example, with 3 tasks the third result triggers the
        // notifier, as does any result passed with finished set to true.
        if ((owner.completedCount == (owner.tasks == null ? (owner.tasks = new ArrayList()) : owner.tasks).size()) || (finished))
        {
            if ((owner.callbacks != null)
                && (0 != owner.callbacks.size()))
                new Handler(Looper.getMainLooper())
                        .post(new SuccessNotifier(this, finished));
            else
                owner.reset();
        }
    }

    @Override
    public final boolean onEvent(int progress, String message, Object source) {
        synchronized (this.owner.tasks == null ? owner.tasks = new ArrayList() : this.owner.tasks) {
            // Each source keeps only its latest value and the loop sums all sources; for example,
            // tasks at 30 and 50 give 80.
            owner.progressMap.put(source, progress);
            int i;
            Iterator iterator = owner.progressMap.entrySet().iterator();
            for (i = 0; ; i += ((Integer) ((Map.Entry) iterator.next()).getValue()).intValue())
                if (!iterator.hasNext()) {
                    // The parameter is reused to carry progressTotal, which ProgressNotifier
                    // passes as onProgress's third argument.
                    progress = owner.progressTotal;
                    if ((owner.callbacks != null)
                        && (0 != owner.callbacks.size()))
                        new Handler(Looper.getMainLooper())
                                .post(new ProgressNotifier(this, i, message, progress));
                    return true;
                }
        }
    }
}
