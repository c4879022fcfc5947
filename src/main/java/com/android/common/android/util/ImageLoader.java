/*
 * Shows an image from a local file, downloading the file first when it is missing. Both public
 * load overloads prepare the ImageView (a placeholder or a size) and then share one private path.
 * If the file exists, that path calls the listener at once on the caller's thread. Otherwise a new
 * thread downloads the file and a main-looper Handler delivers success or failure. A separate
 * static map keeps decoded bitmaps by key for callers that use get/put.
 */
package com.android.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.common.util.HttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载: 本地已有文件直接使用, 否则在后台线程下载到该路径, 结果在主线程回调.
 */
public final class ImageLoader {

    /**
     * Entries are only added or replaced through put and never removed here.
     */
    private static final Map CACHE = new HashMap();

    /**
     * 先显示占位图再加载.
     */
    public static void load(ImageView imageView, int placeholderResId, String filePath, String url,
            OnImageLoadListener listener) {
        imageView.setImageResource(placeholderResId);
        load(imageView, filePath, url, listener);
    }

    /**
     * 先把视图设为width x height再加载.
     */
    public static void load(ImageView imageView, int width, int height, String filePath, String url,
            OnImageLoadListener listener) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            // A view not yet added to a parent has no layout params, so plain ViewGroup params are
            // created. Existing params are changed in place.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            lp.width = width;
            lp.height = height;
        }
        load(imageView, filePath, url, listener);
    }

    private static void load(final ImageView imageView, final String filePath, final String url,
            final OnImageLoadListener listener) {
        // Any existing file counts as loaded; no size or content check is made.
        if (new File(filePath).exists()) {
            listener.onImageLoaded(imageView, filePath);
            return;
        }
        SystemHelper.runInThread("imageLoader", new Runnable() {
            @Override
            public void run() {
                final boolean loaded = HttpHelper.download(url, filePath);
                if (!loaded) {
                    // A failed download deletes the partly written file, so the next call retries
                    // instead of finding it and treating it as loaded.
                    new File(filePath).delete();
                }
                // Posts to the main looper so listeners can update views. loaded is final so the
                // inner runnable can read it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded) {
                            listener.onImageLoaded(imageView, filePath);
                        } else {
                            listener.onImageLoadFailed(imageView, url);
                        }
                    }
                });
            }
        });
    }

    public static Drawable getDrawable(String filePath) {
        return Drawable.createFromPath(filePath);
    }

    public static Bitmap loadBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * 内存中缓存的图片.
     */
    public static Bitmap get(String key) {
        return (Bitmap) CACHE.get(key);
    }

    public static void put(String key, Bitmap bitmap) {
        CACHE.put(key, bitmap);
    }
}
