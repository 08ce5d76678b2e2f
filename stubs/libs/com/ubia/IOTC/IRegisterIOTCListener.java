// Stands in for the UBIA IOTC SDK's camera listener. Same callbacks the app implements (InitPro, InitPro2,
// CameraGlViewFragment); the simulated Camera calls them from its background threads.
package com.ubia.IOTC;

import android.graphics.Bitmap;

public interface IRegisterIOTCListener {
    /** A picture of the shown frame (only after startShow); built from the frame's raw pixels. */
    void receiveFrameData(Camera camera, int avChannel, Bitmap bmp);

    /** One frame of a live channel: bit rate in kbit/s, frame rate, sessions on the device, the frame, its counter. */
    void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, AVFrame frame, int frameCount);

    /** Session state after connect: one of Camera.CONNECTION_STATE_*. */
    void receiveSessionInfo(Camera camera, int resultCode);

    /** Channel state after start: Camera.CONNECTION_STATE_CONNECTED or CONNECTION_STATE_WRONG_PASSWORD. */
    void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

    /** The camera's answer to an io-control (type is the AVIOCTRLDEFs response type). */
    void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

    /** Camera-initiated control messages; the simulated camera sends none. */
    void receiveCameraCtl(Camera camera, int channel, int msgType, byte[] data);
}
