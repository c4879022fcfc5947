/*
 * Runnable that reads the user's total score from the offer server and hands it to the manager's
 * scoreListener. The GET query carries the app name, market code and getImei value. A JSON reply
 * with "flag" true passes "totalScore", or 0 if absent, to onProgress, and ScoreListenerImpl
 * stores it as ServerConfig.serverTotalScore.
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

final class FetchScoreTask implements Runnable {
    final OfferScoreManager manager;

    FetchScoreTask(OfferScoreManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        String url = "http://www.offers.example/android/getAppOfferScore.do?appNameEn=" + AppInfoHelper.getAppNameEn(this.manager.getContext()) + "&marketCode=" + AppConfig.getMarketCode() + "&imei=" + SystemHelper.getImei(this.manager.getContext(), LocalConfig.adUserId);
        LogUtils.d(OfferScoreManager.TAG, "url=" + url);
        String json = HttpHelper.get(url);
        LogUtils.d(OfferScoreManager.TAG, "adjson" + json);
        // A null or empty reply, a false or missing flag and a JSON parse error all end without
        // calling the listener.
        if (json != null && json.length() > 0) {
            try {
                JSONObject jo = new JSONObject(json);
                if (jo.optBoolean("flag", false)) {
                    this.manager.scoreListener.onProgress(jo.optInt("totalScore", 0));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ProgressCallback listener = this.manager.scoreListener;
        String message = OfferScoreManager.fallbackMessage;
    }
}
