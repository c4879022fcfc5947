/*
 * Pages through an ad's screenshots in the detail view's ViewPager. The page views come prebuilt
 * from owner.pagerImageViews, and the screenshot URLs come from taskAd.getTags(), matched by
 * index. Each page's image is cached under a per-ad path and shown through this adapter's own
 * onImageLoaded callback.
 */
package app.offer.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ad.api.AdInfo;
import app.ads.config.AdFilePaths;

import com.android.common.android.util.ImageLoader;
import com.android.common.android.util.OnImageLoadListener;
import com.android.common.util.UrlUtil;

/**
 * 详情界面的截图翻页, 每页显示taskAd.getTags()中的一张截图.
 */
final class OfferPagerAdapter extends PagerAdapter implements OnImageLoadListener {
    private final OfferDetailView owner;
    private final Context context;
    private final AdInfo taskAd;

    OfferPagerAdapter(OfferDetailView owner, Context context, AdInfo taskAd) {
        this.owner = owner;
        this.context = context;
        this.taskAd = taskAd;
    }

    @Override
    public int getCount() {
        // The count comes from the view list, not the tags array. A tags array shorter than the
        // list makes instantiateItem throw ArrayIndexOutOfBoundsException.
        return owner.pagerImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) owner.pagerImageViews.get(position);
        container.addView(imageView);
        String url = taskAd.getTags()[position];
        // The cache file is named after the URL's file name. Two screenshots of one ad that share
        // a file name therefore share one cached file.
        String path = AdFilePaths.getNestedPath(context, taskAd.getId(), UrlUtil.getFileName(url));
        // Sets the view to the fixed pager size first. A file already on disk calls back at once;
        // otherwise the callback comes on the main thread after the download.
        ImageLoader.load(imageView, owner.VIEW_PAGER_WIDTH, owner.VIEW_PAGER_HEIGHT, path, url, this);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onImageLoaded(ImageView imageView, String filePath) {
        imageView.setImageBitmap(ImageLoader.loadBitmap(filePath));
    }

    /**
     * A failed download leaves the page view showing whatever it had before.
     */
    @Override
    public void onImageLoadFailed(ImageView imageView, String imageUrl) {
    }
}
