/*
 * The start: runs the app in Robolectric, its host here. Starts the three stand-ins (finance,
 * cloud scan, vendor) on free loopback ports, joins the vendor to the finance one as its vendor,
 * points the app at them, launches the LAUNCHER activity with the manifest's
 * launcher intent, prints the texts on screen and writes a PNG of it to target/start.png; then
 * taps the start button and each of the home tabs, printing each screen (the me tab, signed out,
 * opens the sign-in screen). Run by the README's start
 * command; its name keeps it out of the default test run.
 */
package com.baidu.vsfinance.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.cloudscan.server.CloudScanServer;

import com.baidu.vsfinance.activities.RootActivityGroup;

import com.evlavo.thirdtrade.server.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        FinanceServer server = FinanceServer.start();
        CloudScanServer cloudScan = CloudScanServer.start();
        server.vendor = VendorServer.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity start = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            settle();
            show("start screen", start, "target/start.png");

            int startButton = start.getResources().getIdentifier("tutorials_start", "id", start.getPackageName());
            start.findViewById(startButton).performClick();
            Activity home = next(start);
            show("after the start button", home, "target/home.png");

            for (int tab = 0; tab < 4; tab++) {
                while (shadowOf(home).getNextStartedActivity() != null) {
                    // Screens the last one opened by itself (the one-time guide) are left aside.
                }
                // HomeActivity tags each tab's view with its index.
                home.getWindow().getDecorView().findViewWithTag(tab).performClick();
                settle();
                // Robolectric's TabHost starts no tab screen: the host starts the current tab's intent.
                android.widget.TabHost host = ((RootActivityGroup) home).getTabHost();
                Intent tabIntent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
                Intent started = shadowOf(home).getNextStartedActivity();
                if (started != null) {
                    // A tab that needs a signed-in user opens the sign-in screen instead.
                    tabIntent = started;
                }
                Activity content = Robolectric.buildActivity(
                        Class.forName(tabIntent.getComponent().getClassName()).asSubclass(Activity.class), tabIntent)
                        .setup().get();
                settle();
                show("tab " + tab + ": " + content.getClass().getSimpleName(), content, "target/tab" + tab + ".png");
            }
        } finally {
            server.vendor.stop();
            cloudScan.stop();
            server.stop();
        }
    }

    /** Lets the main looper run until the server's answers have arrived. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity that the given one started last, brought up. */
    static Activity next(Activity from) throws Exception {
        for (int i = 0; i < 250; i++) {
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                Activity next = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                        .setup().get();
                settle();
                return next;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
    }

    static void show(String title, Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png + ")");
    }

    static void dump(View v, String ind) {
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.getTag());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
