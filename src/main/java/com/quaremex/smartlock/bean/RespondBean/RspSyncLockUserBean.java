/*
 * Holds the list of ciphertext strings returned by a lock-user sync, and nothing else.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspSyncLockUserBean {

    /**
     * ctexts : ["003C0000370640018C0003400C0001380103","003C000037064000000003400C0000380100","003C0000760641038D0004400C00010801","003C0000770641028A0005400C00010C01","003C0000370640018B0006400C00013801","003C0000370640038A0007400C00013803","003C0000770641028E0008400C00010C01","003C0000760641038F0009400C00010801"]
     */
    /*密文uid+锁用户uid+1校验锁用户秘钥*/
    private List<String> ctexts;

    public List<String> getCtexts() {
        return ctexts;
    }

    /**
     * Keeps the given list reference itself, so a null or empty list is stored as is and toString
     * prints it.
     */
    public void setCtexts(List<String> ctexts) {
        this.ctexts = ctexts;
    }

    @Override
    public String toString() {
        return "RspSyncLockUserBean{" +
                "ctexts=" + ctexts +
                '}';
    }
}
