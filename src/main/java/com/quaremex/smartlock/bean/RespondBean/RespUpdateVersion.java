/*
 * Holds the server's version check answer: version bounds, display name, update and display modes,
 * description, download path and size. The class only stores these values; it makes no decision
 * about prompting or forcing an update.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Version check answer.
 */
public class RespUpdateVersion {
    /**
     * An int that reads 0 when absent, so a check like currentVersion < minVersion is false for
     * any currentVersion of 0 or more.
     */
    private int minVersion;
    private int targetVersion;
    private String versionName;
    /**
     * Plain int; this class gives no meaning to its values.
     */
    private int updateType;
    private int showType;
    private String description;
    private String downloadPath;
    /**
     * A String, not a number, so it is carried as text and must be parsed before any arithmetic.
     */
    private String size;

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public int getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(int targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "RespUpdateVersion{" +
                "minVersion=" + minVersion +
                ", targetVersion=" + targetVersion +
                ", versionName='" + versionName + '\'' +
                ", updateType=" + updateType +
                ", showType=" + showType +
                ", description='" + description + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
