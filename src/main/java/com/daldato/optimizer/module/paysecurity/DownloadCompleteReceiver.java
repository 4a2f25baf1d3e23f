package com.daldato.optimizer.module.paysecurity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final PaySecurityFloatWindowManager manager;

    DownloadCompleteReceiver(PaySecurityFloatWindowManager m) {
        manager = m;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            try {
                long myDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // ignore downloads that were not started by this manager
                if (myDownloadId < 0 || myDownloadId!= manager.downloadId) {
                    return;
                }

                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
                //set the query filter to our previously Enqueued download
                myDownloadQuery.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                myDownloadQuery.setFilterById(myDownloadId);
                Cursor myDownload = dm.query(myDownloadQuery);
                try {
                if (myDownload.moveToFirst()) {
                    int fileUriIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    String fileUri = myDownload.getString(fileUriIdx);
                    fileUri = fileUri.replace("file://", "");

                    File toInstall = new File(fileUri);
                    Intent install = new Intent();
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setAction(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(toInstall), "application/vnd.android.package-archive");

                    // launch the installer
                    context.startActivity(install);
                }
                } finally {
                    myDownload.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
