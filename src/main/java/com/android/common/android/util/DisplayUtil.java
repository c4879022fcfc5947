/*
 * Converts dp values to pixels for the current screen density.
 */
package com.android.common.android.util;

import android.content.Context;

/**
 * 屏幕尺寸换算.
 */
public final class DisplayUtil {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 makes the truncating cast round to nearest: 3dp at density 1.5 is 4.5, which
        // becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
