/*
 * Looks up resource ids by name in the app's own package at run time. getIdentifier returns 0 when
 * no resource of that name and type exists.
 */
package com.android.common.android.util;

import android.content.Context;

/**
 * 按名字查找资源id.
 */
public final class ResUtil {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
