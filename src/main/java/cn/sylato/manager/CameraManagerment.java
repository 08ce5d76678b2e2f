/*
 * Keeps the list of cameras the app holds and turns the user's sound, recording and time actions
 * into calls on a MyCamera. Listening and time settings go to the camera as io-controls on channel
 * 0, while mute and recording stay on the phone. The list is a CopyOnWriteArrayList, so screens
 * can loop over it while cameras are added on another thread. Each loop sees the list as it was
 * when the loop began.
 */
package cn.sylato.manager;

import com.ubia.IOTC.AVIOCTRLDEFs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.sylato.bean.MyCamera;

/**
 * The cameras the app holds, and the user's operations on a camera (sound, recording, time) sent as
 * the camera's io-controls on channel 0. Io-control bodies are little-endian ints.
 */
public class CameraManagerment {
    private static final CameraManagerment INSTANCE = new CameraManagerment();
    private static final int CHANNEL = 0;
    /** Size of the zone name in the time-zone request. */
    private static final int TIMEZONE_NAME_SIZE = 256;

    /**
     * Public and iterated directly by other classes, such as UbiaApplication.initUBIE.
     */
    public List<MyCamera> CameraList = new CopyOnWriteArrayList<>();

    public static CameraManagerment getInstance() {
        return INSTANCE;
    }

    public void AddCameraItem(MyCamera camera) {
        CameraList.add(camera);
    }

    /** The held camera with this uid, or null. */
    public MyCamera getexistCamera(String uid) {
        // Linear search by uid; AddCameraItem does not check for duplicates, so the first match
        // added is returned.
        for (MyCamera camera : CameraList) {
            if (camera.getUID().equals(uid)) {
                return camera;
            }
        }
        return null;
    }

    /** Mutes (true) or unmutes the camera's sound in the app; the camera keeps sending it. */
    public void userIPCMuteControl(MyCamera camera, boolean mute) {
        camera.setMute(mute);
    }

    /** Starts receiving the camera's sound: asks the camera to send audio on channel 0. */
    public void userIPCstartListen(MyCamera camera) {
        camera.startListening(CHANNEL);
        camera.sendIOCtrl(CHANNEL, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTART, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(CHANNEL, (byte) 0));
    }

    public void userIPCstopListen(MyCamera camera) {
        camera.stopListening(CHANNEL);
        camera.sendIOCtrl(CHANNEL, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTOP, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(CHANNEL, (byte) 0));
    }

    public boolean userIPCisSavingVideo(MyCamera camera) {
        return camera.isSavingVideo();
    }

    /** Starts recording the live video at this frame rate and size (MyCamera.getRecordFilePath names the file). */
    public void userIPCstartRecode(MyCamera camera, int fps, int width, int height) {
        camera.startRecord(fps, width, height);
    }

    public void userIPCstopRecode(MyCamera camera) {
        camera.stopRecord();
    }

    /**
     * Sets the camera's time zone: the request's size (268 = 3 ints and the 256-byte zone name), whether
     * the camera keeps a time zone, and the difference to GMT in hours; the zone name is "GMT+hh:00".
     */
    public void userIPCSetTimeZone(MyCamera camera, int size, int isSupportTimeZone, int gmtDiff) {
        // %+03d gives a sign and two digits: a gmtDiff of 8 yields GMT+08:00, and -5 yields
        // GMT-05:00.
        byte[] name = String.format(Locale.US, "GMT%+03d:00", gmtDiff).getBytes(StandardCharsets.US_ASCII);
        // allocate zero-fills the buffer, so the name is followed by zeros up to its 256 bytes;
        // the body is always 268 bytes, whatever size says.
        ByteBuffer body = ByteBuffer.allocate(12 + TIMEZONE_NAME_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // size is written as given, not computed from the buffer.
        body.putInt(size).putInt(isSupportTimeZone).putInt(gmtDiff).put(name);
        camera.sendIOCtrl(CHANNEL, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIMEZONE_REQ, body.array());
    }

    /**
     * Sets the camera's clock: the time in seconds since 1970 (UTC), the zone's offset in seconds and the
     * daylight-saving offset in hours.
     */
    public void userIPCSetTimeZoneAP(MyCamera camera, int utcSeconds, int zoneOffsetSeconds, int dstHours) {
        // Three little-endian ints, 12 bytes in all, in the order the arguments are given.
        ByteBuffer body = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        body.putInt(utcSeconds).putInt(zoneOffsetSeconds).putInt(dstHours);
        camera.sendIOCtrl(CHANNEL, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIME_REQ, body.array());
    }
}
