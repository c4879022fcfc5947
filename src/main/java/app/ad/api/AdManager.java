/*
 * Wraps the WallSdk singleton. One AdManager is created lazily, and creating it initializes the
 * SDK and sets its data file name. Most operations are static and call
 * WallSdk.getInstance(context) directly. loadAds blocks while it polls the SDK for ads, drops
 * those already installed and puts install tasks first. activateAd and requestAds give the SDK
 * listener objects that pass results on to an OfferListListener.
 */
package app.ad.api;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.ads.config.ServerConfig;
import app.offer.ui.OfferListListener;
import app.offer.cache.PackageFileNames;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.util.LogUtils;

import sdk.offer.wall.api.WallAd;
import sdk.offer.wall.api.WallSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理类.
 */
public final class AdManager {

    /**
     * Created by the first getInstance call and returned unchanged by every later call.
     */
    private static AdManager instance = null;

    /**
     * 私有构造，只限制类内调用.
     *
     * @param context    上下文
     * @param publisher  开发者名称
     * @param secureCode 密钥
     */
    private AdManager(Context context, String publisher, String secureCode) {
        WallSdk.init(publisher, secureCode, context);
        WallSdk.getInstance(context).setDataFileName(PackageFileNames.getFileNameW(context));
    }

    /**
     * 返回一个AdManager类的实例.
     *
     * @param context    上下文
     * @param publisher  开发者名称
     * @param secureCode 密钥
     */
    public static AdManager getInstance(Context context, String publisher, String secureCode) {

        // Only the first call's arguments take effect; later calls return the same instance even
        // if publisher or secureCode differ. A non-empty ServerConfig.wId replaces publisher.
        if (instance == null) {
            if (!TextUtils.isEmpty(ServerConfig.wId)) {
                instance = new AdManager(context, ServerConfig.wId, secureCode);
            } else {
                instance = new AdManager(context, publisher, secureCode);
            }


        }
        return instance;
    }


    /**
     * 将本地的AdInfo拷贝到新的列表并返回.
     *
     * @return 广告任务列表
     */
    public static List loadAds(Context context) {
        // Blocks the calling thread. It polls once a second and returns null when the twelfth
        // retry, about 12 seconds in, still finds no ads. An interrupt is printed and polling goes
        // on.
        List wallAds = WallSdk.getInstance(context).getAdList();
        int count = 0;
        while (wallAds == null || wallAds.isEmpty()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            wallAds = WallSdk.getInstance(context).getAdList();
            // count++ compares the old value, so a list that becomes non-empty at any poll ends
            // the loop normally instead of returning null.
            if (count++ > 10 && (wallAds == null || wallAds.isEmpty())) {
                return null;
            }
        }

        List list = new ArrayList();
        List installTasks = new ArrayList();
        List openTasks = new ArrayList();
        if (wallAds != null && !wallAds.isEmpty()) {
            for (int i = 0, j = wallAds.size(); i < j; i++) {
                WallAd task = (WallAd) wallAds.get(i);

                // 过滤已经安装的任务
                if (AppInfoHelper.isInstalled(context, task.getPackageName())) {
                    continue;
                }
                LogUtils.d("TaskW", " adName=" + task.getAdName()
                        + " action=" + task.getAction()
                        + " points=" + task.getPoints());
                // Each group keeps the SDK's order; any action other than exactly "安装" goes to
                // openTasks, and a null action throws here.
                if (task.getAction().equals("安装")) {
                    installTasks.add(task);
                } else {
                    openTasks.add(task);
                }
            }
        }

        // Install tasks come first, e.g. SDK order [open A, install B, open C] gives [B, A, C].
        list.addAll(installTasks);
        list.addAll(openTasks);
        return list;
    }

    /**
     * 删除广告.
     *
     * @param adId 广告ID
     */
    public static void removeAd(Context context, String adId) {
        WallSdk.getInstance(context).removeAd(adId);
    }

    /**
     * 调用finalize().
     */
    public static void clear(Context context) {
        // Besides finalizing the SDK, empties the stored merged package name and saves
        // ServerConfig.
        WallSdk.getInstance(context).finalize();
        ServerConfig.wPackageNameMerge = "";
        ServerConfig.save(context);
    }

    /**
     * sdk暂停，暂定所有应用.
     */
    public static void pause(Context context) {
        WallSdk.getInstance(context).pause();
    }

    /**
     * 恢复在暂定前所有的应用.
     */
    public static void start(Context context) {
        WallSdk.getInstance(context).resumeApps(context);
    }

    /**
     * 调用SDK中的stopApps.
     */
    public static void stop(Context context) {
        WallSdk.getInstance(context).stopApps(context);
    }

    /**
     * 获取SDK的dialog.
     */
    public static Dialog getDialog(Context context) {
        return WallSdk.getInstance(context).getDialog();
    }

    /**
     * 激活广告.
     */
    public final void activateAd(Context context, int adId, OfferListListener listener) {
        // The listener keeps adId so a failed activation can report which ad it was.
        WallSdk.getInstance(context).activate(adId, new AdPointListener(this, listener,
                        adId)
        );
    }

    /**
     * 开始推荐广告请求.
     */
    public final void requestAds(Context context, OfferListListener listener) {
        // The returned instance is not used; the AdCompletionListener is registered through the
        // static setListener.
        WallSdk.getInstance(context);
        WallSdk.setListener(new AdCompletionListener(this, listener));
    }

}
