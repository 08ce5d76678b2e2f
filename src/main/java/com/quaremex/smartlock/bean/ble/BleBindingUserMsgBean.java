/*
 * Carries binding-user message data as one hex string. Unlike the result beans, it never parses
 * the text, so any string, including null, is returned as given.
 */
package com.quaremex.smartlock.bean.ble;

public class BleBindingUserMsgBean {
    private String hexStrData;

    public BleBindingUserMsgBean(String hexStrData) {
        this.hexStrData = hexStrData;
    }

    public String getHexStrData() {
        return hexStrData;
    }

    public void setHexStrData(String hexStrData) {
        this.hexStrData = hexStrData;
    }

    @Override
    public String toString() {
        return "BleBindingUserMsgBean{" +
                "hexStrData='" + hexStrData + '\'' +
                '}';
    }
}
