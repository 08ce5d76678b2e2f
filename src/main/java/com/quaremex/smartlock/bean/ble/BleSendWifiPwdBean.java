/*
 * Decodes a Wi-Fi setup reply kept as hex text in ctext. The reply is either a bare status code,
 * or a two-character status followed by a 40-character uid, a two-character length and the
 * password.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * 蓝牙连接wifi
 */
public class BleSendWifiPwdBean {

    /*连接wifi失败*/
    public final static int FAIL = 0;
    /*连接wifi成功*/
    public final static int SUCCESS = 1;
    /*连接wifi超时*/
    public final static int TIME_OUT = 2;
    /*连接wifi密码错误*/
    public final static int PWD_FAIL = 3;
    /*没有发现目标ssid*/
    public final static int NO_TARGET = 4;
    /*连接锁控show相关信息时，连接锁控服务器失败*/
    public final static int CONNECT_FAIL = 5;

    /**
     * result : 000d-000d-4544-4446-0d-000d-000d-0744454656374343
     * or 62
     */
    private int result;
    private String ctext;

    public BleSendWifiPwdBean(String result) {
        this.ctext = result;
    }
    /*获取网关的唯一识别码*/
    public String getUid(){
        // Any string longer than two characters is read as carrying the uid at characters 2 to 41.
        // A bare status code returns null.
        if (ctext.length()>2){
            return ctext.substring(2,42);
        }
        return null;
    }
    /**
     * 获取网关的wifi密码
     * */
    public String getUidPwd(){
        if (ctext.length()>2){
            // The hex pair at characters 42 and 43 counts password bytes. For example, "08" gives
            // 8, so the password is the 16 characters from 44 to 59.
            int uidPwdLength = Integer.valueOf(ctext.substring(42,44),16);
            return  ctext.substring(44, uidPwdLength * 2 + 44);
        }
        return null;
    }

    public int getResult() {
        // A long reply takes its status from the first two characters, and a short one is parsed
        // whole, so "3" gives PWD_FAIL. The int field is refreshed only here.
        if (ctext.length()>2){
            result = Integer.valueOf(ctext.substring(0,2),16);
        }else {
            result = Integer.valueOf(ctext,16);
        }
        return result;

    }

    public void setResult(String result) {
        this.ctext = result;
    }

    public String getCtext() {
        return ctext;
    }

    @Override
    public String toString() {
        return "BleSendWifiPwdBean{" +
                "result='" + ctext + '\'' +
                '}';
    }


}
