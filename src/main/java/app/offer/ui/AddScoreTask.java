/*
 * Runnable that asks the offer server to credit a score for an ad and passes a confirmed credit to
 * the manager's scoreListener. The GET query carries the app name, market code, the getImei value,
 * the score and the ad id, and the reply is parsed as JSON.
 */
package app.offer.ui;

import app.ads.ProgressCallback;
import app.ads.config.AppConfig;
import app.ads.config.LocalConfig;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.SystemHelper;
import com.android.common.util.HttpHelper;
import com.android.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AddScoreTask implements Runnable {
    final OfferScoreManager manager;
    private final int adId;
    private final int score;

    AddScoreTask(OfferScoreManager manager, int score, int adId) {
        this.manager = manager;
        this.score = score;
        this.adId = adId;
    }

    @Override
    public final void run() {
        String url = "http://www.offers.example/android/addAppOfferScore.do?appNameEn=" + AppInfoHelper.getAppNameEn(this.manager.getContext()) + "&marketCode=" + AppConfig.getMarketCode() + "&imei=" + SystemHelper.getImei(this.manager.getContext(), LocalConfig.adUserId) + "&score=" + this.score + "&adId=" + this.adId;
        LogUtils.d(OfferScoreManager.TAG, "url=" + url);
        String json = HttpHelper.get(url);
        LogUtils.d(OfferScoreManager.TAG, "adjson" + json);
        // A null or empty reply, a missing or false "flag" and a JSON parse error all skip the
        // listener.
        if (json != null && json.length() > 0) {
            try {
                JSONObject jo = new JSONObject(json);
                if (jo.optBoolean("flag", false)) {
                    // totalScore defaults to 0 when absent. ScoreListenerImpl then takes the
                    // credited score off the local total, so a local 30 with a score of 10 leaves
                    // 20.
                    this.manager.scoreListener.onProgressUpdate(this.score, jo.optInt("totalScore", 0));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ProgressCallback listener = this.manager.scoreListener;
        int id = this.adId;
        int earned = this.score;
        String message = OfferScoreManager.fallbackMessage;
    }
}
