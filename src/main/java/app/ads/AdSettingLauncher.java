/*
 * Starts the ad setting flow by passing a new AdSettingRunnable, built from the given activity, to
 * SystemHelper.runInThread.
 */
package app.ads;

import android.app.Activity;

import com.android.common.android.util.SystemHelper;

/**
 * 广告设置流程的启动入口
 */
public final class AdSettingLauncher {
    
    /**
     * 启动广告设置流程
     * @param context 当前上下文环境
     */
    public static void startAdSettings(Activity context) {
        SystemHelper.runInThread("getAdSettingRunnable", new AdSettingRunnable(context));
    }
    
}
