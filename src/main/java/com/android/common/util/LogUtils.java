/*
 * Thin wrappers over android.util.Log. Each one passes msg through String.valueOf, so a null
 * message is logged as the text "null" instead of failing.
 */
package com.android.common.util;

import android.util.Log;

/**
 * 日志输出, 基于android.util.Log.
 */
public final class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * 记录出错等需要留意的信息.
     */
    public static void log(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
