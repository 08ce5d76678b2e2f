/*
 * Holds no fields, and its one method, Clear, returns without doing anything.
 */
package com.mp4;

/**
 * State of the H.264 stream headers (SPS, PPS) of a recording. Recordings here get the frames of the
 * camera stand-in, raw pictures that carry no H.264 headers, so no header is ever kept: Clear(), which
 * RecordHelper calls at each start, has nothing to reset.
 */
public class H264HeaderParser {

    public void Clear() {
    }
}
