package com.android.common.util;

/**
 * 网址工具.
 */
public final class UrlUtil {

    /**
     * 网址最后一个"/"之后的文件名.
     */
    public static String getFileName(String url) {
        // With no '/', lastIndexOf gives -1, so substring(0) returns the whole url.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
