/*
 * Stream helpers: closeQuietly closes any Closeable and ignores both a null argument and an
 * IOException from close, and copy pumps an input stream into an output stream and then closes
 * both.
 */
package com.android.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /**
     * 把in全部写入out, 然后关闭两者.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read may fill less than the buffer, so only the first n bytes are written, and -1
            // marks end of stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Running in finally closes both streams even when read or write throws, and a failed
            // close of in still lets out be closed.
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}
