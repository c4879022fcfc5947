/*
 * Listener for the single icon retry started by DetailIconCallback. A loaded file is decoded and
 * set on a non-null ImageView, and a failure is left alone, so no further retry follows.
 */
package app.offer.ui;

import android.widget.ImageView;

import com.android.common.android.util.OnImageLoadListener;
import com.android.common.android.util.ImageLoader;

final class FallbackIconCallback implements OnImageLoadListener {
    final DetailIconCallback owner;

    FallbackIconCallback(DetailIconCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onImageLoaded(ImageView imageView, String filePath) {
        if (imageView != null) {
            imageView.setImageBitmap(ImageLoader.loadBitmap(filePath));
        }
    }

    @Override
    public final void onImageLoadFailed(ImageView imageView, String filePath) {
    }
}
