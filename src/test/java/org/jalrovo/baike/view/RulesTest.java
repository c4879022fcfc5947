/*
 * Checks, apart from any screen, the stored state the job tests rely on. AdInstallManager rows are
 * reopened from the same path to show they persist. The server settings file is aged through its
 * modification time to test expiry. Reader settings are overwritten between save and load, so only
 * the load can restore them. The offer JSON is fed good and broken input, and the wall ads are
 * checked for order and filtering.
 */
package org.jalrovo.baike.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import app.ad.api.AdManager;
import app.ad.db.manager.AdInstallManager;
import app.ad.db.model.AdInstallInfo;
import app.ads.config.AdFilePaths;
import app.ads.config.ServerConfig;
import app.offer.ui.OfferAd;

import java.io.File;
import java.util.List;

import org.junit.Test;

import sdk.offer.wall.api.WallAd;
import sdk.offer.wall.api.WallSdk;

/** The rules the jobs rest on: the ad database, the saved settings and the ad lists. */
public class RulesTest extends AppTestCase {

    @Test
    public void adInstallRowsAreInsertedFoundAndUpdated() {
        AdInstallManager db = new AdInstallManager(app(), AdFilePaths.getAdDataPath(app()));
        AdInstallInfo info = new AdInstallInfo();
        info.setName("便签");
        info.setPackageName("org.example.offer.notes");
        db.insert(info);
        AdInstallInfo other = new AdInstallInfo();
        other.setName("天气");
        other.setPackageName("org.example.offer.weather");
        db.insert(other);
        // insert writes the new row id back into the object passed in, so the second row in the
        // new database has id 2.
        assertEquals(2, other.getId());

        AdInstallInfo found = db.findByPackageName("org.example.offer.notes");
        assertEquals("便签", found.getName());
        // A new row starts as not installed.
        assertEquals(0, found.getHaveInstalled());
        found.setHaveInstalled(1);
        found.setOpenTimes(3);
        db.update(found);
        db.close();

        // Reopening shows that update reached storage, and an unknown package gives null.
        db = new AdInstallManager(app(), AdFilePaths.getAdDataPath(app()));
        assertEquals(3, db.findByPackageName("org.example.offer.notes").getOpenTimes());
        assertEquals(0, db.findByPackageName("org.example.offer.weather").getHaveInstalled());
        assertNull(db.findByPackageName("org.example.none"));
        db.close();
    }

    @Test
    public void serverSettingsKeepFor48HoursLocalOnesAlways() {
        ServerConfig.offerOpen = 1;
        ServerConfig.djId = "1000";
        ServerConfig.activeFinish = 2;
        ServerConfig.save(app());
        File file = new File(AdFilePaths.getNestedPath(app(), app().getPackageName(), ".ZZServerConfig.properties"));

        // At 47 hours the file is inside the 48-hour window, so the server values load back;
        // activeFinish is zeroed first to show it comes from storage.
        file.setLastModified(System.currentTimeMillis() - 47 * 3600000L);
        ServerConfig.resetDefaults();
        ServerConfig.activeFinish = 0;
        ServerConfig.load(app());
        assertEquals(1, ServerConfig.offerOpen);
        assertEquals("1000", ServerConfig.djId);
        assertEquals(2, ServerConfig.activeFinish);

        // At 49 hours the server values fall back to their defaults, yet activeFinish still loads
        // as 2, so it is kept apart from the expiring values.
        file.setLastModified(System.currentTimeMillis() - 49 * 3600000L);
        ServerConfig.activeFinish = 0;
        ServerConfig.load(app());
        assertEquals(-1, ServerConfig.offerOpen);
        assertEquals("", ServerConfig.djId);
        assertEquals(2, ServerConfig.activeFinish);
    }

    @Test
    public void readerSettingsAreSavedAndReadBack() {
        ReaderSettings.conversionMode = 2;
        ReaderSettings.fontSize = 24;
        ReaderSettings.saveSettings(app());
        // The values differ from the saved ones, so the assertions pass only if loadSettings
        // restored them.
        ReaderSettings.conversionMode = 1;
        ReaderSettings.fontSize = 20;
        ReaderSettings.loadSettings(app());
        assertEquals(2, ReaderSettings.conversionMode);
        assertEquals(24, ReaderSettings.fontSize);
    }

    @Test
    public void offerListParsesServerOffersAndRejectsBrokenOnes() {
        // In this JSON, pn gives the package name and afs gives the apk size of 2048, and with no
        // autoOpen key autoOpen stays 0.
        ServerConfig.offerAds = "[{\"id\":\"101\",\"bu\":\"k\",\"pn\":\"org.example.a\",\"ti\":\"便签\",\"in\":\"i\","
                + "\"de\":\"d\",\"ifn\":\"x\",\"sc\":100,\"av\":\"1.0\",\"pr\":\"p\",\"afn\":\"y\",\"afs\":2048,"
                + "\"ar\":\"t\",\"ac\":\"免费下载\",\"ifns\":\"z\"}]";
        List list = ServerConfig.getOfferList();
        OfferAd offer = (OfferAd) list.get(0);
        assertEquals("org.example.a", offer.getPackageName());
        assertEquals(2048, offer.getApkFileSize());
        assertEquals(0, offer.getAutoOpen());

        // A non-numeric sc, or text that is not JSON at all, makes getOfferList return null
        // instead of a partial list.
        ServerConfig.offerAds = "[{\"id\":\"101\",\"sc\":\"many\"}]";
        assertNull(ServerConfig.getOfferList());
        ServerConfig.offerAds = "not json";
        assertNull(ServerConfig.getOfferList());
    }

    private static WallAd wallAd(String id, String action) {
        WallAd ad = new WallAd();
        ad.setId(id);
        ad.setAdName(id);
        // The package name is built from the id, so the installed check below matches
        // org.example.installed.
        ad.setPackageName("org.example." + id);
        ad.setAction(action);
        return ad;
    }

    @Test
    public void wallAdsPutInstallTasksFirstAndSkipInstalled() {
        WallSdk sdk = WallSdk.getInstance(app());
        sdk.addAd(wallAd("open1", "打开"));
        sdk.addAd(wallAd("installed", "安装"));
        sdk.addAd(wallAd("install1", "安装"));
        sdk.addAd(wallAd("open2", "打开"));
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.installed";
        shadowOf(app().getPackageManager()).installPackage(info);

        // Of the four ads, the one whose package is installed is dropped. Install tasks come
        // before open tasks, and the order in which ads were added holds within each group.
        List ads = AdManager.loadAds(app());
        assertEquals(3, ads.size());
        assertEquals("install1", ((WallAd) ads.get(0)).getId());
        assertEquals("open1", ((WallAd) ads.get(1)).getId());
        assertEquals("open2", ((WallAd) ads.get(2)).getId());
    }
}
