/*
 * Asks PackageManager whether this app's own package holds the given permission. It returns true
 * only for PERMISSION_GRANTED, and false for a denial or when the lookup throws.
 */
package com.baidu.vsfinance.wealth.security;

import android.content.pm.PackageManager;

import com.baidu.vsfinance.AppRuntime;

/**
 * 权限检查器
 */
public class PermissionChecker {

    /**
     * 检测权限
     *
     * @param permisson 需要检测的权限值
     * @return 权限是否校验成功
     */
    public static boolean hasPermission(String permisson){
        boolean permissonPassed = false;
        PackageManager pm = AppRuntime.getInstance().getContext().getPackageManager();
        // Any exception from the lookup leaves the result false instead of propagating.
        try {
            int check = pm.checkPermission(permisson, AppRuntime.getInstance().getContext().getPackageName());
            if(check == PackageManager.PERMISSION_GRANTED){
                permissonPassed = true;
            }
        } catch (Exception e) {
            permissonPassed = false;
        }
        return permissonPassed;
    }
}
