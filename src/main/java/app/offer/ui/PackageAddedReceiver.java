/*
 * Broadcast receiver for package installs that only acts when the package belongs to an offer in
 * the owner's list. It tells the list to close its dialog and reports the install to the server.
 * It then inserts or updates the AdInstallManager record with the current time, a zero open count
 * and the offer's auto-open flag. Finally it asks the view to open the app; installs of packages
 * not in the list are ignored.
 */
package app.offer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.ads.config.AdFilePaths;
import app.ad.db.manager.AdInstallManager;
import app.ad.db.model.AdInstallInfo;

import com.android.common.util.DateUtils;

final class PackageAddedReceiver extends BroadcastReceiver {
    final OfferListView owner;

    private PackageAddedReceiver(OfferListView owner) {
        this.owner = owner;
    }

    /**
     * The byte argument only selects this constructor and is otherwise ignored.
     */
    PackageAddedReceiver(OfferListView owner, byte unused) {
        this(owner);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // strip the "package:" prefix
            String packageName = intent.getDataString().substring(8);
            OfferAd offer = this.owner.getOfferAdByPackageNameInOfferAds(packageName);
            if (offer != null) {
                Message msg = new Message();
                msg.what = 111;
                msg.obj = offer.getId();
                this.owner.offerListViewHandler.sendMessage(msg);
                OfferScoreManager.getInstance(context).reportAdInstallEnd(packageName);
                AdInstallManager adInstallManager = new AdInstallManager(context, AdFilePaths.getAdDataPath(context));
                AdInstallInfo adInstallInfo = adInstallManager.findByPackageName(offer.getPackageName());
                boolean isAdd = false;
                // A missing record is created and inserted, and an existing one is updated; either
                // way the install time is reset and open tracking is cleared.
                if (adInstallInfo == null) {
                    isAdd = true;
                    adInstallInfo = new AdInstallInfo();
                    adInstallInfo.setName(offer.getTitle());
                    adInstallInfo.setPackageName(offer.getPackageName());
                }
                String installTime = DateUtils.now();
                adInstallInfo.setHaveInstalled(1);
                adInstallInfo.setInstallTime(installTime);
                // An auto-open value of 0 or below leaves any stored need-auto-open flag
                // unchanged.
                if (offer.getAutoOpen() > 0) {
                    adInstallInfo.setNeedAutoOpen(1);
                }
                adInstallInfo.setLastOpenTime(null);
                adInstallInfo.setOpenTimes(0);
                if (isAdd) {
                    adInstallManager.insert(adInstallInfo);
                } else {
                    adInstallManager.update(adInstallInfo);
                }
                adInstallManager.close();
                this.owner.openApk(offer.getId());
            }
        }
    }
}
