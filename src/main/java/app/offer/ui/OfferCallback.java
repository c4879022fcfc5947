/*
 * Single-method callback that OfferLauncher calls instead of opening the offer list.
 */
package app.offer.ui;

public interface OfferCallback {
    void onFinished();
}
