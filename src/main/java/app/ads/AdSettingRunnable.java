/*
 * Fetches ad settings from the server on whatever thread runs it, merges them into the static
 * fields of ServerConfig and saves them. The request carries the package name, market code, device
 * IMEI (or LocalConfig.adUserId when no IMEI is available) and version code. An empty or failed
 * response returns before ServerConfig is touched. A body that is not valid JSON is only printed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.ads.config.AppConfig;
import app.ads.config.LocalConfig;
import app.ads.config.ServerConfig;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.SystemHelper;
import com.android.common.util.HttpHelper;
import com.android.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器获取广告设置, 写入ServerConfig并保存; 获取失败时保留已保存的设置.
 */
final class AdSettingRunnable implements Runnable {
    private static final String TAG = "AdSettingRunnable";
    private final Context context;

    AdSettingRunnable(Activity activity) {
        // Keeps only the application context, so the runnable does not hold the Activity while the
        // request runs.
        this.context = activity.getApplicationContext();
    }

    @Override
    public final void run() {
        String json = HttpHelper.get("http://www.offers.example/android/getAdSettings.do?appNameEn=" + AppInfoHelper.getAppNameEn(context) + "&marketCode=" + AppConfig.getMarketCode() + "&imei=" + SystemHelper.getImei(context, LocalConfig.adUserId) + "&versionCode=" + AppInfoHelper.getVersionCode(context));
        LogUtils.d(TAG, "adSettings=" + json);
        // HttpHelper.get returns null on a non-200 reply or any IOException, so those cases end
        // here like an empty body.
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            // Parsing happens before load(), so an unparsable body throws before any ServerConfig
            // field changes.
            JSONObject jo = new JSONObject(json);
            // 本地字段(已消费积分、激活状态、积分)不由服务器设置, 先读回
            ServerConfig.load(context);
            // Each opt call falls back to the value just loaded, so a key missing from the reply
            // keeps its saved value instead of resetting to a type default.
            ServerConfig.forceUpgrade = jo.optInt("forceUpgrade", ServerConfig.forceUpgrade);
            ServerConfig.versionCode = jo.optInt("versionCode", ServerConfig.versionCode);
            ServerConfig.versionName = jo.optString("versionName", ServerConfig.versionName);
            ServerConfig.versionDescription = jo.optString("versionDescription", ServerConfig.versionDescription);
            ServerConfig.apkFilePath = jo.optString("apkFilePath", ServerConfig.apkFilePath);
            ServerConfig.apkFileSize = jo.optString("apkFileSize", ServerConfig.apkFileSize);
            ServerConfig.pushOpen = jo.optInt("isPushOpen", ServerConfig.pushOpen);
            ServerConfig.pushSecurityPackages = jo.optString("pushSecurityPackages", ServerConfig.pushSecurityPackages);
            ServerConfig.pushAds = jo.optString("pushAds", ServerConfig.pushAds);
            ServerConfig.offerOpen = jo.optInt("isOfferOpen", ServerConfig.offerOpen);
            ServerConfig.offerAds = jo.optString("offerAds", ServerConfig.offerAds);
            ServerConfig.activeNeedScore = jo.optInt("activeNeedScore", ServerConfig.activeNeedScore);
            ServerConfig.wvip = jo.optInt("isWVIP", ServerConfig.wvip);
            ServerConfig.offerShowDetail = jo.optInt("isOfferShowDetail", ServerConfig.offerShowDetail);
            ServerConfig.activeOpen = jo.optInt("isActiveOpen", ServerConfig.activeOpen);
            ServerConfig.wId = jo.optString("w_id", ServerConfig.wId);
            ServerConfig.kId = jo.optString("k_id", ServerConfig.kId);
            ServerConfig.autoOpenApkTimeDiff = jo.optInt("autoOpenApkTimeDiff", ServerConfig.autoOpenApkTimeDiff);
            ServerConfig.azKey = jo.optString("az_key", ServerConfig.azKey);
            // Several server keys differ from the field names (isWVIP, w_id, az_miyao and others),
            // so renaming either side means updating this mapping.
            ServerConfig.azSecret = jo.optString("az_miyao", ServerConfig.azSecret);
            ServerConfig.djId = jo.optString("dj_id", ServerConfig.djId);
            ServerConfig.djKey = jo.optString("dj_key", ServerConfig.djKey);
            // The opt calls above do not throw JSONException, so once parsing succeeds the save
            // always runs.
            ServerConfig.save(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
