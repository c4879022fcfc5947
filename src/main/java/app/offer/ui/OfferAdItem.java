/*
 * One list entry that wraps either an OfferAd (type 0) or a WallAd (type 1), each with its own
 * constructor. createAd first reads the AdInfo serialized under the item's id. If that file is
 * missing or unreadable, it bumps and saves LocalConfig.notificationId, stores that number as the
 * new AdInfo's type and writes the object back. Later calls for the same id therefore reuse that
 * number.
 */
package app.offer.ui;

import android.content.Context;

import app.ad.api.AdInfo;
import app.ads.config.AdFilePaths;
import app.ads.config.LocalConfig;

import com.android.common.util.FileUtil;

import sdk.offer.wall.api.WallAd;

public final class OfferAdItem {
    private WallAd adSource;
    private OfferAd offer;
    private int type;

    public OfferAdItem(OfferAd offer) {
        this.offer = offer;
        this.type = 0;
    }

    public OfferAdItem(WallAd adSource) {
        this.adSource = adSource;
        this.type = 1;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Any type other than 0 or 1 returns null, and OfferListHandler then shows no dialog.
     */
    public final AdInfo createAd(Context context) {
        AdInfo ad = null;
        if (this.type == 0) {
            String filePath = AdFilePaths.getDataFilePath(context, this.offer.getId());
            if (FileUtil.exists(filePath)) {
                ad = (AdInfo) FileUtil.readObject(filePath);
            }
            if (ad == null) {
                // Loading before the increment continues from the persisted value, so a stored 7
                // becomes 8 for this ad. Saving at once means the next new ad loads 8 and gets 9.
                LocalConfig.load(context);
                LocalConfig.notificationId++;
                LocalConfig.save(context);
                ad = new AdInfo();
                ad.setType(LocalConfig.notificationId);
                ad = AdInfo.fromServerItem(ad, this.offer);
                FileUtil.writeObject(ad, filePath);
            }
        } else if (this.type == 1) {
            String filePath = AdFilePaths.getDataFilePath(context, this.adSource.getId());
            if (FileUtil.exists(filePath)) {
                ad = (AdInfo) FileUtil.readObject(filePath);
            }
            if (ad == null) {
                LocalConfig.load(context);
                LocalConfig.notificationId++;
                LocalConfig.save(context);
                ad = new AdInfo();
                ad.setType(LocalConfig.notificationId);
                ad = AdInfo.fromTask(ad, this.adSource, context);
                FileUtil.writeObject(ad, filePath);
            }
        }
        return ad;
    }

    public final WallAd getAdSource() {
        return this.adSource;
    }

    public final OfferAd getOffer() {
        return this.offer;
    }
}
