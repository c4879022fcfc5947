/*
 * Device identity, network state and a helper that starts named threads.
 */
package com.android.common.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 设备信息与后台线程.
 */
public final class SystemHelper {

    /**
     * 设备号(IMEI), 取不到时返回fallback.
     */
    public static String getImei(Context context, String fallback) {
        try {
            // A null TelephonyManager leads to a NullPointerException, which the RuntimeException
            // catch also turns into the fallback.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            if (id != null && id.length() > 0) {
                return id;
            }
        } catch (RuntimeException e) {
            // 没有权限或没有电话功能
        }
        return fallback;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Counts as available only when an active network exists and is connected; a missing
        // ConnectivityManager counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 在以name命名的新线程中执行.
     */
    public static void runInThread(String name, Runnable runnable) {
        // Each call starts a new thread, with no pool or limit on how many run at once.
        new Thread(runnable, name).start();
    }
}
