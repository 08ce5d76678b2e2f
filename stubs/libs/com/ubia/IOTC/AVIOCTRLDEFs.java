// Stands in for the UBIA IOTC SDK's io-control definitions: the io-control type numbers the app sends
// (511, 767, 810 are the app's own literals) and the answers the simulated camera gives, plus the two
// request builders and the time formatter the app calls. Payloads are little-endian ints.
package com.ubia.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class AVIOCTRLDEFs {
    // Requests (the camera answers each with request + 1).
    public static final int IOTYPE_USER_IPCAM_START = 511;
    public static final int IOTYPE_USER_IPCAM_STOP = 767;
    public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ = 810;
    public static final int IOTYPE_USER_IPCAM_AUDIOSTART = 900;
    public static final int IOTYPE_USER_IPCAM_AUDIOSTOP = 902;
    public static final int IOTYPE_USER_IPCAM_SPEAKERSTART = 904;
    public static final int IOTYPE_USER_IPCAM_SPEAKERSTOP = 906;
    public static final int IOTYPE_USER_IPCAM_SET_TIMEZONE_REQ = 908;
    public static final int IOTYPE_USER_IPCAM_SET_TIME_REQ = 910;

    // Answers.
    public static final int IOTYPE_USER_IPCAM_START_RESP = 512;
    public static final int IOTYPE_USER_IPCAM_STOP_RESP = 768;
    public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP = 811;
    public static final int IOTYPE_USER_IPCAM_AUDIOSTART_RESP = 901;
    public static final int IOTYPE_USER_IPCAM_AUDIOSTOP_RESP = 903;
    public static final int IOTYPE_USER_IPCAM_SPEAKERSTART_RESP = 905;
    public static final int IOTYPE_USER_IPCAM_SPEAKERSTOP_RESP = 907;
    public static final int IOTYPE_USER_IPCAM_SET_TIMEZONE_RESP = 909;
    public static final int IOTYPE_USER_IPCAM_SET_TIME_RESP = 911;

    /** Seconds as "HH:mm:ss", e.g. 65 -> "00:01:05". */
    public static String secToTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    /** Request body of IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ: channel 0 and a reserved int. */
    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return ints(0, 0);
        }
    }

    /** Body of the live-view start/stop io-controls: the channel and one reserved byte (padded to 8 bytes). */
    public static class UBIA_IO_AVStream {
        public static byte[] startLiveView(int channel, byte reserved) {
            byte[] b = ints(channel, 0);
            b[4] = reserved;
            return b;
        }
    }
}
