/*
 * Parcelable state of one finger slot. Screens can pass it in an Intent or Bundle and read it back
 * with the same three fields.
 */
package com.quaremex.smartlock.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A finger slot: num is the fingerprint number in the lock (1-10, 0 for none), name the finger's
 * label, status its state in the picker (-1 hidden, 0 selectable, 1 selected, 2 already enrolled).
 */
public class FingerNameAndNumBean implements Parcelable {
    private int num;
    private String name;
    private int status;

    /**
     * Leaves num at 0 (no fingerprint), name null, and status 0 (selectable).
     */
    public FingerNameAndNumBean() {
    }

    public FingerNameAndNumBean(int num, String name, int status) {
        this.num = num;
        this.name = name;
        this.status = status;
    }

    /**
     * Reads in the order writeToParcel writes: num, name, status. Changing one order without the
     * other mixes up the fields, for example reading a name where num was written.
     */
    protected FingerNameAndNumBean(Parcel in) {
        num = in.readInt();
        name = in.readString();
        status = in.readInt();
    }

    /**
     * Android needs this static field, under this name, to rebuild instances from a Parcel.
     */
    public static final Creator<FingerNameAndNumBean> CREATOR = new Creator<FingerNameAndNumBean>() {
        @Override
        public FingerNameAndNumBean createFromParcel(Parcel in) {
            return new FingerNameAndNumBean(in);
        }

        @Override
        public FingerNameAndNumBean[] newArray(int size) {
            return new FingerNameAndNumBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeInt(status);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "FingerNameAndNumBean{" +
                "num=" + num +
                ", name='" + name + '\'' +
                ", status=" + status +
                '}';
    }
}
