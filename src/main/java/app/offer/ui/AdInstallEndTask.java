/*
 * Runnable that reports a finished install of one package to the offer server in a single GET
 * request. OfferScoreManager.reportAdInstallEnd hands it to SystemHelper.runInThread, and
 * PackageAddedReceiver calls that method. The query carries the package name, app name, market
 * code, the SystemHelper.getImei value, version code and Build.VERSION.SDK, and the reply is
 * ignored.
 */
package app.offer.ui;

import android.os.Build;

import app.ads.config.AppConfig;
import app.ads.config.LocalConfig;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.SystemHelper;
import com.android.common.util.HttpHelper;

final class AdInstallEndTask implements Runnable {
    final OfferScoreManager manager;
    private final String packageName;

    AdInstallEndTask(OfferScoreManager manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        HttpHelper.get("http://www.offers.example/android/adInstallEnd.do?packageName=" + this.packageName + "&appNameEn=" + AppInfoHelper.getAppNameEn(this.manager.getContext()) + "&marketCode=" + AppConfig.getMarketCode() + "&imei=" + SystemHelper.getImei(this.manager.getContext(), LocalConfig.adUserId) + "&versionCode=" + AppInfoHelper.getVersionCode(this.manager.getContext()) + "&sdk=" + Build.VERSION.SDK);
    }
}
