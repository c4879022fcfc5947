/*
 * Builds name strings from the app's package name and English app name, and looks up the class
 * name of the app's launcher activity. The two name getters fill static fields on their first call
 * and return those cached strings afterwards. Later calls therefore ignore the Context they are
 * passed, and the values last for the life of the process.
 */
package app.offer.cache;

import android.content.Context;

import com.android.common.util.StringUtil;

/**
 * <p>Title:PackageFileNames</p>
 */
public final class PackageFileNames {
    
    /**
     * Lazily filled caches. Because they are protected static, same-package code can preset them,
     * and a preset non-empty value skips the build.
     */
    protected static String fileNameW;
    protected static String fileNameTemp;
    protected static String fileNameA;
    
    public static String getFileNameW(Context context){
        
        if(StringUtil.isEmpty(fileNameW)){
            
            StringBuilder sb=new StringBuilder();
            // The result is the package name, a dot, the English app name, then "w". For example,
            // package com.x.y with name Foo gives "com.x.y.Foow".
            sb.append(context.getPackageName()).append(".").append(com.android.common.android.util.AppInfoHelper.getAppNameEn(context))
              .append("w");
            
            fileNameW=sb.toString();
        }
        return fileNameW;
    }
    
    public static String getFileNameA(Context context){
        
        if(StringUtil.isEmpty(fileNameA)){
            
            StringBuilder sb=new StringBuilder();
            // Same pattern as getFileNameW, with the suffix "a" instead of "w".
            sb.append(context.getPackageName()).append(".").append(com.android.common.android.util.AppInfoHelper.getAppNameEn(context))
              .append("a");
            
            fileNameA=sb.toString();
        }
        return fileNameA;
        
    }

    /**
     * 承载各界面的Activity: 应用的启动Activity的类名.
     */
    public static String getActivityClassName(Context context) {
        // Requires a launcher entry for this package. getLaunchIntentForPackage returns null
        // otherwise, and the chained getComponent call then throws NullPointerException.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
    }

}
