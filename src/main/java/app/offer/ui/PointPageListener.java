/*
 * Keeps the page indicators of OfferDetailView in step with its ViewPager. When a page is
 * selected, the indicator at that index shows star_on and every other one shows star_off.
 */
package app.offer.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

final class PointPageListener implements ViewPager.OnPageChangeListener {

    PointPageListener(OfferDetailView aOfferDetailView) {
        super();
        owner = aOfferDetailView;
    }

    private final OfferDetailView owner;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        // A null or empty indicator list is ignored. An index beyond the list leaves every
        // indicator off.
        if (null == owner.pointImageViews || owner.pointImageViews.isEmpty()) {
            return;
        }
        int size = owner.pointImageViews.size();
        for (int i = 0; i < size; i++) {
            ((ImageView) owner.pointImageViews.get(i)).setBackgroundResource(android.R.drawable.star_on);
            if (index != i) {
                ((ImageView) owner.pointImageViews.get(i)).setBackgroundResource(android.R.drawable.star_off);
            }
        }
    }

}
