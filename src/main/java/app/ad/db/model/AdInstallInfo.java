/*
 * Serializable record for one tb_ad_install row, filled and read by AdInstallDao through its
 * getters and setters.
 */
package app.ad.db.model;

import java.io.Serializable;

/**
 * 智能广告广告表实体类.
 */
public final class AdInstallInfo implements Serializable {
    /**
     * Row key: AdInstallDao.insert overwrites it with the next id, and update uses it to find the
     * row.
     */
    private int id;
    /**
     * 名称。
     */
    private String name;
    /**
     * 包名。
     */
    private String packageName;
    /**
     * 是否已安装.
     */
    private int haveInstalled = 0;
    /**
     * 安装时间.
     */
    private String installTime;
    /**
     * 是否需要自动打开.
     */
    private int needAutoOpen = 0;
    /**
     * 上次打开时间.
     */
    private String lastOpenTime;
    /**
     * 打开次数.
     */
    private int openTimes = 0;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * The table declares name and package_name not null, so both must be set before an insert or
     * update.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setOpenTimes(int openTimes) {
        this.openTimes = openTimes;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }

    /**
     * Stored as an integer column; the class does not limit it to 0 or 1 and starts it at 0.
     */
    public final void setHaveInstalled(int haveInstalled) {
        this.haveInstalled = haveInstalled;
    }

    public final void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public final String getInstallTime() {
        return installTime;
    }

    public final void setNeedAutoOpen(int needAutoOpen) {
        this.needAutoOpen = needAutoOpen;
    }

    public final void setLastOpenTime(String lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }

    public final String getLastOpenTime() {
        return lastOpenTime;
    }

    public final int getOpenTimes() {
        return openTimes;
    }

    public final int getHaveInstalled() {
        return haveInstalled;
    }

    public final int getNeedAutoOpen() {
        return needAutoOpen;
    }
}
