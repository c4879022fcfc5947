/*
 * Score callback that writes server replies into ServerConfig, loading it first so its other saved
 * fields are kept. onProgress replaces the server total. onProgressUpdate also subtracts the
 * confirmed score from the local total, so a local 15 with a score of 5 leaves 10.
 */
package app.offer.ui;

import app.ads.ProgressCallback;
import app.ads.config.ServerConfig;

final class ScoreListenerImpl implements ProgressCallback {
    final OfferScoreManager manager;

    ScoreListenerImpl(OfferScoreManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onProgress(int serverTotalScore) {
        ServerConfig.load(this.manager.getContext());
        ServerConfig.serverTotalScore = serverTotalScore;
        ServerConfig.save(this.manager.getContext());
    }

    @Override
    public final void onProgressUpdate(int score, int serverTotalScore) {
        ServerConfig.load(this.manager.getContext());
        ServerConfig.localTotalScore -= score;
        ServerConfig.serverTotalScore = serverTotalScore;
        ServerConfig.save(this.manager.getContext());
    }
}
