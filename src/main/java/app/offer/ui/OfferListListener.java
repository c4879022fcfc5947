/*
 * Events that OfferListView raises; OfferListCallback implements them by persisting state to
 * ServerConfig.
 */
package app.offer.ui;

public interface OfferListListener {
    void onStateChanged();

    void onActivate(int adId);

    void onScoreEarned(int score);
}
