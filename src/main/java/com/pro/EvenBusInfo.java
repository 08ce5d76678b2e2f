/*
 * Mutable holder for a network name and password, separately stored length values for each, an
 * address kept as an int and a port. Each setter returns the same instance, so calls can be
 * chained in one expression. Nothing ties the stored lengths to the real lengths of the strings,
 * so a caller must set both.
 */
package com.pro;

public class EvenBusInfo {
    private String  ssid;
    private String  pwd;
    private int ssidLength;
    private int pwdLength;
    /**
     * Held as a plain int, not text; no format or byte order is applied to it here.
     */
    private int     ip;
    private int     port;

    public String getSsid() {
        return ssid;
    }

    public EvenBusInfo setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public EvenBusInfo setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public int getSsidLength() {
        return ssidLength;
    }

    public EvenBusInfo setSsidLength(int ssidLength) {
        this.ssidLength = ssidLength;
        return this;
    }

    public int getPwdLength() {
        return pwdLength;
    }

    public EvenBusInfo setPwdLength(int pwdLength) {
        this.pwdLength = pwdLength;
        return this;
    }

    public int getIp() {
        return ip;
    }

    public EvenBusInfo setIp(int ip) {
        this.ip = ip;
        return this;
    }

    public int getPort() {
        return port;
    }

    public EvenBusInfo setPort(int port) {
        this.port = port;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field, including the password in plain text.
        return "EvenBusInfo{" +
                "ssid='" + ssid + '\'' +
                ", pwd=" + pwd +
                ", ssidLength=" + ssidLength +
                ", pwdLength=" + pwdLength +
                ", ip=" + ip +
                ", port=" + port +
                '}';
    }
}
