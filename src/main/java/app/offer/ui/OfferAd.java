/*
 * Plain data holder for one offer in the offer wall, with no logic and no checks on its values.
 * Fifteen of its sixteen fields have both a getter and a setter; category has only a setter.
 * OfferAdItem wraps it and keys the cached AdInfo by its id. PackageAddedReceiver reads its id,
 * title, package name and auto-open flag when an install arrives.
 */
package app.offer.ui;

public final class OfferAd {
    private String iconUrl;
    private String intro;
    private String version;
    private String description;
    private String apkUrl;
    /**
     * Saved as the install record's name when PackageAddedReceiver creates a new record.
     */
    private String title;
    /**
     * Names the cached AdInfo data file in OfferAdItem and is sent as msg.obj when the install
     * completes.
     */
    private String id;
    private String codecKey;
    private String screenshotUrls;
    /**
     * Stored in the install record and used to look that record up in AdInstallManager.
     */
    private String packageName;
    /**
     * Any value above 0 makes PackageAddedReceiver set the need-auto-open flag; 0 or below leaves
     * the stored flag as it was.
     */
    private int autoOpen;
    private String buttonText;
    private int score;
    private int apkFileSize;
    private String category;
    private String provider;

    public final String getCodecKey() {
        return this.codecKey;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setCodecKey(String codecKey) {
        this.codecKey = codecKey;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setApkFileSize(int apkFileSize) {
        this.apkFileSize = apkFileSize;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAutoOpen(int autoOpen) {
        this.autoOpen = autoOpen;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public final String getApkUrl() {
        return this.apkUrl;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final int getApkFileSize() {
        return this.apkFileSize;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final void setScreenshotUrls(String screenshotUrls) {
        this.screenshotUrls = screenshotUrls;
    }

    public final String getScreenshotUrls() {
        return this.screenshotUrls;
    }

    public final int getAutoOpen() {
        return this.autoOpen;
    }
}
