/*
 * Static lookups about this app and other installed packages, made through the context's
 * PackageManager.
 */
package com.android.common.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用自身的标识与已安装的应用.
 */
public final class AppInfoHelper {

    /**
     * 应用的英文名, 也是它的代码、id和key: 取自应用的包名.
     */
    public static String getAppNameEn(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用的版本号, 取不到时为0.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 only if the package manager cannot find the app's own package.
            return 0;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
