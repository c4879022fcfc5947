/*
 * End-to-end tests of the offer flow against the local server. They cover fetching the ad settings
 * and showing the banner, and the start tile choosing between the offer wall, the category list
 * and a no-network toast. They also cover the full wall path of download, install and activation,
 * the score refresh on resume, and a forced upgrade. Each test starts from the main screen and
 * waits on busy before it reads ServerConfig or the server's recorded requests. findViews and
 * allText search view trees by type, so the assertions do not depend on layout ids.
 */
package org.jalrovo.baike.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ad.db.manager.AdInstallManager;
import app.ad.db.model.AdInstallInfo;
import app.ads.config.AdFilePaths;
import app.ads.config.LocalConfig;
import app.ads.config.ServerConfig;
import app.offer.ui.OfferListView;
import app.offer.ui.OfferScoreManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdk.offer.wall.api.WallAd;
import sdk.offer.wall.api.WallSdk;

public class OfferJobsTest extends AppTestCase {

    /** Starts the main menu and waits for the stand-in's ad settings to be fetched. */
    private static ViewHostActivity mainWithSettings() throws InterruptedException {
        ViewHostActivity main = launchMain().get();
        // No fixed delay is used: await polls until every named worker thread has ended.
        await(() -> !busy());
        return main;
    }

    private static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        // Collects TextViews depth-first, buttons included, and puts each text on its own line, so
        // contains checks cover the whole tree.
        for (View t : findViews(view, TextView.class, new ArrayList<View>())) {
            sb.append(((TextView) t).getText()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void startFetchesAdSettingsAndAddsBanner() throws Exception {
        ViewHostActivity main = mainWithSettings();
        // The first recorded getAdSettings request must carry the app's package as appNameEn.
        assertTrue(server.requests("getAdSettings.do").get(0).contains("appNameEn=org.jalrovo.baike.view"));
        // Resetting before load means the asserted values must come from what load reads, not from
        // memory left by the fetch: offers and activation are open, and two offers are listed.
        ServerConfig.resetDefaults();
        ServerConfig.load(app());
        assertEquals(1, ServerConfig.offerOpen);
        assertEquals(1, ServerConfig.activeOpen);
        assertEquals(2, ServerConfig.getOfferList().size());
        ViewGroup adPlace = (ViewGroup) main.findViewById(R.id.m_ad_relative_layout);
        // One child in the ad placeholder shows the banner was added exactly once.
        assertEquals(1, adPlace.getChildCount());
    }

    @Test
    public void gateOpensOfferWallOrProceedsOrToasts() throws Exception {
        ViewHostActivity main = mainWithSettings();
        View start = main.findViewById(R.id.mainRelativeLayoutKsyd);
        // After the fetch, activeOpen is 1 and activeFinish is still 0 from clearStaticState, so
        // the tile leads to the offer wall.
        start.performClick();
        assertEquals(OfferListView.class.getName(), nextStarted(main).getStringExtra("viewClassName"));

        // Switching activation off, or marking it finished, skips the wall and goes straight to
        // the category list.
        ServerConfig.activeOpen = 0;
        start.performClick();
        assertEquals(CatagoryListView.class.getName(), nextStarted(main).getStringExtra("viewClassName"));

        ServerConfig.activeOpen = 1;
        ServerConfig.activeFinish = 1;
        start.performClick();
        assertEquals(CatagoryListView.class.getName(), nextStarted(main).getStringExtra("viewClassName"));

        ServerConfig.activeFinish = 0;
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and activation still pending, nothing is started and only the
        // toast appears.
        shadowOf(cm).setActiveNetworkInfo(null);
        start.performClick();
        assertEquals(null, nextStarted(main));
        assertEquals("请检查网络是否正常？联网获取数据之后才能离线使用.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerWallDownloadInstallActivates() throws Exception {
        ViewHostActivity main = mainWithSettings();
        WallAd wallAd = new WallAd();
        wallAd.setId("w1");
        wallAd.setAdName("墙上应用");
        wallAd.setPackageName("org.example.wall.app");
        wallAd.setAction("安装");
        wallAd.setShowTime("4");
        wallAd.setDescription("wall ad");
        wallAd.setIcon(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        WallSdk.getInstance(app()).addAd(wallAd);
        main.findViewById(R.id.mainRelativeLayoutKsyd).performClick();
        ViewHostActivity wall = open(nextStarted(main));

        ListView list = (ListView) findViews(wall.getWindow().getDecorView(), ListView.class, new ArrayList<View>()).get(0);
        // The wall ad joins the two server offers, which gives three rows; row 0 is the server's
        // 便签 offer and row 2 is the wall ad.
        assertEquals(3, list.getAdapter().getCount());
        String rows = allText(list.getAdapter().getView(0, null, list)) + allText(list.getAdapter().getView(2, null, list));
        assertTrue(rows, rows.contains("便签") && rows.contains("墙上应用"));

        // the wall ad's icon is already at the detail's 48 dp and stays drawable; the first
        // opened detail also makes the device's ad user id
        list.performItemClick(null, 2, 2);
        shadowOf(wall.getMainLooper()).idle();
        Dialog wallDetail = ShadowDialog.getLatestDialog();
        ImageView icon = (ImageView) wallDetail.findViewById(999);
        assertFalse(((BitmapDrawable) icon.getDrawable()).getBitmap().isRecycled());
        assertTrue(LocalConfig.adUserId.length() > 0);
        wallDetail.dismiss();

        list.performItemClick(null, 0, 0);
        shadowOf(wall.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String detail = allText(dialog.getWindow().getDecorView());
        // The size label reads 24.0KB, which matches the 24576-byte package the server sends for
        // this offer (24576 / 1024 = 24.0).
        assertTrue(detail, detail.contains("便签") && detail.contains("版本:1.0  文件大小:24.0KB"));
        android.support.v4.view.ViewPager shots = (android.support.v4.view.ViewPager)
                findViews(dialog.getWindow().getDecorView(), android.support.v4.view.ViewPager.class, new ArrayList<View>()).get(0);
        assertEquals(2, shots.getAdapter().getCount());
        // The indicator dots are the third child of the pager's parent, one dot per screenshot, so
        // there are 2 here.
        ViewGroup points = (ViewGroup) ((ViewGroup) shots.getParent()).getChildAt(2);
        assertEquals(2, points.getChildCount());
        Button download = null;
        // The download button is found by its label, and if several views match, the last one
        // wins.
        for (View t : findViews(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<View>())) {
            if (((TextView) t).getText().toString().equals("免费下载")) {
                download = (Button) t;
            }
        }
        download.performClick();
        final ViewHostActivity wallActivity = wall;
        // The download runs off the main thread, so the test waits until an install intent has
        // been started.
        await(() -> shadowOf(wallActivity).peekNextStartedActivity() != null);
        Intent install = nextStarted(wall);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent points at the saved file, and its 24576 bytes show the whole package arrived;
        // adDownBegin is reported once.
        assertEquals(24576, new java.io.File(install.getData().getPath()).length());
        assertEquals(1, server.requests("adDownBegin.do").size());

        // the host installs the package and broadcasts it
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.offer.notes";
        shadowOf(app().getPackageManager()).installPackage(info);
        // The package gets a MAIN/LAUNCHER activity, so after the install the app can resolve and
        // start its entry point.
        ComponentName launcher = new ComponentName("org.example.offer.notes", "org.example.offer.notes.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // After this broadcast, the test expects the app to launch the package, mark it installed,
        // and report both the score and the install end.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.offer.notes")));
        shadowOf(wall.getMainLooper()).idle();
        await(() -> !busy());

        assertEquals("org.example.offer.notes", nextStarted(wall).getComponent().getPackageName());
        // the wall says 任务完成 after 5 s and closes 1 s later, without holding the UI thread
        assertFalse(wall.isFinishing());
        // idleFor moves the main looper's clock, so the 6 s pass without real waiting.
        shadowOf(wall.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("任务完成", ShadowToast.getTextOfLatestToast());
        assertTrue(wall.isFinishing());
        await(() -> !busy());
        // A fresh AdInstallManager on the same path reads the stored row and no state cached by
        // the app.
        AdInstallManager db = new AdInstallManager(app(), AdFilePaths.getAdDataPath(app()));
        assertEquals(1, db.findByPackageName("org.example.offer.notes").getHaveInstalled());
        db.close();
        assertTrue(server.requests("addAppOfferScore.do").get(0).contains("score=100"));
        assertTrue(server.requests("adInstallEnd.do").get(0).contains("packageName=org.example.offer.notes"));
        // activeFinish is cleared first, so only the reload can supply the 1 that the offer's
        // activation stored.
        ServerConfig.activeFinish = 0;
        ServerConfig.load(app());
        assertEquals(1, ServerConfig.activeFinish);

        // Once activation is done, the same tile skips the wall.
        main.findViewById(R.id.mainRelativeLayoutKsyd).performClick();
        assertEquals(CatagoryListView.class.getName(), nextStarted(main).getStringExtra("viewClassName"));
    }

    private static List<View> findViews(View view, Class<?> type, List<View> into) {
        // A matching view is added and not searched further, so matches nested inside it are
        // skipped; the list passed in is filled and returned.
        if (type.isInstance(view)) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findViews(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }

    @Test
    public void mainMenuResumeFetchesScore() throws Exception {
        org.robolectric.android.controller.ActivityController<ViewHostActivity> main = launchMain();
        await(() -> !busy());
        // The score is read after the startup fetch, and then 30 is added on the server. Because
        // serverTotalScore is cleared, only the resume's fetch can make it before + 30, for
        // example 0 + 30 = 30.
        int before = ServerConfig.serverTotalScore;
        OfferScoreManager.getInstance(app()).addScoreToServer(30, 7);
        await(() -> !busy());
        ServerConfig.serverTotalScore = 0;
        main.pause().resume();
        await(() -> !busy());
        assertEquals(before + 30, ServerConfig.serverTotalScore);
    }

    @Test
    public void forcedUpgradeDownloadsAndInstalls() throws Exception {
        // Settings ask for version 2 with a forced upgrade, and the test expects MainView to fetch
        // the apk from apkFilePath and start its install. The 40960 bytes check that the whole
        // file was saved.
        ServerConfig.forceUpgrade = 1;
        ServerConfig.versionCode = 2;
        ServerConfig.apkFilePath = "http://www.offers.example/upload/apk/baike-2.apk";
        final ViewHostActivity activity = open(new Intent().putExtra("viewClassName", MainView.class.getName()));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = nextStarted(activity);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(40960, new java.io.File(install.getData().getPath()).length());
    }
}
