/*
 * Holds a single int, packageSum, with a getter, a setter and a toString.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspDownloadFirmwareVersionBean {
    /**
     * Defaults to 0 until setPackageSum is called.
     */
    private int packageSum;

    public int getPackageSum() {
        return packageSum;
    }

    public void setPackageSum(int packageSum) {
        this.packageSum = packageSum;
    }

    @Override
    public String toString() {
        return "RspDownloadFirmwareVersionBean{" +
                "packageSum=" + packageSum +
                '}';
    }
}
