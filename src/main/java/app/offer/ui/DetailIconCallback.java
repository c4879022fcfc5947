package app.offer.ui;

import android.widget.ImageView;

import com.android.common.android.util.OnImageLoadListener;
import com.android.common.android.util.ImageLoader;

final class DetailIconCallback implements OnImageLoadListener {
    private final String fallbackUrl;
    final OfferDetailView view;

    DetailIconCallback(OfferDetailView view, String fallbackUrl) {
        this.view = view;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public final void onImageLoaded(ImageView imageView, String filePath) {
        if (imageView != null) {
            imageView.setImageBitmap(ImageLoader.loadBitmap(filePath));
        }
    }

    @Override
    public final void onImageLoadFailed(ImageView imageView, String bitmapPath) {
        // retry the icon from the other host
        if (bitmapPath.indexOf("zz.mirror.example") > 0) {
            ImageLoader.load(imageView, this.view.ICON_WIDTH, this.view.ICON_HEIGHT, this.fallbackUrl, bitmapPath.replaceFirst("zz.mirror.example", "www.offers.example"), new FallbackIconCallback(this));
        }
    }
}
