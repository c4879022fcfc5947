package app.offer.ui;

public final class OfferAd {
    private String appName;
    private String bannerUrl;
    private String category;
    private String description;
    private String detailUrl;
    private String iconUrl;
    private String id;
    private String name;
    private String offerType;
    private String packageName;
    private int priority;
    private String price;
    private int score;
    private int sortOrder;
    private String tag;
    private String url;

    public final String getName() {
        return this.name;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final String getDetailUrl() {
        return this.detailUrl;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public final String getOfferType() {
        return this.offerType;
    }

    public final int getPriority() {
        return this.priority;
    }
}
