package app.offer.ui;

import android.widget.ImageView;

import com.android.common.android.util.ImageCallback;
import com.android.common.android.util.ImageLoader;

final class BitmapLoadCallback implements ImageCallback {
    final ImageLoadListener holder;

    BitmapLoadCallback(ImageLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoaded(ImageView imageView, String filePath) {
        if (imageView != null) {
            imageView.setImageBitmap(ImageLoader.loadBitmap(filePath));
        }
    }

    @Override
    public final void onFailed(ImageView imageView, String filePath) {
    }
}
