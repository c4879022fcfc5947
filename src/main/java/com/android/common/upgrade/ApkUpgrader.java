/*
 * Downloads a new APK on a background thread, then hands it to the system package installer on the
 * UI thread. start() launches run(). The file goes in the app's upgrade directory, named from the
 * package name and the target version code. A failed download is only logged, and nothing is
 * installed.
 */
package com.android.common.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.StorageUtils;
import com.android.common.android.util.SystemHelper;
import com.android.common.util.HttpHelper;
import com.android.common.util.LogUtils;

import java.io.File;

/**
 * 强制升级: 在后台下载新版本的apk, 然后启动安装.
 */
public class ApkUpgrader implements Runnable {
    private final Activity activity;
    private final int versionCode;
    private final String versionName;
    private final String apkFilePath;

    public ApkUpgrader(Activity activity, int versionCode, String versionName, String apkFilePath) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkFilePath = apkFilePath;
    }

    public void start() {
        SystemHelper.runInThread("apkUpgrader", this);
    }

    @Override
    public void run() {
        // The same version code always gives the same file name, so a repeat run overwrites the
        // earlier download.
        final File apk = new File(StorageUtils.getDir(activity, "upgrade"),
                AppInfoHelper.getAppNameEn(activity) + "-" + versionCode + ".apk");
        // download() returns false on a non-200 reply or any IOException.
        if (!HttpHelper.download(apkFilePath, apk.getPath())) {
            LogUtils.log("ApkUpgrader", "download failed: " + apkFilePath);
            return;
        }
        // The install intent is started from the Activity's UI thread. apk is final so the inner
        // runnable can read it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("ApkUpgrader", "install " + versionName + ": " + apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }
        });
    }
}
