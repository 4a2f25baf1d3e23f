package com.daldato.optimizer.module.paysecurity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class FloatWindowHandler extends Handler{
    final PaySecurityFloatWindowManager manager;

    FloatWindowHandler(PaySecurityFloatWindowManager m, Looper looper) {
        super(looper);
        manager = m;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!manager.statusShown) {
                    manager.windowManager.addView(manager.statusLayout, manager.statusParams);
                    manager.statusShown = true;
                }

                switch (msg.arg1) {
                    case 1:
                        manager.statusLayout.setBackgroundColor(Color.parseColor("#b2000000"));
                        manager.redBlueLight.resetFlash();
                        break;
                    case 2:
                        manager.statusLayout.setBackgroundColor(0);
                        manager.redBlueLight.setFlashEnd(true);
                        break;
                    case 3:
                        manager.statusLayout.setBackgroundColor(0);
                        manager.redBlueLight.setFlashEnd(false);
                        break;
                }

                break;
            case 2:
                if (manager.statusShown) {
                    manager.windowManager.removeView(manager.statusLayout);
                    manager.statusShown = false;
                }

                break;
            case 3:
                if (!manager.scanShown) {
                    manager.windowManager.addView(manager.scanLayout, manager.scanParams);
                    manager.scanShown = true;
                }

                // set UI style and show scanning
                switch (msg.arg1) {
                    case 1:
                        manager.scanningRow.setVisibility(View.VISIBLE);
                        manager.tipLayout.setVisibility(View.GONE);

                        Drawable drawable = AssetDrawableLoader.loadDrawable(manager.appContext, "paysecurity_window_bg.9.png");
                        manager.scanLayout.setBackgroundDrawable(drawable);

                        manager.scanText.setText("\u5b89\u5fc3\u52a9\u624b\u6b63\u5728\u626b\u63cf\u652f\u4ed8\u73af\u5883");
                        break;
                    case 2:
                        manager.scanningRow.setVisibility(View.VISIBLE);
                        manager.tipLayout.setVisibility(View.GONE);

                        drawable = AssetDrawableLoader.loadDrawable(manager.appContext, "paysecurity_window_safe_bg.9.png");
                        manager.scanLayout.setBackgroundDrawable(drawable);

                        manager.scanText.setText("\u652f\u4ed8\u73af\u5883\u5b89\u5168\uff01");
                        manager.handler.sendEmptyMessageDelayed(4, 2000L);
                        break;
                    case 3:
                        manager.scanningRow.setVisibility(View.VISIBLE);
                        manager.tipLayout.setVisibility(View.GONE);

                        drawable = AssetDrawableLoader.loadDrawable(manager.appContext, "paysecurity_window_danger_bg.9.png");
                        manager.scanLayout.setBackgroundDrawable(drawable);

                        manager.scanText.setText("\u652f\u4ed8\u73af\u5883\u5371\u9669\uff01");
                        manager.handler.sendEmptyMessageDelayed(4, 2000L);
                        break;
                    case 4:
                        // show tips after scanning
                        manager.tipLayout.setVisibility(View.VISIBLE);
                        manager.scanningRow.setVisibility(View.GONE);

                        drawable = AssetDrawableLoader.loadDrawable(manager.appContext, "paysecurity_window_bg.9.png");
                        manager.scanLayout.setBackgroundDrawable(drawable);

                        drawable = AssetDrawableLoader.loadDrawable(manager.appContext, "paysecurity_scan.png");
                        manager.scanIcon.setImageDrawable(drawable);

                        manager.scanText.setText("\u5b89\u5fc3\u52a9\u624b\u6b63\u5728\u626b\u63cf\u652f\u4ed8\u73af\u5883");
                        manager.handler.sendEmptyMessageDelayed(4, 10000L);
                        break;
                }
                break;
            case 4:
                if (manager.scanShown && manager.scanShown) {
                    manager.windowManager.removeView(manager.scanLayout);
                    manager.scanShown = false;
                }
                break;
        }
    }
}
