/*
 * Holds one offer entry as a serializable value built from one of two sources. fromServerItem
 * fills a caller-supplied instance from a server OfferAd and sets source to 0. fromTask fills it
 * from an SDK WallAd, sets source to 1 and also saves the task icon as a PNG file. Both write into
 * and return the object passed in, so any field a factory does not assign keeps the value that
 * object already held. Reads go through getters; openTime and type are the only fields with
 * setters.
 */
package app.ad.api;

import android.content.Context;
import android.graphics.Bitmap;

import app.ads.config.AdFilePaths;
import app.offer.ui.OfferAd;

import com.android.common.util.StringCodec;
import com.android.common.util.StringUtil;

import sdk.offer.wall.api.WallAd;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * 广告实体类.
 */
public final class AdInfo implements Serializable {

    private String id;
    private String name;
    private String description;
    private String[] tags;
    private int points;
    private String openTime;
    private String showTime;
    private int type;
    // 广告数据来源
    private int source = 0;
    /**
     * Only fromServerItem assigns this, from the server ad's auto-open value; fromTask leaves it
     * as it was.
     */
    private int category = 0;
    private String buttonText;
    private String imagePath;
    private String iconUrl;
    private String thumbUrl;
    private String downloadUrl;
    private String packageName;
    private String version;
    private int clickCount = 0;
    private int installCount = 0;
    private int openCount = 0;
    private int sortOrder = 0;
    private int status;
    private boolean visible = false;
    private boolean enabled = false;

    /**
     * Copies fields across as written: title goes to iconUrl, package name to name, provider to
     * packageName and intro to downloadUrl, and status and openCount are reset to 0; the same info
     * object is returned.
     */
    public static AdInfo fromServerItem(AdInfo info, OfferAd serverAd) {
        info.id = serverAd.getId();
        info.source = 0;
        info.iconUrl = serverAd.getTitle();
        info.status = 0;
        info.openCount = 0;
        info.name = serverAd.getPackageName();
        info.packageName = serverAd.getProvider();
        info.version = serverAd.getVersion();
        info.downloadUrl = serverAd.getIntro();
        info.description = serverAd.getDescription();
        // apkFileSize becomes text, e.g. 3 becomes "3".
        info.showTime = String.valueOf(serverAd.getApkFileSize());
        // imagePath, thumbUrl and each tag are all decoded with serverAd.getCodecKey() as the first
        // argument.
        info.imagePath = StringCodec.decode(serverAd.getCodecKey(), serverAd.getApkUrl());
        info.buttonText = serverAd.getButtonText();
        info.points = serverAd.getScore();
        info.category = serverAd.getAutoOpen();
        info.thumbUrl = StringCodec.decode(serverAd.getCodecKey(), serverAd.getIconUrl());

        // With no screenshot string, tags on info stays as it was.
        if (serverAd.getScreenshotUrls() != null) {
            // split drops trailing empty items, so "a,b," gives two tags, while "a,,b" keeps an
            // empty middle item that is stored undecoded.
            String[] tags = serverAd.getScreenshotUrls().split(",");
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    if (tags[i] != null && tags[i].length() > 0) {
                        tags[i] = StringCodec.decode(serverAd.getCodecKey(), tags[i]);
                    }
                }
                info.tags = tags;
            }
        }
        return info;
    }

    /**
     * task转换为Info.
     */
    public static AdInfo fromTask(AdInfo info, WallAd task, Context context) {
        // Unlike fromServerItem, the ad name goes to iconUrl, the url to packageName, and tags are
        // taken as the task returns them, with no decoding.
        info.id = task.getId();
        info.source = 1;
        info.iconUrl = task.getAdName();
        info.status = 0;
        info.openCount = 0;
        info.name = task.getPackageName();
        info.packageName = task.getUrl();
        info.version = task.getVersion();
        info.downloadUrl = task.getDownloadUrl();
        info.description = task.getDescription();
        info.showTime = task.getShowTime();
        info.buttonText = task.getAction();
        info.points = task.getPoints();
        info.tags = task.getTags();
        // The icon is written only when AdFilePaths gives a non-empty path and the task has a
        // bitmap; the quality value 100 has no effect for lossless PNG.
        String path = AdFilePaths.getIconPath(context, task.getId());
        if (!StringUtil.isEmpty(path)) {
            Bitmap bitmap = task.getIcon();
            if (bitmap != null) {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                // Any earlier file at the path is replaced; write errors are printed inside
                // ImageFileWriter and never reach this method, so info is returned either way.
                ImageFileWriter.writeBytes(path, outStream.toByteArray());
            }
        }

        return info;
    }


    /**
     * 获取该任务的id.
     */
    public final String getId() {
        return id;
    }


    public final void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getPackageName() {
        return packageName;
    }


    public final String getVersion() {
        return version;
    }


    public final String getDescription() {
        return description;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final String getOpenTime() {
        return openTime;
    }

    public final String getShowTime() {
        return showTime;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final String[] getTags() {
        return tags;
    }

    public final int getSource() {
        return source;
    }


    public final int getPoints() {
        return points;
    }

    public final int getCategory() {
        return category;
    }

}
