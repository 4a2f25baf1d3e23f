/*
 * Background job that SpsControllerImpl.scan starts on a new thread. It records whether the app is
 * in front, then queues one task per bit set in the controller's scan flags. The tasks run on a
 * two-thread pool and report through the controller's event listener. Afterwards the job uploads a
 * device and package report, unless a preference records that an earlier upload succeeded.
 */
package com.baidu.seclab.sps.sdk;

import android.text.TextUtils;

import com.appstate.lib.core.check.AppChecker;
import com.baidu.seclab.report.ReportClientFactory;
import com.baidu.seclab.sps.sdk.runner.DebugCheckTask;
import com.baidu.seclab.sps.sdk.runner.EngineScanTask;
import com.baidu.seclab.sps.sdk.runner.TamperCheckTask;
import com.baidu.seclab.sps.sdk.runner.VirusScanTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

final class ScanStarter implements Runnable {
    final SpsControllerImpl owner;
    final int flags;

    ScanStarter(SpsControllerImpl spsControllerImpl, int flags) {
        this.owner = spsControllerImpl;
        this.flags = flags;
    }

    @Override
    public final void run() {
        // AppContextHolder.appContext must already be set by SpsControllerImpl.getInstance. The
        // check result overwrites any monitoring value set by CommandReceiver.
        boolean front = (new AppChecker(AppContextHolder.appContext)).check(
                AppContextHolder.appContext.getPackageName());
        this.owner.setMonitoring(front);

        // Task selection uses the controller's flags, not this.flags; this.flags is the scanTypes
        // value and only reaches VirusScanTask. For example, flags 5 queue the tamper check (bit
        // 1) and the engine scan (bit 4).
        int command = this.owner.getScanFlags();
        Object task;
        // Tasks are appended in the fixed order of bits 1, 8, 4, 2. ScanEventHandler compares its
        // completion count against the size of this list.
        if (0 != (command & 1)) {
            task = new TamperCheckTask(AppContextHolder.appContext,
                                       this.owner.eventListener, this.owner);
            if (this.owner.tasks == null)
                this.owner.tasks = new ArrayList();
            this.owner.tasks.add(task);
        }

        if (0 != (command & 8)) {
            task = new VirusScanTask(AppContextHolder.appContext,
                                     this.owner.eventListener, this.flags,
                                     this.owner);
            if (this.owner.tasks == null)
                this.owner.tasks = new ArrayList();
            this.owner.tasks.add(task);
        }

        if (0 != (command & 4)) {
            task = new EngineScanTask(AppContextHolder.appContext,
                                      this.owner.eventListener, this.owner);
            if (this.owner.tasks == null)
                this.owner.tasks = new ArrayList();
            this.owner.tasks.add(task);
        }

        if (0 != (command & 2)) {
            task = new DebugCheckTask(AppContextHolder.appContext,
                                      this.owner.eventListener, this.owner, this.owner.deepScan);
            if (this.owner.tasks == null)
                this.owner.tasks = new ArrayList();
            this.owner.tasks.add(task);
        }

        List tasks = this.owner.tasks;
        if (tasks != null && !tasks.isEmpty()) {
            // Two threads run the tasks; with four tasks queued, two wait.
            this.owner.scanExecutor = Executors.newFixedThreadPool(2);

            for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
                task = iterator.next();
                if (task instanceof Runnable) {
                    this.owner.scanExecutor.execute((Runnable) task);
                }
            }

            // shutdown lets queued tasks finish but accepts no new ones; it does not wait for
            // them.
            this.owner.scanExecutor.shutdown();
        }
        // command is reused to hold the saved upload flag: 1 once ReportCallback has stored true
        // under key "54".
        command = 0;
        ConfigPrefs config = ConfigPrefs.getInstance(AppContextHolder.appContext);
        String key = ConfigLookup.getValue(AppContextHolder.appContext, "54");

        if (config.prefs != null && !TextUtils.isEmpty(key)) {
            command = config.prefs.getBoolean(key, false) ? 1 : 0;
        }

        // Send the report until a successful upload has been recorded.
        if (command == 0) {
            String data = SpsControllerImpl.buildReport();

            // The report JSON goes through ConfigLookup.encode before it is sent to the endpoint
            // named by key "55"; ReportCallback records a success.
            ReportClientFactory.create(AppContextHolder.appContext,
                                       ConfigLookup.getValue(AppContextHolder.appContext, "55"))
                    .send(ConfigLookup.encode(data, AppContextHolder.appContext),
                          new ReportCallback(this, config, key));
        }

    }
}
