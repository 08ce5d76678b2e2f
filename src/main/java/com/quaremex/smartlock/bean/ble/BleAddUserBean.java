/*
 * Keeps the add-user result as hex text and decodes it in base 16 on each getResult call. "01"
 * yields SUCCESS and "00" yields FAIL, while null or non-hex input throws NumberFormatException.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * 蓝牙添加用户实体
 */
public class BleAddUserBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleAddUserBean(String result) {
        this.result = result;
    }

    public int getResult() {
        return Integer.valueOf(result,16);
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BleAddUserBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
