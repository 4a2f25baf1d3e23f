package com.daldato.optimizer.module.paysecurity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PaySecurityFloatWindowManager {
    private static volatile PaySecurityFloatWindowManager instance = null;
    private final int statusHeight = 25;
    private final int lightWidth = 36;
    private final int lightHeight = 10;

    Handler handler;

    Context appContext;
    WindowManager windowManager;
    private float density;

    RelativeLayout statusLayout;
    PaySecurityRedBlueLight redBlueLight;
    private ImageView lightOverlay;

    boolean statusShown;
    WindowManager.LayoutParams statusParams;

    LinearLayout scanLayout;
    LinearLayout scanningRow;
    ImageView scanIcon;
    TextView scanText;

    LinearLayout tipLayout;
    private TextView openButton;
    boolean scanShown;
    WindowManager.LayoutParams scanParams;
    long downloadId = -1;
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    public static PaySecurityFloatWindowManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PaySecurityFloatWindowManager.class) {
                if (instance == null) {
                    instance = new PaySecurityFloatWindowManager(context);
                }
            }
        }

        return instance;
    }

    private PaySecurityFloatWindowManager(Context context) {
        handler = new FloatWindowHandler(this, Looper.getMainLooper());

        appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        density = context.getResources().getDisplayMetrics().density;

        appContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        buildViews();
    }

    private void saveLastShowTime(Context context, long lastShowTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("paysecurity_redblue_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putLong("last_show_time", lastShowTime);
        editor.commit();
    }

    private long getLastShowTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("paysecurity_redblue_config", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_show_time", 0);
    }

    private int getShowCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("paysecurity_redblue_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("show_count", 0);
    }

    private void incrementShowCount(Context context) {
        int showCount = getShowCount(context) + 1;
        SharedPreferences sharedPreferences = context.getSharedPreferences("paysecurity_redblue_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("show_count", showCount);
        editor.commit();
    }

    private void buildViews() {
        int windHeight = (int) (statusHeight * density);

        statusLayout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams statusLayoutParam = new RelativeLayout.LayoutParams(-1, windHeight);
        statusLayout.setLayoutParams(statusLayoutParam);

        redBlueLight = new PaySecurityRedBlueLight(appContext);
        RelativeLayout.LayoutParams lightParams = new RelativeLayout.LayoutParams((int) (lightWidth * density), (int) (lightHeight * density));
        lightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        redBlueLight.setLayoutParams(lightParams);

        lightOverlay = new ImageView(appContext);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams((int) (lightWidth * density), (int) (12 * density));
        overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lightOverlay.setLayoutParams(overlayParams);
        Drawable drawable = AssetDrawableLoader.loadDrawable(appContext, "paysecurity_reb_blue_light_fg.9.png");
        lightOverlay.setBackgroundDrawable(drawable);

        statusLayout.addView(redBlueLight);
        statusLayout.addView(lightOverlay);

        statusParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                windHeight,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSPARENT);
        statusParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        scanParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSPARENT);
        scanParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        scanParams.y = windHeight;

        scanLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int)(20 * density), 0, (int)(20 * density), 0);
        scanLayout.setLayoutParams(layoutParams);
        scanLayout.setOrientation(LinearLayout.VERTICAL);

        scanningRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams scanningParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scanningRow.setGravity(Gravity.CENTER_VERTICAL);
        scanningRow.setLayoutParams(scanningParams);
        scanningRow.setOrientation(LinearLayout.HORIZONTAL);
        scanningRow.setPadding((int)(12 * density), (int)(12 * density),
                (int)(12 * density), (int)(12 * density));

        scanIcon = new ImageView(appContext);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(0, 0, (int)(6 * density), 0);
        scanIcon.setLayoutParams(iconParams);
        drawable = AssetDrawableLoader.loadDrawable(appContext, "paysecurity_scan.png");
        scanIcon.setImageDrawable(drawable);

        scanText = new TextView(appContext);
        LinearLayout.LayoutParams scanTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scanText.setLayoutParams(scanTextParams);
        scanText.setTextColor(Color.parseColor("#ffffff"));
        scanText.setText("\u6b63\u5728\u626b\u63cf");

        scanningRow.addView(scanIcon);
        scanningRow.addView(scanText);

        tipLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipLayout.setLayoutParams(tipLayoutParams);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setPadding((int)(12 * density), (int)(12 * density),
                (int)(12 * density), (int)(12 * density));

        TextView title = new TextView(appContext);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleParams);
        title.setText("\u5b89\u5fc3\u52a9\u624b\u63d0\u793a");
        title.setTextColor(Color.parseColor("#7fffffff"));

        TextView message = new TextView(appContext);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(0, (int)(8 * density), 0, 0);
        message.setLayoutParams(messageParams);
        message.setText("\u5f00\u542f\u5b89\u5168\u652f\u4ed8\u4fdd\u969c\u8ba1\u5212\uff0c\u4e13\u4eab\u4ebf\u5143\u4fdd\u969c\u91d1");

        openButton = new TextView(appContext);
        LinearLayout.LayoutParams openButtonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        openButtonParams.setMargins(0, (int)(8 * density), 0, 0);
        openButtonParams.gravity = Gravity.RIGHT;
        openButton.setLayoutParams(openButtonParams);
        openButton.setTextColor(Color.parseColor("#4389c5"));
        openButton.setText("\u7acb\u5373\u5f00\u542f>>");
        openButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        openButton.getPaint().setAntiAlias(true);
        openButton.setOnTouchListener(new DownloadClickListener(this));

        tipLayout.addView(title);
        tipLayout.addView(message);
        tipLayout.addView(openButton);

        scanLayout.addView(scanningRow);
        scanLayout.addView(tipLayout);
    }

    void downloadApk(Context context) {
        // enqueue the download with the system download manager
        DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://download.example/pay/app"));
        request.setDestinationInExternalFilesDir(appContext, null, "pay-helper.apk");
        downloadId = manager.enqueue(request);
    }

    public void hideStatusWindow() {
        Log.d("PaySecurityFloatWindowManager", "remowe status window");
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    public void showStatusWindow(int arg) {
        Log.d("PaySecurityFloatWindowManager", "show status window, type:" + arg);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = arg;
        handler.sendMessageDelayed(msg, arg == 1 ? 0L : 2000L);
    }

    public void hideScanWindow() {
        Log.d("PaySecurityFloatWindowManager", "remowe scan window");
        handler.removeMessages(4);
        handler.sendEmptyMessage(4);
    }

    public void showScanWindow(int arg) {
        Log.d("PaySecurityFloatWindowManager", "show scan window, type:" + arg);
        if (arg == 2) {
            boolean isNo1Installed = false;
            try {
                appContext.getPackageManager().getPackageInfo("cn.opda.a.phonoalbumshoushou", 0);
                isNo1Installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }

            long now = System.currentTimeMillis();
            if (!isNo1Installed
                    && getShowCount(appContext) < 3
                    && now > getLastShowTime(appContext) + 86400000L) {
                // show the tip instead of the safe result
                arg = 4;
                saveLastShowTime(appContext, now);
                incrementShowCount(appContext);
            }
        }

        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = arg;
        handler.sendMessageDelayed(msg, arg == 1 ? 0L : 2000L);
    }
}
