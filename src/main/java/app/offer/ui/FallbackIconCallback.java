package app.offer.ui;

import android.widget.ImageView;

import com.android.common.android.util.ImageCallback;
import com.android.common.android.util.ImageLoader;

final class FallbackIconCallback implements ImageCallback {
    final DetailIconCallback owner;

    FallbackIconCallback(DetailIconCallback owner) {
        this.owner = owner;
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
