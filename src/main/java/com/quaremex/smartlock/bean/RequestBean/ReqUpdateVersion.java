/*
 * Carries the app's current version number for an update check, as a plain int that reads 0 until
 * setCurrentVersion is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 检查更新请求类
 */
public class ReqUpdateVersion extends BaseReqBean {
    private int currentVersion;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public String toString() {
        return "ReqUpdateVersion{" +
                "currentVersion=" + currentVersion +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
