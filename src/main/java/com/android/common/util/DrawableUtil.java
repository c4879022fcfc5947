/*
 * Scales bitmap drawables to a target width while keeping their aspect ratio.
 */
package com.android.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片工具.
 */
public final class DrawableUtil {

    /**
     * 按比例缩放到宽度为px, 非位图的Drawable原样返回.
     */
    public static Drawable resize(Drawable drawable, int px) {
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Integer math, floored at 1: a 200x100 bitmap at px 50 gives height 25, and at px 1 gives
        // 0, raised to 1.
        int height = Math.max(1, bitmap.getHeight() * px / bitmap.getWidth());
        return new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, px, height, true));
    }
}
