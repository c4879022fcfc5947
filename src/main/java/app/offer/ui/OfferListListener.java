package app.offer.ui;

public interface OfferListListener {
    void onStateChanged();

    void onActivate(int i);

    void onScoreEarned(int i);
}
