// Stands in for the UBIA IOTC SDK's AVFrame. Instead of a decoded stream packet it holds the plain bytes the
// simulated camera sends, a frame counter, a timestamp in ms and whether it is a key (I) frame.
package com.ubia.IOTC;

public class AVFrame {
    public byte[] frmData;
    private final long frmNo;
    private final long timeStamp;
    private final boolean iFrame;

    public AVFrame(long frmNo, byte[] data, long timeStamp, boolean iFrame) {
        this.frmNo = frmNo;
        this.frmData = data;
        this.timeStamp = timeStamp;
        this.iFrame = iFrame;
    }

    public long getFrmNo() {
        return frmNo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** Sub-unit of a playback timestamp; live frames carry none. */
    public int getTempture() {
        return 0;
    }

    public boolean isIFrame() {
        return iFrame;
    }

    public int getFrmSize() {
        return frmData == null ? 0 : frmData.length;
    }
}
