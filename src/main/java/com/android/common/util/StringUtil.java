/*
 * Null-tolerant emptiness checks: null and zero-length text count as empty, whitespace does not.
 */
package com.android.common.util;

/**
 * 字符串工具.
 */
public final class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
