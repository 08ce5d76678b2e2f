package cn.sylato.interfaceManager;

/**
 * Connection state of a camera, as reported by MyCamera: msgParam is one of Camera.CONNECTION_STATE_*.
 */
public interface DeviceStateCallbackInterface {

    /**
     * State of the camera: of its session after connect (msgType 0) and of its AV channel after start
     * (msgType the channel), e.g. a wrong password.
     */
    void DeviceStateCallbackInterface(String did, int msgType, int msgParam);

    /**
     * State of the live AV channel after start; msgType is the channel.
     */
    void DeviceStateCallbackLiveInterface(String did, int msgType, int msgParam);
}
