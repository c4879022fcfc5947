package com.android.common.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流操作工具.
 */
public final class IoUtils {

    /**
     * 关闭流, 忽略null和关闭时的异常.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 关闭失败无需处理
            }
        }
    }
}
