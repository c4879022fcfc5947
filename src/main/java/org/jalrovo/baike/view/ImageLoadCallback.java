/*
 * Listener for the retry load that RecommendImageListener starts on the fallback host. On success
 * it puts ImageLoader's drawable for the URL onto the view. A second failure starts no further
 * load.
 */
package org.jalrovo.baike.view;

import android.widget.ImageView;

import com.android.common.android.util.ImageLoader;
import com.android.common.android.util.OnImageLoadListener;

final class ImageLoadCallback implements OnImageLoadListener {
	final RecommendImageListener parent;

	ImageLoadCallback(RecommendImageListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onImageLoaded(ImageView imageView, String imageUrl) {
		if (imageView != null) {
			imageView.setImageDrawable(ImageLoader.getDrawable(imageUrl));
		}
	}

	@Override
	public void onImageLoadFailed(ImageView imageView, String imageUrl) {
	}
}
