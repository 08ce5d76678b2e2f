/*
 * Relays camera state reports from MyCamera to at most one registered listener through a single
 * process-wide instance. Each report reaches whichever callback is set when it arrives, and is
 * dropped when none is.
 */
package cn.sylato.interfaceManager;

/**
 * Holds the one screen that listens to camera states and passes each report on to it; a new callback
 * replaces the previous one, null removes it.
 */
public class DeviceStateCallbackInterface_Manager implements DeviceStateCallbackInterface {
    private static final DeviceStateCallbackInterface_Manager INSTANCE = new DeviceStateCallbackInterface_Manager();
    private volatile DeviceStateCallbackInterface mCallback;

    public static DeviceStateCallbackInterface_Manager getInstance() {
        return INSTANCE;
    }

    public void setmCallback(DeviceStateCallbackInterface callback) {
        mCallback = callback;
    }

    @Override
    public void DeviceStateCallbackInterface(String did, int msgType, int msgParam) {
        // Copied to a local first, so the null check and the call use the same callback even if
        // another thread swaps it in between.
        DeviceStateCallbackInterface callback = mCallback;
        if (callback != null) {
            callback.DeviceStateCallbackInterface(did, msgType, msgParam);
        }
    }

    @Override
    public void DeviceStateCallbackLiveInterface(String did, int msgType, int msgParam) {
        DeviceStateCallbackInterface callback = mCallback;
        if (callback != null) {
            callback.DeviceStateCallbackLiveInterface(did, msgType, msgParam);
        }
    }
}
