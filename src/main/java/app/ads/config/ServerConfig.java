/*
 * Keeps the app's server-sent settings and its local score state in shared static fields,
 * persisted per package in a properties file at AdFilePaths.getNestedPath. load fills the fields
 * from that file; save writes every field back, which also refreshes the file's modification time
 * that load checks before trusting the server settings. The getters for wId, djId and djKey reload
 * the file first and, when the value is empty, take it from AppConfig and save it. getOfferList
 * parses the offerAds JSON into OfferAd objects, and saveOffers records the package names of the
 * listed offers.
 */
package app.ads.config;

import android.content.Context;

import app.offer.ui.OfferAd;
import app.offer.ui.OfferAdItem;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.util.DateUtils;
import com.android.common.util.IoUtils;
import com.android.common.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfig {

    public static String configName = "ZZServerConfig";
    public static boolean loaded = false;
    public static boolean enabled = true;

    // 升级相关
    public static int forceUpgrade = -1;
    /**
     * -1 means no version is known, which isUpgradeAvailable treats as no upgrade; load and both
     * reset methods restore -1.
     */
    public static int versionCode = -1;
    public static String versionName = "";
    public static String versionDescription = "";
    public static String apkFilePath = "";
    public static String apkFileSize = "";
    public static int pushOpen = -1;
    public static String pushSecurityPackages = "";
    public static String pushAds = "";
    /**
     * The -1 default keeps isOfferAvailable false until the file supplies a positive value or
     * resetActiveDefaults sets 1.
     */
    public static int offerOpen = -1;
    /**
     * Raw JSON array text parsed by getOfferList; empty means no offers.
     */
    public static String offerAds = "";
    public static int activeNeedScore = 100; // 激活所需的积分

    public static int wvip = 0;
    public static int offerShowDetail = 0;
    public static int activeOpen = 0;

    public static String wId = "";
    public static String kId = "";
    public static int autoOpenApkTimeDiff = 24;

    public static String azKey = "";
    public static String azSecret = "";

    public static String djId = "";
    public static String djKey = "";

    /**
     * This field and the ones after it are local state: load reads them whatever the file's age,
     * and neither reset method touches them.
     */
    public static int haveSpendScore = 0;
    public static String closeAdDateBegin = "";
    public static String closeAdDateEnd = "";
    public static int activeFinish = 0;

    public static int localTotalScore = 0; // 本地保存的积分数
    public static int serverTotalScore = 0; // 服务器端的积分数
    public static String wPackageNameMerge = ""; // 积分墙广告标识串，逗号分隔

    /**
     * 重置本地配置信息为默认
     */
    public static void resetDefaults() {
        // Covers exactly the server fields that load reads only from a recent file; it does not
        // save, so the file keeps its old values until save runs.
        forceUpgrade = -1;
        versionCode = -1;
        versionName = "";
        versionDescription = "";
        apkFilePath = "";
        apkFileSize = "";
        pushOpen = -1;
        pushSecurityPackages = "";
        pushAds = "";
        offerOpen = -1;
        offerAds = "";
        activeNeedScore = 100;
        wvip = 0;
        offerShowDetail = 0;
        activeOpen = 0;
        wId = "";
        kId = "";
        autoOpenApkTimeDiff = 24;
        azKey = "";
        azSecret = "";
        djId = "";
        djKey = "";
    }

    /**
     * 加载本地配置文件信息
     *
     * @param context
     */
    public static void load(Context context) {
        Properties props = new Properties();
        String filePath = AdFilePaths.getNestedPath(context, context.getPackageName(), ".ZZServerConfig.properties");
        FileInputStream in = null;
        try {
            // If the file does not exist, the FileInputStream constructor below throws
            // FileNotFoundException; the IOException catch then returns with every field
            // unchanged, so in-memory server values are kept rather than reset.
            boolean isLoadLocal = false;
            in = new FileInputStream(filePath);
            props.load(in);
            // 根据配置文件的修改时间（48小时）决定是否使用其中保存的服务器配置
            if (null != filePath && 0 != filePath.length()) {
                File file = new File(filePath);
                if (file.exists()) {
                    long millis = new File(filePath).lastModified();
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    calendar.setTimeInMillis(millis);
                    // The modification time is turned into a formatted string because
                    // isWithinHours is called with a date string and an hour count; since save
                    // rewrites the file, any save restarts this age window.
                    String createDate = df.format(calendar.getTime());
                    isLoadLocal = DateUtils.isWithinHours(createDate, 48);
                }
            }
            // When the age check fails, resetDefaults clears the server settings instead of
            // reading them, but the local fields below are still read from the same file, so
            // scores survive an expired file.
            if (isLoadLocal) {
                // Each numeric key passes through Integer.parseInt; a non-numeric value throws
                // NumberFormatException, which escapes the IOException catch and leaves the fields
                // parsed before it already assigned.
                forceUpgrade = Integer.parseInt(props.getProperty(
                        "forceUpgrade", String.valueOf(forceUpgrade)));
                versionCode = Integer.parseInt(props.getProperty(
                        "versionCode", String.valueOf(versionCode)));
                versionName = props.getProperty("versionName", versionName);
                versionDescription = props.getProperty(
                        "versionDescription", versionDescription);
                apkFilePath = props.getProperty("apkFilePath", apkFilePath);
                apkFileSize = props.getProperty("apkFileSize", apkFileSize);
                pushOpen = Integer.parseInt(props.getProperty("isPushOpen", String.valueOf(pushOpen)));
                pushSecurityPackages = props.getProperty("pushSecurityPackages", pushSecurityPackages);
                pushAds = props.getProperty("pushAds", pushAds);
                offerOpen = Integer.parseInt(props.getProperty("isOfferOpen", String.valueOf(offerOpen)));
                offerAds = props.getProperty("offerAds", offerAds);
                activeNeedScore = Integer.parseInt(props.getProperty("activeNeedScore", String.valueOf(activeNeedScore)));
                wvip = Integer.parseInt(props.getProperty("isWVIP", String.valueOf(wvip)));
                offerShowDetail = Integer.parseInt(props.getProperty("isOfferShowDetail", String.valueOf(offerShowDetail)));
                activeOpen = Integer.parseInt(props.getProperty("isActiveOpen", String.valueOf(activeOpen)));
                wId = props.getProperty("w_id", wId);
                kId = props.getProperty("k_id", kId);
                autoOpenApkTimeDiff = Integer.parseInt(props.getProperty("autoOpenApkTimeDiff", String.valueOf(autoOpenApkTimeDiff)));
                azKey = props.getProperty("az_key", azKey);
                azSecret = props.getProperty("az_miyao", azSecret);
                djId = props.getProperty("dj_id", djId);
                djKey = props.getProperty("dj_key", djKey);
            } else {
                resetDefaults();
            }
            haveSpendScore = Integer.parseInt(props.getProperty("haveSpendScore", String.valueOf(haveSpendScore)));
            closeAdDateBegin = props.getProperty("closeAdDateBegin", closeAdDateBegin);
            closeAdDateEnd = props.getProperty("closeAdDateEnd", closeAdDateEnd);
            activeFinish = Integer.parseInt(props.getProperty("isActiveFinish", String.valueOf(activeFinish)));
            localTotalScore = Integer.parseInt(props.getProperty("localTotalScore", String.valueOf(localTotalScore)));
            serverTotalScore = Integer.parseInt(props.getProperty("serverTotalScore", String.valueOf(serverTotalScore)));
            wPackageNameMerge = props.getProperty("wPackageNameMerge", wPackageNameMerge);
        } catch (IOException ex) {
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * 保存本地配置信息
     *
     * @param context
     */
    public static void save(Context context) {
        // Writes every field, server settings and local state alike, so saving after a reset
        // stores the default values over what the server sent, and the new modification time
        // restarts the age check in load.
        Properties props = new Properties();
        props.setProperty("forceUpgrade", String.valueOf(forceUpgrade));
        props.setProperty("versionCode", String.valueOf(versionCode));
        props.setProperty("versionName", versionName);
        props.setProperty("versionDescription", versionDescription);
        props.setProperty("apkFilePath", apkFilePath);
        props.setProperty("apkFileSize", apkFileSize);
        props.setProperty("isPushOpen", String.valueOf(pushOpen));
        props.setProperty("pushSecurityPackages", pushSecurityPackages);
        props.setProperty("pushAds", pushAds);
        props.setProperty("isOfferOpen", String.valueOf(offerOpen));
        props.setProperty("offerAds", offerAds);
        props.setProperty("activeNeedScore", String.valueOf(activeNeedScore));
        props.setProperty("isWVIP", String.valueOf(wvip));
        props.setProperty("isOfferShowDetail", String.valueOf(offerShowDetail));
        props.setProperty("isActiveOpen", String.valueOf(activeOpen));
        props.setProperty("w_id", wId);
        props.setProperty("k_id", kId);
        props.setProperty("autoOpenApkTimeDiff", String.valueOf(autoOpenApkTimeDiff));
        props.setProperty("az_key", azKey);
        props.setProperty("az_miyao", azSecret);
        props.setProperty("dj_id", djId);
        props.setProperty("dj_key", djKey);
        props.setProperty("haveSpendScore", String.valueOf(haveSpendScore));
        props.setProperty("closeAdDateBegin", closeAdDateBegin);
        props.setProperty("closeAdDateEnd", closeAdDateEnd);
        props.setProperty("isActiveFinish", String.valueOf(activeFinish));
        props.setProperty("localTotalScore", String.valueOf(localTotalScore));
        props.setProperty("serverTotalScore", String.valueOf(serverTotalScore));
        props.setProperty("wPackageNameMerge", String.valueOf(wPackageNameMerge));
        String filePath = AdFilePaths.getNestedPath(context, context.getPackageName(), ".ZZServerConfig.properties");
        FileOutputStream out = null;
        try {
            // Opening the stream replaces the old file; any exception is only printed and not
            // rethrown, so callers cannot tell whether the write succeeded.
            out = new FileOutputStream(filePath);
            props.store(out, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 积分墙是否可用
     *
     * @return 可用则返回true，否则返回false
     */
    public static boolean isOfferAvailable() {
        // Example: offerOpen 1 with haveSpendScore 0 and activeFinish 0 gives true; haveSpendScore
        // 5 or activeFinish 1 gives false even while offerOpen stays positive.
        return haveSpendScore <= 0 && activeFinish <= 0 && offerOpen > 0;
    }

    /**
     * 升级是否可用
     *
     * @param context
     * @return 可用则返回true，否则返回false
     */
    public static boolean isUpgradeAvailable(Context context) {
        // Example: a loaded versionCode of 12 against an installed code of 10 gives true; the -1
        // default gives false because the first check fails.
        if (versionCode != -1 && versionCode > AppInfoHelper.getVersionCode(context)) {
            return true;
        }
        return false;
    }

    /**
     * 获取wId
     *
     * @param context
     */
    public static String getWId(Context context) {
        // load runs first and overwrites unsaved in-memory changes to every field it reads, so
        // callers must save before calling this; a missing file leaves the fields as they are.
        load(context);
        if (null == wId || 0 == wId.length()) {
            // The AppConfig value is saved at once, which rewrites the whole file and restarts its
            // age window.
            wId = AppConfig.getWId();
            save(context);
        }
        return wId;
    }

    /**
     * 获取积分墙的列表
     *
     * @return
     */
    public static List getOfferList() {
        // Returns null, not an empty list, when offerAds is empty, holds an empty array or fails
        // to parse; it reads the in-memory field and does not call load.
        List list = null;
        if (null != offerAds && 0 != offerAds.length()) {
            LogUtils.d(configName, "-----------------------------offerAds=" + offerAds);
            JSONArray array;
            try {
                array = new JSONArray(offerAds);
                if (array.length() > 0) {
                    list = new ArrayList();
                    JSONObject obj;
                    OfferAd offer;
                    for (int i = 0; i < array.length(); i++) {
                        // Every key except ao is required: a missing one throws JSONException,
                        // which drops the offers already built and returns null.
                        obj = array.getJSONObject(i);
                        offer = new OfferAd();
                        offer.setId(obj.getString("id"));
                        offer.setCodecKey(obj.getString("bu"));
                        offer.setPackageName(obj.getString("pn"));
                        offer.setTitle(obj.getString("ti"));
                        offer.setIntro(obj.getString("in"));
                        offer.setDescription(obj.getString("de"));
                        offer.setIconUrl(obj.getString("ifn"));
                        offer.setScore(obj.getInt("sc"));
                        offer.setVersion(obj.getString("av"));
                        offer.setProvider(obj.getString("pr"));
                        offer.setApkUrl(obj.getString("afn"));
                        offer.setApkFileSize(obj.getInt("afs"));
                        offer.setCategory(obj.getString("ar"));
                        offer.setButtonText(obj.getString("ac"));
                        offer.setScreenshotUrls(obj.getString("ifns"));
                        try {
                            // ao is optional; when it is absent or not an int the exception is
                            // swallowed and setAutoOpen is not called for that offer.
                            offer.setAutoOpen(obj.getInt("ao"));
                        } catch (Exception e) {
                        }
                        list.add(offer);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    /**
     * 获取dj_id
     *
     * @param context
     * @return
     */
    public static String getDjId(Context context) {
        // Same reload, fallback and save sequence as getWId, using AppConfig.getDjId.
        load(context);
        if (null == djId || 0 == djId.length()) {
            djId = AppConfig.getDjId();
            save(context);
        }
        return djId;
    }

    /**
     * 获取dj_key
     *
     * @param context
     * @return
     */
    public static String getDjKey(Context context) {
        // Same sequence for djKey; calling getDjId and then this reloads the file twice.
        load(context);
        if (null == djKey || 0 == djKey.length()) {
            djKey = AppConfig.getDjKey();
            save(context);
        }
        return djKey;
    }

    /**
     * 保存积分墙广告列表的标识串
     *
     * @param context
     * @param appList
     */
    public static void saveOffers(Context context, List appList) {
        if (null != appList && !appList.isEmpty()) {
            int size = appList.size();
            StringBuffer sb = new StringBuffer();
            // Only item types 0 and 1 contribute; each item must be an OfferAdItem, or the cast
            // throws ClassCastException.
            for (int i = 0; i < size; i++) {
                OfferAdItem item = (OfferAdItem) appList.get(i);
                if (item.getType() == 0) {
                    // Example: a type 0 offer for a.b and a type 1 source for c.d give a.b,c.d,
                    // with a trailing comma.
                    sb.append(item.getOffer().getPackageName());
                    sb.append(",");
                } else if (item.getType() == 1) {
                    sb.append(item.getAdSource().getPackageName());
                    sb.append(",");
                }
            }
            wPackageNameMerge = sb.toString();
        } else {
            // A null or empty list clears the stored string, and the file is saved in either case.
            wPackageNameMerge = "";
        }
        save(context);
    }

    /**
     * 重置为开启积分墙和激活的默认配置
     */
    public static void resetActiveDefaults() {
        // Differs from resetDefaults only in setting offerOpen, wvip and activeOpen to 1, so
        // isOfferAvailable becomes true once haveSpendScore and activeFinish are not positive; it
        // neither saves nor touches the local score fields.
        forceUpgrade = -1;
        versionCode = -1;
        versionName = "";
        versionDescription = "";
        apkFilePath = "";
        apkFileSize = "";
        pushOpen = -1;
        pushSecurityPackages = "";
        pushAds = "";
        offerOpen = 1; // 开启
        offerAds = "";
        activeNeedScore = 100;
        wvip = 1;
        offerShowDetail = 0;
        activeOpen = 1;
        wId = "";
        kId = "";
        autoOpenApkTimeDiff = 24;
        azKey = "";
        azSecret = "";
        djId = "";
        djKey = "";
    }
}
