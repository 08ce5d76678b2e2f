package com.quaremex.smartlock.bean.ble;

public class BleVoiceVolumeBean {
    public final static int FAIL = 0;
    public final static int SUCCESS = 1;

    private String result;

    public BleVoiceVolumeBean(String result) {
        this.result = result;
    }

    public int getResult() {
        // Parses result as hex when read, so "01" gives SUCCESS; null or non-hex text throws.
        return Integer.valueOf(result, 16);
    }

    @Override
    public String toString() {
        return "BleVoiceVolumeBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
