/*
 * Hosts the built-in offer wall screen. onCreate loads wall ads from AdManager and offers from
 * ServerConfig, merges them into the list behind OfferListAdapter, builds a title bar over the
 * list and registers a package-install receiver. The follow-up steps for a downloaded ad are keyed
 * by ad id through its data file. installApk launches the package installer and records a pending
 * install. openApk launches the app, credits its points locally and on the server, and marks the
 * record as opened.
 */
package app.offer.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import sdk.offer.wall.api.WallAd;
import app.ad.api.AdInfo;
import app.ad.api.AdManager;
import app.ad.db.manager.AdInstallManager;
import app.ad.db.model.AdInstallInfo;
import app.ads.config.AdFilePaths;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;
import app.ads.core.view.BaseLinearLayout;
import app.offer.cache.OfferUrlPicker;
import com.android.common.android.util.AppInfoHelper;
import com.android.common.util.DateUtils;
import com.android.common.util.FileUtil;
import com.android.common.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序内部积分墙列表(用内置的程序积分墙)
 */
public class OfferListView extends BaseLinearLayout {

    private static final String tag = OfferListView.class.getSimpleName();

    /**
     * 应用名
     */
    private String appName;

    /**
     * 显示在前置上边框的文字
     */
    private TextView titleText;

    /**
     * 显示的列表
     */
    private ListView listView;

    /**
     * 列表对应的适配器
     */
    private OfferListAdapter offerListAdapter;

    /**
     * 获取列表的初始化数据
     */
    List oAdBeans;

    /**
     * Offers广告信息的点击弹出对话框
     */
    private OfferDetailDialog offerDetailDialog;

    /**
     * 积分墙广告信息
     */
    private List offerAds;

    /**
     * 从广告联盟等获取的积分墙广告列表
     */
    private List wallAds;

    OfferListListener iOffersNotifier;

    /**
     * 接收安装完成方法消息
     */
    private PackageAddedReceiver oInstallReceiver;

    /**
     * Shared by the adapter, the detail dialog and openApk, which sends it code 101 after
     * crediting points.
     */
    OfferListHandler offerListViewHandler;

    /**
     * 构造函数
     * @param activity 活动
     * @param intent 意图
     */
    public OfferListView(Activity activity, Intent intent) {
        // All building is deferred to onCreate; the constructor only passes its arguments to the
        // base view.
        super(activity, intent);
    }

    /**
     * 根据广告联盟的广告添加广告信息(发布模式下去掉已安装的)
     * @param aAdBeans 要添加的列表
     * @param srcAds 输入数据
     */
    private void addWallAds(List aAdBeans, List srcAds) {
        // Null or empty input adds nothing. In release mode, ads whose package is already
        // installed are skipped; otherwise each ad is kept in input order.
        if (null == srcAds || srcAds.isEmpty()) {
            return;
        }
        int size = srcAds.size();
        for (int i = 0; i < size; i++) {
            WallAd wallAd = (WallAd) srcAds.get(i);
            if (AppConfig.isRelease()) {
                if (!AppInfoHelper.isInstalled(getContext(), wallAd.getPackageName())) {
                    aAdBeans.add(new OfferAdItem(wallAd));
                }
            } else {
                aAdBeans.add(new OfferAdItem(wallAd));
            }
        }
    }

    /**
     * 根据积分墙广告添加广告信息(发布模式下去掉已安装的)
     * @param aAdBeans 要添加的列表
     * @param srcAds 输入数据
     */
    private void addOfferAds(List aAdBeans, List srcAds) {
        // Applies the same release-mode filtering as addWallAds, but to OfferAd entries.
        if (null == srcAds || srcAds.isEmpty()) {
            return;
        }
        int size = srcAds.size();
        for (int i = 0; i < size; i++) {
            OfferAd offerAd = (OfferAd) srcAds.get(i);
            if (AppConfig.isRelease()) {
                if (!AppInfoHelper.isInstalled(getContext(), offerAd.getPackageName())) {
                    aAdBeans.add(new OfferAdItem(offerAd));
                }
            } else {
                aAdBeans.add(new OfferAdItem(offerAd));
            }
        }
    }

    /**
     * 根据包名从积分墙广告里取广告
     * @param aPackageName 包名
     * @return OfferAd
     */
    final OfferAd getOfferAdByPackageNameInOfferAds(String aPackageName) {
        // Scans linearly and returns the first offer whose package name equals the argument. It
        // returns null for a null name, a missing or empty offer list, or no match.
        if (null == offerAds || offerAds.isEmpty()) {
            return null;
        }
        for (int i = 0; i < offerAds.size(); i++) {
            OfferAd offerAd = (OfferAd) offerAds.get(i);
            if (null != aPackageName && aPackageName.equals(offerAd.getPackageName())) {
                return offerAd;
            }
        }
        return null;
    }

    /**
     * 构造下栏视图
     * @return 视图
     */
    private LinearLayout initBottom() {
        LinearLayout bottomView = new LinearLayout(getContext());
        bottomView.setOrientation(LinearLayout.VERTICAL);
        bottomView.setGravity(Gravity.CENTER);
        // 列表
        listView = new ListView(getContext());
        // The adapter receives the oAdBeans list object itself. refreshData only notifies the
        // adapter, so list changes must be made to that same object.
        offerListAdapter = new OfferListAdapter(getActivity(), oAdBeans, offerListViewHandler);
        listView.setBackgroundDrawable(OfferListAdapter.getDrawableOfferListSelector());
        listView.setAdapter(offerListAdapter);
        listView.setSelection(0);
        // Row taps go to OfferItemClickListener. The action button inside each row has its own
        // listener and is non-focusable, so both kinds of tap work.
        listView.setOnItemClickListener(new OfferItemClickListener(this));
        bottomView.addView(listView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        return bottomView;
    }

    /**
     * 初始化数据
     * @return oAdBeans 列表
     */
    private List initOAdBeans() {
        List aAdBeans = new ArrayList();
        LogUtils.d(tag, "AppConfig.isRelease()=" + AppConfig.isRelease());
        // A positive wvip puts wall ads before offers; otherwise offers come first. With two of
        // each, wvip 1 gives W1 W2 O1 O2 and wvip 0 gives O1 O2 W1 W2.
        if (ServerConfig.wvip > 0) {
            addWallAds(aAdBeans, wallAds);
            addOfferAds(aAdBeans, offerAds);
        } else {
            addOfferAds(aAdBeans, offerAds);
            addWallAds(aAdBeans, wallAds);
        }
        return aAdBeans;
    }

    /**
     * 初始化上栏视图
     * @return 视图
     */
    private LinearLayout initTop() {
        LinearLayout topView = new LinearLayout(getContext());
        topView.setOrientation(LinearLayout.VERTICAL);
        topView.setGravity(Gravity.CENTER);
        topView.setBackgroundColor(Color.parseColor("#FF245ddb"));
        // 标题
        titleText = new TextView(getContext());
        // The tip text from AppConfig has its placeholder word appName replaced by the app's
        // label, so the appName field must be set before this runs.
        String title = AppConfig.getTaskTip().replace("appName", appName);
        titleText.setText(title);
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleText.setPadding(5, 2, 5, 2);
        titleText.setMaxLines(2);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        topView.addView(titleText, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        return topView;
    }

    /**
     * 关闭对话框
     */
    public void closeDialog() {
        // Cancels and forgets the current detail dialog; with none open, it does nothing.
        if (offerDetailDialog != null) {
            offerDetailDialog.cancel();
            offerDetailDialog = null;
        }
    }

    /**
     * 安装
     * @param adId 广告标识
     * @param apkPath 程序存放路径
     */
    public void installApk(String adId, String apkPath) {
        // Acts only when the ad's data file exists and reads back as an AdInfo; otherwise the call
        // does nothing.
        String dataPath = AdFilePaths.getDataFilePath(getContext(), adId);
        if (FileUtil.exists(dataPath)) {
            LogUtils.d(tag, "installApk----adId=" + adId);
            AdInfo taskAd = (AdInfo) FileUtil.readObject(dataPath);
            if (null != taskAd) {
                LogUtils.d(tag, "installApk----taskAd.getOpenTime()=" + taskAd.getOpenTime());
                // The first call stores apkPath in the ad's open-time field and saves the file.
                // Later calls keep that stored value and install from it rather than from the
                // apkPath argument.
                if (taskAd.getOpenTime() == null || taskAd.getOpenTime().length() == 0) {
                    taskAd.setOpenTime(apkPath);
                    FileUtil.writeObject(taskAd, dataPath);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(taskAd.getOpenTime())), "application/vnd.android.package-archive");
                getActivity().startActivity(intent);

                // The ad's name is used as the package key in the install store. A record is
                // inserted only when none exists, marked as not yet installed, with auto-open set
                // only for a positive category.
                AdInstallManager adInstallDBHelper = new AdInstallManager(getContext(), AdFilePaths.getAdDataPath(getContext()));
                AdInstallInfo adInstallInfo = adInstallDBHelper.findByPackageName(taskAd.getName());
                if (adInstallInfo == null) {
                    adInstallInfo = new AdInstallInfo();
                    adInstallInfo.setName(taskAd.getIconUrl());
                    adInstallInfo.setPackageName(taskAd.getName());
                    adInstallInfo.setHaveInstalled(0);
                    adInstallInfo.setInstallTime(null);
                    if (taskAd.getCategory() > 0) {
                        adInstallInfo.setNeedAutoOpen(1);
                    }
                    adInstallInfo.setLastOpenTime(null);
                    adInstallInfo.setOpenTimes(0);
                    adInstallDBHelper.insert(adInstallInfo);
                }
                adInstallDBHelper.createHelper();
            }
        }
    }

    @Override
    public void onCreate() {
        // Order matters below. The handler and notifier must exist before initBottom passes the
        // handler to the adapter. The ad lists must be loaded before initOAdBeans merges them.
        // appName must be resolved before initTop reads it.
        super.onCreate();
        offerListViewHandler = new OfferListHandler(this);
        iOffersNotifier = new OfferListCallback(this);
        AdManager.getInstance(getActivity(), ServerConfig.getWId(getContext()), AppConfig.getMarketCode());
        AdManager.pause(getActivity());
        AdManager.getInstance(getActivity(), ServerConfig.getWId(getContext()), AppConfig.getMarketCode());
        wallAds = AdManager.loadAds(getContext());
        offerAds = ServerConfig.getOfferList();
        oAdBeans = initOAdBeans();
        ServerConfig.saveOffers(getContext(), oAdBeans);
        appName = "本软件";
        // getIdentifier returns 0 when the app defines no app_name string, and then the default
        // label 本软件 stays.
        int stringId = getResources().getIdentifier("app_name", "string", getContext().getPackageName());
        if (0 != stringId) {
            appName = getResources().getString(stringId);
        }
        // 界面效果
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(0, 0, 0, 0);
        this.setGravity(Gravity.CENTER);
        this.addView(initTop(), new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        this.addView(initBottom(), new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT,1f));
        // 注册一个应用程序安装的receiver
        if (null == oInstallReceiver) {
            oInstallReceiver = new PackageAddedReceiver(this, (byte) 0);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addDataScheme("package");
            getContext().registerReceiver(oInstallReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != oInstallReceiver) {
            getContext().unregisterReceiver(oInstallReceiver);
            oInstallReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are requested again on every resume, and results come back through iOffersNotifier,
        // which onCreate must already have created.
        AdManager.getInstance(getActivity(), ServerConfig.getWId(getContext()), AppConfig.getMarketCode()).requestAds(getContext(),
                iOffersNotifier);
        OfferScoreManager.getInstance(getContext()).reportOfferTipOpened();
    }
    
    /**
     * 调用下载的程序
     * @param adId 广告标识
     */
    public void openApk(String adId) {
        // Uses the same data-file guard as installApk.
        String dataPath = AdFilePaths.getDataFilePath(getContext(), adId);
        if (FileUtil.exists(dataPath)) {
            AdInfo taskAd = (AdInfo) FileUtil.readObject(dataPath);
            if (null != taskAd) {
                // 打开程序
                if (taskAd.getName().equals("com.oupeng.mini.android")) {
                    OfferUrlPicker.openOuPeng(getActivity());
                } else {
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(taskAd.getName());
                    getActivity().startActivity(intent);
                }
                // 增加积分
                ServerConfig.load(getContext());
                // The configuration is reloaded first so the points and completion count are added
                // to the stored values. The totals are then saved before the server report.
                ServerConfig.localTotalScore += taskAd.getPoints();
                ServerConfig.activeFinish++;
                ServerConfig.save(getContext());
                // 把积分加到服务器
                OfferScoreManager.getInstance(getContext()).addScoreToServer(taskAd.getPoints(), 100);
                // Code 101 goes to offerListViewHandler once the points have been credited.
                Message message = new Message();
                message.what = 101;
                offerListViewHandler.sendMessage(message);
                AdInstallManager adInstallDBHelper = new AdInstallManager(getContext(), AdFilePaths.getAdDataPath(getContext()));
                AdInstallInfo adInstallInfo = adInstallDBHelper.findByPackageName(taskAd.getName());
                // Unlike installApk, an existing record is updated here. It is marked installed,
                // stamped with the current time as both install and last-open time, and its open
                // count is set to 1 rather than incremented.
                boolean hasExist = true;
                if (adInstallInfo == null) {
                    hasExist = false;
                    adInstallInfo = new AdInstallInfo();
                    adInstallInfo.setName(taskAd.getIconUrl());
                    adInstallInfo.setPackageName(taskAd.getName());
                }
                String nowTime = DateUtils.now();
                adInstallInfo.setHaveInstalled(1);
                adInstallInfo.setInstallTime(nowTime);
                if (taskAd.getCategory() > 0) {
                    adInstallInfo.setNeedAutoOpen(1);
                }
                adInstallInfo.setLastOpenTime(nowTime);
                adInstallInfo.setOpenTimes(1);
                if (hasExist) {
                    adInstallDBHelper.update(adInstallInfo);
                } else {
                    adInstallDBHelper.insert(adInstallInfo);
                }
                adInstallDBHelper.createHelper();
            }
        }
    }
    
    /**
     * 刷新数据
     */
    public void refreshData() {
        if (offerListAdapter != null) {
            offerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 显示对话框
     * @param adInfo 广告信息
     */
    public void showOfferDetailDialog(AdInfo adInfo) {
        closeDialog();
        // Any open dialog is closed first, so at most one detail dialog is held at a time.
        offerDetailDialog = new OfferDetailDialog(getActivity(), offerListViewHandler, adInfo);
        offerDetailDialog.show();
    }
}
