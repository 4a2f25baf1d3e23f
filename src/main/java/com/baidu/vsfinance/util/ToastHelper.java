/*
 * Shows long-duration toasts, either the platform's standard toast or, when useCustomView is set,
 * a white-text TextView that is reused across calls through a weak reference so it can still be
 * garbage-collected.
 */
package com.baidu.vsfinance.util;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.StringUtils;

import java.lang.ref.WeakReference;

public class ToastHelper {

    /**
     * Weak so that a view no toast is showing can be reclaimed; the code rebuilds it once the
     * reference is cleared.
     */
    private static WeakReference<TextView> cachedView;

    /**
     * Switches showToast between the standard toast and the custom view path.
     */
    public static boolean useCustomView = false;

    public static void showToast(Context ctx, String str){
        if (useCustomView){
            showToastWithDuration(ctx,str, Toast.LENGTH_LONG);
        }
        else {
            Toast.makeText(ctx, str, Toast.LENGTH_LONG).show();
        }
    }
    public static void showToastWithDuration(Context ctx, String str, int duration) {
        // Any exception is swallowed, so a failure shows no toast and reports nothing.
        try {
            TextView tv;
            // A reused view keeps the Context it was first created with, not the current ctx.
            if (cachedView != null && cachedView.get() != null) {
                tv = cachedView.get();
            } else {
                tv = new TextView(ctx);
                int w = StringUtils.dip2px(ctx, 8);
                int h = StringUtils.dip2px(ctx, 15);
                // setPadding takes left, top, right and bottom, so h (15) goes to the sides and w
                // (8) to the top and bottom.
                tv.setPadding(h, w, h, w);
                ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(vlp);
                tv.setMinHeight(StringUtils.dip2px(ctx, 30));
                tv.setText(str);
                tv.setTextColor(Color.WHITE);
                cachedView = new WeakReference<TextView>(tv);
            }
            Toast toast = new Toast(ctx);
            // The text is set on every call because a reused view still holds the previous
            // message.
            tv.setText(str);
            toast.setView(tv);
            toast.setDuration(duration);
            toast.show();

        } catch (Exception e) {
            // ignore
        }
    }


}
