package cn.sylato.interfaceManager;

/**
 * Times of the live view: the timestamp of each live frame and, while recording, the length of each
 * recorded frame.
 */
public interface LiveViewTimeCallBackInterface {

    /**
     * @param TimeMs timestamp (UTC, ms) of the latest live frame
     */
    void TimeUTCStatecallback(long TimeMs);

    /**
     * @param TimeMs duration in ms of the frame just written to the recording
     */
    void saveTimeMsSeccallback(long TimeMs);
}
