package com.daldato.optimizer.module.paysecurity;

import android.view.MotionEvent;
import android.view.View;

class DownloadClickListener implements View.OnTouchListener {
    final PaySecurityFloatWindowManager manager;

    DownloadClickListener(PaySecurityFloatWindowManager m) {
        manager = m;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            manager.downloadApk(manager.appContext);
            manager.hideScanWindow();
        }

        return true;
    }
}
