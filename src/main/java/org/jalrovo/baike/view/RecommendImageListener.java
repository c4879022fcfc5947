/*
 * Image-load listener that a RecommendListAdapter creates for one icon and cache key. On success
 * it puts ImageLoader's drawable for the URL onto the view. On failure it retries once on the
 * second host, handing ImageLoadCallback to the retry.
 */
package org.jalrovo.baike.view;

import android.widget.ImageView;

import com.android.common.android.util.ImageLoader;
import com.android.common.android.util.OnImageLoadListener;

final class RecommendImageListener implements OnImageLoadListener {

	final String cacheKey;
	final RecommendListAdapter adapter;

	RecommendImageListener(RecommendListAdapter adapter, String cacheKey) {
		super();
		this.adapter = adapter;
		this.cacheKey = cacheKey;
	}

	@Override
	public final void onImageLoaded(ImageView imageView, String imageUrl) {
		if (imageView != null) {
			imageView.setImageDrawable(ImageLoader.getDrawable(imageUrl));
		}
	}

	@Override
	public final void onImageLoadFailed(ImageView imageView, String imageUrl) {
		// 加载失败时改用备用主机重新加载
		if (imageUrl.startsWith("http://zz.books.example")) {
			imageUrl = imageUrl.replaceFirst("http://zz.books.example",
					"http://www.books.example");
			ImageLoader.load(imageView, adapter.loadingResId, cacheKey, imageUrl, new ImageLoadCallback(this));
		}
	}

}
