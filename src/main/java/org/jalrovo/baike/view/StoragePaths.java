/*
 * Resolves storage locations, preferring a per-app folder under baike on external storage and
 * falling back to internal storage when none is available.
 */
package org.jalrovo.baike.view;

import android.content.Context;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.StorageUtils;

public final class StoragePaths {

    public static String getBaseDir(Context context) {
        String baseDir;
        if (StorageUtils.hasExternalStorage()) {
            baseDir = StorageUtils.getExternalDir("baike/"+AppInfoHelper.getAppNameEn(context));
        } else {
        	baseDir = context.getFilesDir().getAbsolutePath();
        }
        return baseDir;
    }
    
	/**
     * 获取配置文件的路径
     */
    public static String getConfigPath(Context context, String fileName) {
		String configPath = "";
		if (StorageUtils.hasExternalStorage()) {
			configPath = StorageUtils.getExternalPath("baike/"+AppInfoHelper.getAppNameEn(context)+"/config/"+ fileName);
    	} else {
    		// The internal fallback takes the bare file name, without the config subfolder used on
    		// external storage.
    		configPath = StorageUtils.getInternalPath(context, fileName);
    	}
		return configPath;
    }
}
