/*
 * Formats and compares times as text in one fixed pattern, using the default time zone.
 */
package com.android.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具, 文本格式为 yyyy-MM-dd HH:mm:ss.
 */
public final class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间.
     */
    public static String now() {
        // A new SimpleDateFormat on each call, since that class is not thread-safe and these
        // static methods share no instance.
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    /**
     * 给定时间距今是否不到hours小时, 无法解析的时间返回false.
     */
    public static boolean isWithinHours(String dateText, int hours) {
        try {
            long time = new SimpleDateFormat(PATTERN).parse(dateText).getTime();
            // Uses long math for the millisecond limit: 2 hours gives 7,200,000 ms. A time in the
            // future gives a negative difference, so it counts as within.
            return System.currentTimeMillis() - time < hours * 3600000L;
        } catch (ParseException e) {
            return false;
        }
    }
}
