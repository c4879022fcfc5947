package app.ad.api;

import app.offer.ui.OfferListListener;

import sdk.offer.wall.api.WallListener;

/**
 * 广告点击监听（activateAd 后回调）.
 */
final class AdPointListener implements WallListener {

    final AdManager manager;
    private final OfferListListener callback;
    private final int adId;

    AdPointListener(AdManager manager, OfferListListener callback, int adId) {
        this.manager = manager;
        this.callback = callback;
        this.adId = adId;
    }

    @Override
    public final void onFinished() {
        // Successful activation is reported through onStateChanged.
        callback.onStateChanged();
    }

    @Override
    public final void onFailed(int code) {
        // The SDK code is not passed on; the listener receives the adId given to activateAd.
        callback.onActivate(adId);
    }
}
