package com.evlavo.thirdtrade.common;

import android.content.Context;

import com.evlavo.thirdtrade.HbLog;

/**
 * Looks up resource ids by name through the host app's generated R classes at runtime, so this
 * code needs no compile-time R constants.
 */
public class JarResUtil {

	/**
	 * Gets the package name.
	 * 
	 * @param context
	 * @return the package name
	 */
	public static final String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Gets the string.
	 * 
	 * @param name
	 *            the name
	 * @return the string id
	 */
	public static int getString(Context context, String name) {
		return getResourseIdByName(getPackageName(context), "string", name);
	}

	/**
	 * Gets the layout.
	 * 
	 * @param name
	 *            the name
	 * @return the layout id
	 */
	public static int getLayout(Context context, String name) {
		return getResourseIdByName(getPackageName(context), "layout", name);
	}

	/**
	 * Gets the id.
	 * 
	 * @param name
	 *            the name
	 * @return the id
	 */
	public static int getId(Context context, String name) {
		return getResourseIdByName(getPackageName(context), "id", name);
	}

	/**
	 * Gets the drawable.
	 * 
	 * @param name
	 *            the name
	 * @return the drawable id
	 */
	public static int getDrawables(Context context, String name) {
		return getResourseIdByName(getPackageName(context), "drawable", name);
	}

	/**
	 * Gets the dimen.
	 * 
	 * @param name
	 *            the name
	 * @return the dimen id
	 */
	public static int getDimen(Context context, String name) {
		return getResourseIdByName(getPackageName(context), "dimen", name);
	}

	/**
	 * 获取颜色资源.
	 * 
	 * @param name
	 *            the name
	 * @return the color id
	 */
	public static int getColor(Context context, String name) {
		return getResourseIdByName(getPackageName(context), "color", name);
	}

	/**
	 * 获取主题Id.
	 * 
	 * @param name
	 *            the name
	 * @return the style id
	 */
	public static int getStyle(Context context, String name) {
		return getResourseIdByName(getPackageName(context), "style", name);
	}

	/**
	 * 取得资源Id 通过反射
	 * 
	 * @param className
	 *            资源类型
	 * @param name
	 *            参数名称
	 * @return id
	 */
	public static int getResourseIdByName(String packageName, String className, String name) {
		// Any lookup failure leaves id at 0, which is returned instead of an exception. Callers
		// must treat 0 as not found.
		int id = 0;
		try {
			HbLog.p("testres", "packageName--" + packageName + "--className--" + className + "-name-" + name);
			// For package com.example and type layout, this loads com.example.R$layout. It works
			// only if R lives under Context.getPackageName(); otherwise every lookup returns 0.
			Class<?> r = Class.forName(packageName + ".R$" + className);
			// The field is static, so the object passed to getInt is ignored.
			if(r != null)
				id = r.getField(name).getInt(r);
			else{
				id = 0;
			}
			HbLog.p("testres", "id--" + id);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return id;
	}
}
