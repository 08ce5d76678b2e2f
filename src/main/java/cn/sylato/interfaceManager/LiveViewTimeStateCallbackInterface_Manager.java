/*
 * Relays live-frame timestamps and recording durations to at most one registered listener through
 * a single process-wide instance, dropping them while none is set.
 */
package cn.sylato.interfaceManager;

/**
 * Passes the live-view times (from MyCamera and RecordHelper) on to the one screen that listens; a new
 * callback replaces the previous one.
 */
public class LiveViewTimeStateCallbackInterface_Manager implements LiveViewTimeCallBackInterface {
    private static final LiveViewTimeStateCallbackInterface_Manager INSTANCE = new LiveViewTimeStateCallbackInterface_Manager();
    private volatile LiveViewTimeCallBackInterface mCallback;

    public static LiveViewTimeStateCallbackInterface_Manager getInstance() {
        return INSTANCE;
    }

    public void setmCallback(LiveViewTimeCallBackInterface callback) {
        mCallback = callback;
    }

    @Override
    public void TimeUTCStatecallback(long TimeMs) {
        // The volatile field is read once, so a listener cleared on another thread between the
        // check and the call cannot cause a NullPointerException.
        LiveViewTimeCallBackInterface callback = mCallback;
        if (callback != null) {
            callback.TimeUTCStatecallback(TimeMs);
        }
    }

    @Override
    public void saveTimeMsSeccallback(long TimeMs) {
        LiveViewTimeCallBackInterface callback = mCallback;
        if (callback != null) {
            callback.saveTimeMsSeccallback(TimeMs);
        }
    }
}
