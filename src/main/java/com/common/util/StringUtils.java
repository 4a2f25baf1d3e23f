package com.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字符串、尺寸换算和小图片的公共方法
 */
public class StringUtils {

	/** 首页图片按此宽度设计 */
	private static final int DESIGN_WIDTH = 720;

	/**
	 * null or length 0
	 */
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	/**
	 * null, or only whitespace
	 */
	public static boolean isBlank(String str)
	{
		return str == null || str.trim().length() == 0;
	}

	/**
	 * dp to pixels, rounded to the nearest pixel
	 */
	public static int dipToPx(Context context, float dip)
	{
		return (int) (dipToPxFloat(context, dip) + 0.5f);
	}

	public static int dpToPx(Context context, float dip)
	{
		return dipToPx(context, dip);
	}

	public static int dip2px(Context context, float dip)
	{
		return dipToPx(context, dip);
	}

	public static int dp2px(Context context, float dip)
	{
		return dipToPx(context, dip);
	}

	public static int dipToPxInt(Context context, float dip)
	{
		return dipToPx(context, dip);
	}

	public static float dipToPxFloat(Context context, float dip)
	{
		return dip * context.getResources().getDisplayMetrics().density;
	}

	public static int spToPx(Context context, float sp)
	{
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics()) + 0.5f);
	}

	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context)
	{
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The screen width that the home page art is drawn for.
	 */
	public static int getDesignWidth(Context context)
	{
		return DESIGN_WIDTH;
	}

	/**
	 * 0 when the system defines no status bar height.
	 */
	public static int statusBarHeight(Context context)
	{
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * Whether the event's screen position lies inside the view's area on screen.
	 */
	public static boolean isTouchInView(View view, MotionEvent ev)
	{
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		float x = ev.getRawX();
		float y = ev.getRawY();
		return x >= location[0] && x < location[0] + view.getWidth()
				&& y >= location[1] && y < location[1] + view.getHeight();
	}

	/**
	 * 当前时间，如 2015-06-01 09:30
	 */
	public static String getCurrentTime()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	public static String getCurrentTimeString()
	{
		return getCurrentTime();
	}

	/**
	 * 11 digits starting with 1, as mainland mobile numbers are.
	 */
	public static boolean isMobileNumber(String number)
	{
		return number != null && number.matches("1\\d{10}");
	}

	public static boolean isPhoneNumber(String number)
	{
		return isMobileNumber(number);
	}

	/**
	 * 0 for null, empty or unparsable text
	 */
	public static double toDouble(String value)
	{
		if (isBlank(value)) {
			return 0;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static double parseDouble(String value)
	{
		return toDouble(value);
	}

	public static double parseNumber(String value)
	{
		return toDouble(value);
	}

	/**
	 * Groups thousands and keeps two decimals: "12345.6" gives "12,345.60". Text that is not a
	 * number comes back unchanged.
	 */
	public static String formatAmount(String amount)
	{
		if (isBlank(amount)) {
			return amount;
		}
		try {
			return new DecimalFormat("#,##0.00").format(new BigDecimal(amount.trim()));
		} catch (NumberFormatException e) {
			return amount;
		}
	}

	public static String getStackTraceString(Throwable tr)
	{
		return android.util.Log.getStackTraceString(tr);
	}

	public static boolean isAppInstalled(Context context, String packageName)
	{
		if (isEmpty(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A circle of the given radius in the colour (alpha, red, green, blue): filled, or only its
	 * outline of strokeWidth when stroke is true.
	 */
	public static Bitmap createDotBitmap(int radius, boolean stroke, float strokeWidth,
			int alpha, int red, int green, int blue)
	{
		Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.argb(alpha, red, green, blue));
		float r = radius;
		if (stroke) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			// The outline is drawn centred on the circle, so half of it is kept inside.
			r = radius - strokeWidth / 2;
		} else {
			paint.setStyle(Paint.Style.FILL);
		}
		new Canvas(bitmap).drawCircle(radius, radius, r, paint);
		return bitmap;
	}

	public static Bitmap createCircleBitmap(int radius, boolean stroke, float strokeWidth,
			int alpha, int red, int green, int blue)
	{
		return createDotBitmap(radius, stroke, strokeWidth, alpha, red, green, blue);
	}

	/**
	 * A width x height bitmap of one colour.
	 */
	public static Bitmap createColorBitmap(int width, int height, int color)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	public static Bitmap createBitmap(int width, int height, int color)
	{
		return createColorBitmap(width, height, color);
	}
}
