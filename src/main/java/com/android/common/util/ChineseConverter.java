/*
 * Converts Chinese text between simplified and traditional script by passing each call to
 * opencc4j's ZhConverterUtil.
 */
package com.android.common.util;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * 简繁转换, 交由opencc4j完成.
 */
public final class ChineseConverter {

    public static String toSimplified(String text) {
        return ZhConverterUtil.toSimple(text);
    }

    public static String toTraditional(String text) {
        return ZhConverterUtil.toTraditional(text);
    }
}
