/*
 * Builds file paths for ad data, config files and per-ad icon and data files. Each method uses
 * external storage when StorageUtils.hasExternalStorage reports it, placing files under the .zzad
 * directory. Otherwise it falls back to StorageUtils.getInternalPath with the given context.
 */
package app.ads.config;

import android.content.Context;

import com.android.common.android.util.StorageUtils;

/**
 * 广告相关文件路径的构建类
 */
public final class AdFilePaths {
    
    public static String getAdDataPath(Context context) {
        if (StorageUtils.hasExternalStorage()) {
            return StorageUtils.getExternalPath(".zzad/comm/ad.dat");
        }
        return StorageUtils.getInternalPath(context, ".zzadad.dat");
    }
    
    public static String getNamedPath(Context context, String name) {
        if (StorageUtils.hasExternalStorage()) {
            return StorageUtils.getExternalPath(".zzad" + name);
        }
        return StorageUtils.getInternalPath(context, name);
    }
    
    public static String getNestedPath(Context context, String appPkg, String name) {
        if (StorageUtils.hasExternalStorage()) {
            return StorageUtils.getExternalPath(".zzad/" + appPkg + "/" + name);
        }
        // The internal fallback uses only name, so appPkg does not appear in the path there.
        return StorageUtils.getInternalPath(context, name);
    }
    
    public static String getDataFilePath(Context context, String adId) {
        if (StorageUtils.hasExternalStorage()) {
            return StorageUtils.getExternalPath(".zzad/comm/" + adId + "/" + adId + ".data");
        }
        // Example: adId a1 yields the relative name a1/a1.data, one folder per ad, which is passed
        // to getInternalPath.
        return StorageUtils.getInternalPath(context, adId + "/" + adId + ".data");
    }
    
    public static String getIconPath(Context context, String adId) {
        if (StorageUtils.hasExternalStorage()) {
            return StorageUtils.getExternalPath(".zzad/comm/" + adId + "/icon.png");
        }
        return StorageUtils.getInternalPath(context, adId + "/icon.png");
    }
}
