/*
 * Icon-load listener for the detail view. A loaded file is decoded into the ImageView. A failed
 * load whose URL contains the mirror host is retried from the main offer host, sized to the view's
 * icon width and height. That retry uses FallbackIconCallback, which shows the result but never
 * retries again.
 */
package app.offer.ui;

import android.widget.ImageView;

import com.android.common.android.util.OnImageLoadListener;
import com.android.common.android.util.ImageLoader;

final class DetailIconCallback implements OnImageLoadListener {
    private final String iconPath;
    final OfferDetailView view;

    DetailIconCallback(OfferDetailView view, String iconPath) {
        this.view = view;
        this.iconPath = iconPath;
    }

    @Override
    public final void onImageLoaded(ImageView imageView, String filePath) {
        if (imageView != null) {
            imageView.setImageBitmap(ImageLoader.loadBitmap(filePath));
        }
    }

    @Override
    public final void onImageLoadFailed(ImageView imageView, String imageUrl) {
        // retry the icon from the other host
        if (imageUrl.indexOf("zz.mirror.example") > 0) {
            ImageLoader.load(imageView, this.view.ICON_WIDTH, this.view.ICON_HEIGHT, this.iconPath, imageUrl.replaceFirst("zz.mirror.example", "www.offers.example"), new FallbackIconCallback(this));
        }
    }
}
