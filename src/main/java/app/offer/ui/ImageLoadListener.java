/*
 * Handles the result of loading a list item's icon. A loaded file is decoded into the image view.
 * A failed load from the origin image host is retried once against the mirror host, saved to the
 * same icon file.
 */
package app.offer.ui;

import android.widget.ImageView;

import com.android.common.android.util.OnImageLoadListener;
import com.android.common.android.util.ImageLoader;

/**
 * 图像加载事件
 */
final class ImageLoadListener implements OnImageLoadListener {

    /**
     * @param aOfferItemView 所属列表项视图
     * @param aFileName ICO文件名
     */
    ImageLoadListener(OfferItemView aOfferItemView, String aFileName) {
        super();
        owner = aOfferItemView;
        this.fileName = aFileName;
    }

    private final OfferItemView owner;

    /**
     * ICO文件名
     */
    private final String fileName;

    @Override
    public final void onImageLoaded(final ImageView imageView, final String filePath) {
        if (null != imageView) {
            imageView.setImageBitmap(ImageLoader.loadBitmap(filePath));
        }
    }

    @Override
    public final void onImageLoadFailed(final ImageView imageView, final String imageUrl) {
        // 原地址加载失败时改用备用地址重新加载
        if (imageUrl.indexOf("img.origin.example") > 0) {
            final String mirrorUrl = imageUrl.replaceFirst("img.origin.example", "img.mirror.example");
            ImageLoader.load(imageView, owner.iconSize, owner.iconSize, fileName, mirrorUrl, new BitmapLoadCallback(this));
        }
    }

}
