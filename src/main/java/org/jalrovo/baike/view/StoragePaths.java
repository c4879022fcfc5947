package org.jalrovo.baike.view;

import android.content.Context;

import com.android.common.android.util.AppUtil;
import com.android.common.android.util.StorageUtil;

/**
 * Builds storage paths. External storage is preferred, under baike/<appCode>.
 */
public final class StoragePaths {

    public static String getBaseDir(Context context) {
        String baseDir;
        if (StorageUtil.hasExternalStorage()) {
            baseDir = StorageUtil.getExternalDir("baike/"+AppUtil.getAppCode(context));
        } else {
        	baseDir = context.getFilesDir().getAbsolutePath();
        }
        return baseDir;
    }
    
	/**
     * 获取配置文件的路径
     */
    public static String getConfigPath(Context context, String fileName) {
		String pathPrefix = "";
		if (StorageUtil.hasExternalStorage()) {
			pathPrefix = StorageUtil.getExternalFilePath("baike/"+AppUtil.getAppCode(context)+"/config/"+ fileName);
    	} else {
    		pathPrefix = StorageUtil.getInternalFilePath(context, fileName);
    	}
		return pathPrefix;
    }
}
