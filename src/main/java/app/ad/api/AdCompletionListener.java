package app.ad.api;

import app.offer.ui.OfferListListener;

import sdk.offer.wall.api.WallListener;

/**
 * 广告请求监听（requestAds 后回调）.
 */
final class AdCompletionListener implements WallListener {
    final AdManager manager;

    private final OfferListListener callback;

    AdCompletionListener(AdManager manager, OfferListListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onFailed(int code) {
        // The SDK's failure code is passed unchanged as the argument of onScoreEarned.
        callback.onScoreEarned(code);
    }
}
