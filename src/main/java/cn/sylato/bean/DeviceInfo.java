/*
 * Holds one saved camera in memory: the columns of its device-table row, plus live fields such as
 * status, snapshot and connect state that the UI updates.
 */
package cn.sylato.bean;

import android.graphics.Bitmap;

/**
 * A saved camera: one row of the device table (DatabaseManager) plus its connection state.
 */
public class DeviceInfo {
    /** _id of the row in the device table, 0 while unknown. */
    public long DBID;
    public String UUID;
    public String UID;
    public String nickName;
    public String viewAccount;
    public String viewPassword;
    /** Connection state shown to the user. */
    public String Status;
    public int EventNotification;
    public Bitmap Snapshot;
    /** Camera.CONNECTION_STATE_* of the last report. */
    public int device_connect_state;
    public int connect_count;
    public int installmode;
    public int hardware_pkg;
    public boolean isPublic;
    public boolean ShowTipsForFormatSDCard;
    /**
     * Set only by the constructor and read through getChannelIndex.
     */
    private int channelIndex;

    /**
     * nickName comes before uid here, and both are Strings, so passing them the other way round
     * still compiles.
     */
    public DeviceInfo(long dbId, String uuid, String nickName, String uid, String viewAccount, String viewPassword,
                      String status, int eventNotification, int channelIndex, Bitmap snapshot) {
        this.DBID = dbId;
        this.UUID = uuid;
        this.nickName = nickName;
        this.UID = uid;
        this.viewAccount = viewAccount;
        this.viewPassword = viewPassword;
        this.Status = status;
        this.EventNotification = eventNotification;
        this.channelIndex = channelIndex;
        this.Snapshot = snapshot;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    /**
     * Replaces the _id, for example once a row has been inserted for an instance built with 0.
     */
    public void setDBID(long dbId) {
        DBID = dbId;
    }
}
