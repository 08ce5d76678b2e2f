/*
 * Carries a command string and a channel flag, both written through setters and read back
 * unchanged.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * Response of changing a setting: ctext is the encrypted command to forward to the lock.
 * bluetoothChannel 1 means the command goes over Bluetooth.
 */
public class RspUpdateSettingBean {
    private String ctext;
    /**
     * Primitive int, so an unset channel reads 0, which is not the Bluetooth value 1.
     */
    private int bluetoothChannel;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    public int getBluetoothChannel() {
        return bluetoothChannel;
    }

    public void setBluetoothChannel(int bluetoothChannel) {
        this.bluetoothChannel = bluetoothChannel;
    }

    @Override
    public String toString() {
        // Prints both fields, with ctext in quotes.
        return "RspUpdateSettingBean{" +
                "ctext='" + ctext + '\'' +
                ", bluetoothChannel=" + bluetoothChannel +
                '}';
    }
}
