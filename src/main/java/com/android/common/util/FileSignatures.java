package com.android.common.util;

/**
 * 服务器文件的签名(MD5).
 */
public final class FileSignatures {

    /**
     * 推荐列表没有公布签名, 故返回空串: 本地缓存与之不一致, 联网时总会重新获取.
     */
    public static String getExpectedSignature() {
        return "";
    }
}
