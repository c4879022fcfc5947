package com.android.common.android.util;

import android.widget.ImageView;

/**
 * 图片加载结果, 在主线程回调.
 */
public interface OnImageLoadListener {

    /**
     * @param filePath 已保存图片的本地路径
     */
    void onImageLoaded(ImageView imageView, String filePath);

    /**
     * @param imageUrl 下载失败的网址
     */
    void onImageLoadFailed(ImageView imageView, String imageUrl);
}
