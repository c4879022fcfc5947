/*
 * Runnable that tells the offer server the offer tip was opened, in one GET request whose reply is
 * ignored. It sends the app name, market code, getImei value and version code, but unlike the ad
 * report tasks no package name or SDK level.
 */
package app.offer.ui;

import app.ads.config.AppConfig;
import app.ads.config.LocalConfig;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.SystemHelper;
import com.android.common.util.HttpHelper;

final class OfferTipOpenTask implements Runnable {
    final OfferScoreManager manager;

    OfferTipOpenTask(OfferScoreManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        HttpHelper.get("http://www.offers.example/android/appOfferOpenOfferTip.do?appNameEn=" + AppInfoHelper.getAppNameEn(this.manager.getContext()) + "&marketCode=" + AppConfig.getMarketCode() + "&imei=" + SystemHelper.getImei(this.manager.getContext(), LocalConfig.adUserId) + "&versionCode=" + AppInfoHelper.getVersionCode(this.manager.getContext()));
    }
}
