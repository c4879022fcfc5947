/*
 * Builds paths under external storage or the app's internal files directory. File-path methods
 * create the parent directories, and directory methods create the directory itself, before
 * returning the path.
 */
package com.android.common.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径. 调用者直接写入所得路径, 因此这里建好路径的上级目录.
 */
public final class StorageUtils {

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储根目录下的文件路径.
     */
    public static String getExternalPath(String relativePath) {
        // The mkdirs result is not checked, so the path is returned even if the directories could
        // not be created.
        return prepare(new File(Environment.getExternalStorageDirectory(), relativePath));
    }

    /**
     * 应用内部存储下的文件路径.
     */
    public static String getInternalPath(Context context, String relativePath) {
        return prepare(new File(context.getFilesDir(), relativePath));
    }

    /**
     * 外部存储根目录下的目录, 已建好.
     */
    public static String getExternalDir(String relativePath) {
        File dir = new File(Environment.getExternalStorageDirectory(), relativePath);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 应用的name目录(有外部存储时在其中), 已建好.
     */
    public static String getDir(Context context, String name) {
        if (hasExternalStorage()) {
            // With external storage mounted, the directory is <external root>/<package
            // name>/<name>, for example .../<package name>/download.
            return getExternalDir(AppInfoHelper.getAppNameEn(context) + "/" + name);
        }
        // Without mounted external storage, falls back to <files dir>/<name>, with no package-name
        // level.
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    private static String prepare(File file) {
        // getParentFile is non-null here because every path is built as new File(base,
        // relativePath).
        file.getParentFile().mkdirs();
        return file.getPath();
    }
}
