/*
 * Click handler for one indicator dot. It moves the detail view's pager to the page index fixed
 * when the listener was built.
 */
package app.offer.ui;

import android.view.View;

/**
 * 点击小点显示对应的截图.
 */
final class PointClickListener implements View.OnClickListener {
    private final OfferDetailView owner;
    private final int index;

    PointClickListener(OfferDetailView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        owner.viewPager.setCurrentItem(index);
    }
}
