/*
 * Image-load listener that decodes the loaded file with ImageLoader.loadBitmap and shows it in the
 * target ImageView. A failed load is ignored.
 */
package app.offer.ui;

import android.widget.ImageView;

import com.android.common.android.util.OnImageLoadListener;
import com.android.common.android.util.ImageLoader;

final class BitmapLoadCallback implements OnImageLoadListener {
    final ImageLoadListener holder;

    BitmapLoadCallback(ImageLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onImageLoaded(ImageView imageView, String filePath) {
        // With a null view there is nothing to draw into, so the file is not decoded at all.
        if (imageView != null) {
            imageView.setImageBitmap(ImageLoader.loadBitmap(filePath));
        }
    }

    @Override
    public final void onImageLoadFailed(ImageView imageView, String filePath) {
    }
}
