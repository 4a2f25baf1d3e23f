/*
 * Describes Xposed hook callbacks by reflection. getXposedModulePath reads the callbacks set from
 * an XposedBridge$AdditionalHookInfo object, takes its backing elements array, and formats each
 * callback with getHookerInfo as class|name|signature, joining entries with '&' after a count
 * prefix. The choice of method, the internal class names and the signatures come from
 * AntiHookScanner helpers.
 */
package com.baidu.seclab.sps.bag;

import com.baidu.seclab.sps.core.AntiHookScanner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class XposedHandler {
    /**
     * Picks one non-native declared method of the callback's class and joins the class's internal
     * name, that method's name and its signature with sep. hooker must not be null.
     */
    public static String getHookerInfo(Object hooker, String sep) {
        // something like: <class,name,signature>
        String className;
        Class<?> cls = hooker.getClass();
        Method m = AntiHookScanner.findNonNativeMethod(cls.getDeclaredMethods());
        String n = m.getName();
        String s = AntiHookScanner.getMethodSignature(m);
        className = cls.getName();
        className = AntiHookScanner.toInternalName(className);
        return className + sep + n + sep + s;
    }

    /**
     * 读取 XposedBridge$AdditionalHookInfo 对象中 callbacks 的元素，
     * 格式：count;class|name|signature&class|name|signature&...
     *
     * @param object XposedBridge$AdditionalHookInfo 对象
     * @return 没有回调或出错时返回 null
     */
    public static String getXposedModulePath(Object object) {
        Object obj1;
        Object obj2;
        Object[] callback;
        int len;
        String result = null;
        try {
            // Classes are looked up through the system class loader without being initialized. If
            // Xposed is not visible there, the ClassNotFoundException is printed and null is
            // returned.
            obj1 = Class.forName(
                    "de.robv.android.xposed.XposedBridge$AdditionalHookInfo",
                    false, ClassLoader.getSystemClassLoader());
            obj2 = ((Class<?>) obj1).getDeclaredField("callbacks");
            ((Field) obj2).setAccessible(true);
            obj2 = ((Field) obj2).get(object);
            obj1 = Class.forName(
                    "de.robv.android.xposed.XposedBridge$CopyOnWriteSortedSet",
                    false, ClassLoader.getSystemClassLoader());
            obj1 = ((Class<?>) obj1).getDeclaredField("elements");
            ((Field) obj1).setAccessible(true);
            callback = (Object[]) ((Field) obj1).get(obj2);
            // if record_count == 0
            if ((len = callback.length) == 0)
                return result;
            // For example, two callbacks give "2;A|m|s&B|n|t&", with a trailing '&' after the last
            // entry. Only the four reflective exceptions are caught; a ClassCastException or
            // NullPointerException reaches the caller.
            String buff = Integer.toString(len) + ';';
            for (Object o : callback) {
                // record Hooker info by <class,name,signature>
                buff += getHookerInfo(o, "|");
                buff += '&';
            }
            result = buff;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
