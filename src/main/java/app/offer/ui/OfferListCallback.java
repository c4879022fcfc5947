/*
 * Connects OfferListView events to the saved ServerConfig state and the ad manager. onScoreEarned
 * reloads ServerConfig, adds the score to the local total, counts one finished activation and
 * saves. It then signals completion to the list handler and sends the score to the server with ad
 * id 1. Once the server confirms, ScoreListenerImpl subtracts that amount from the local total
 * again.
 */
package app.offer.ui;

import android.os.Message;

import app.ad.api.AdManager;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;

final class OfferListCallback implements OfferListListener {
    final OfferListView owner;

    OfferListCallback(OfferListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivate(int adId) {
        // Ids of 0 or below are ignored.
        if (adId > 0) {
            AdManager.getInstance(this.owner.getActivity(), ServerConfig.getWId(this.owner.getContext()), AppConfig.getMarketCode()).activateAd(this.owner.getContext(), adId, this.owner.iOffersNotifier);
        }
    }

    @Override
    public final void onStateChanged() {
        ServerConfig.save(this.owner.getContext());
    }

    @Override
    public final void onScoreEarned(int score) {
        ServerConfig.load(this.owner.getContext());
        ServerConfig.localTotalScore += score;
        ServerConfig.activeFinish++;
        ServerConfig.save(this.owner.getContext());
        Message msg = new Message();
        // task finished: notify and close the list
        msg.what = 101;
        this.owner.offerListViewHandler.sendMessage(msg);
        OfferScoreManager.getInstance(this.owner.getContext()).addScoreToServer(score, 1);
    }
}
