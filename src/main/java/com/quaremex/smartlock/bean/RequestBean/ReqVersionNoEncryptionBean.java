/*
 * Carries an app id and current version number for a version check request; it still extends
 * BaseReqBean, so toString appends the inherited token and clientTs after appId and
 * currentVersion.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * @描述 版本检查(不加密)请求类
 */
public class ReqVersionNoEncryptionBean extends BaseReqBean {
    private String appId;
    private int currentVersion;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public String toString() {
        return "ReqVersionNoEncryptionBean{" +
                "appId='" + appId + '\'' +
                ", currentVersion=" + currentVersion +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
