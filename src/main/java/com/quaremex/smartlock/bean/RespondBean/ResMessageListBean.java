/*
 * Holds one message entry as received: its type, text, several display names, media links and
 * creation time. Every field is stored and returned unchanged, and no conversion of ctime to a
 * date happens here.
 */
package com.quaremex.smartlock.bean.RespondBean;

/**
 * One message of the message list; ctime is in seconds.
 */
public class ResMessageListBean {
    /**
     * Plain int returned as received; this class attaches no meaning to particular values.
     */
    private int mtype;
    private String content;
    private String cuName;
    private String dname;
    private String dkinds;
    private String picture;
    private String mediaUrl;
    /**
     * Kept in seconds, so code working in milliseconds, as System.currentTimeMillis() does, must
     * multiply by 1000 first; for example 60 becomes 60000.
     */
    private long ctime;

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCuName() {
        return cuName;
    }

    public void setCuName(String cuName) {
        this.cuName = cuName;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getDkinds() {
        return dkinds;
    }

    public void setDkinds(String dkinds) {
        this.dkinds = dkinds;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    @Override
    public String toString() {
        // String concatenation prints null Strings as null and ctime as its plain long value.
        return "ResMessageListBean{" +
                "mtype=" + mtype +
                ", content='" + content + '\'' +
                ", cuName='" + cuName + '\'' +
                ", dname='" + dname + '\'' +
                ", dkinds='" + dkinds + '\'' +
                ", picture='" + picture + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", ctime=" + ctime +
                '}';
    }
}
