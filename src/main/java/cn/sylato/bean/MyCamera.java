/*
 * Wraps the SDK Camera for one uid. Its listener forwards session and channel states to the
 * device-state relay and each live frame's timestamp to the live-view time relay. It also feeds
 * the same frames to a RecordHelper. Recording is started and stopped from the caller's thread
 * while frames arrive on the listener's, so every use of the helper is synchronized on it.
 */
package cn.sylato.bean;

import android.graphics.Bitmap;

import com.mp4.RecordHelper;
import com.ubia.IOTC.AVFrame;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.IRegisterIOTCListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import cn.sylato.util.FileUtils;

/**
 * The app's camera: a Camera known by its uid from the start, that reports its states to
 * DeviceStateCallbackInterface_Manager, the live frames' time to LiveViewTimeStateCallbackInterface_Manager,
 * and records its live video (RecordHelper) into the media folder (FileUtils.getMediaDir).
 */
public class MyCamera extends Camera {
    /**
     * Used in every report, so listeners identify the camera by this uid rather than by the Camera
     * object.
     */
    private final String mUID;
    private final RecordHelper mRecordHelper = new RecordHelper();
    /** Set by CameraManagerment.userIPCMuteControl: the camera's sound is not played while true. */
    private volatile boolean mMute;

    /**
     * @param name     the camera's nickname
     * @param uid      the camera's uid
     * @param account  view account; given again to start()
     * @param password view password; given again to start()
     */
    public MyCamera(String name, String uid, String account, String password) {
        mUID = uid;
        // mListener is a field initializer, and those run before the constructor body, so it is
        // already set here although it is declared further down.
        registerIOTCListener(mListener);
    }

    public String getUID() {
        return mUID;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** The file of the current (or last) recording, null before the first one. */
    public String getRecordFilePath() {
        return mRecordHelper.getRecordfilePath();
    }

    public boolean isSavingVideo() {
        // Read under the helper's lock, so the read cannot overlap a start, stop or frame write.
        synchronized (mRecordHelper) {
            return mRecordHelper.isSavingVideo();
        }
    }

    /** Starts recording the live frames to a new file UBell_VID_<time>_<uid>.mp4 in the media folder. */
    public void startRecord(int fps, int width, int height) {
        Camera.VideoInfo info = new Camera.VideoInfo();
        info.fps = fps;
        info.videoWidth = width;
        info.videoHeight = height;
        // Locale.US keeps the digits ASCII; a clock time of 14:05:09 ends the stamp in _140509.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // The prefix and the .mp4 ending are what PhotoGridActivity filters on, so recordings show
        // up in the album.
        String path = new File(FileUtils.getMediaDir(), FileUtils.MEDIA_PREFIX + "VID_" + time + "_" + mUID + ".mp4").getAbsolutePath();
        synchronized (mRecordHelper) {
            mRecordHelper.startRecord(path, info, false);
        }
    }

    public void stopRecord() {
        synchronized (mRecordHelper) {
            mRecordHelper.stopRecord();
        }
    }

    /** Passes the camera's reports on; feeds the live frames to the recording. */
    private final IRegisterIOTCListener mListener = new IRegisterIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            // msgType 0 marks a session-level report, as opposed to a channel number.
            DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(mUID, 0, resultCode);
        }

        /** A channel's state is a state of the camera too (a wrong password is told here), and of its live view. */
        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(mUID, avChannel, resultCode);
            DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackLiveInterface(mUID, avChannel, resultCode);
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, AVFrame frame, int frameCount) {
            // Reported for every frame, whether or not a recording is running.
            LiveViewTimeStateCallbackInterface_Manager.getInstance().TimeUTCStatecallback(frame.getTimeStamp());
            synchronized (mRecordHelper) {
                // Every frame goes to the helper under its lock, so a write never overlaps
                // startRecord or stopRecord.
                mRecordHelper.saveVideoFrame(frame, false);
            }
        }

        // Decoded bitmaps, io-control replies and control messages are not used by this class.
        @Override
        public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        }

        @Override
        public void receiveCameraCtl(Camera camera, int channel, int msgType, byte[] data) {
        }
    };
}
