// Stands in for the native mp4v2 recorder (com.seuic.jni). No muxing library is available, so this writes no MP4
// container: initMp4Encoder opens the record file and every H264 video frame and AAC audio frame handed in is
// appended to it as raw bytes, in arrival order; closeMp4Encoder closes the file. Durations, sizes and the
// key-frame flag are not stored. Each call returns 0 on success and -1 on failure.
package com.seuic.jni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Mp4v2Helper {
    private static OutputStream out;

    private Mp4v2Helper() {
    }

    public static synchronized int initMp4Encoder(String path, int width, int height) {
        closeMp4Encoder();
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            return 0;
        } catch (IOException e) {
            out = null;
            return -1;
        }
    }

    public static int mp4VEncode(byte[] data, int size, int keyFrame, int durationMs) {
        return append(data, size);
    }

    public static int mp4AEncode(byte[] data, int size, int duration) {
        return append(data, size);
    }

    public static synchronized int closeMp4Encoder() {
        if (out == null) {
            return 0;
        }
        try {
            out.close();
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            out = null;
        }
    }

    private static synchronized int append(byte[] data, int size) {
        if (out == null || data == null) {
            return -1;
        }
        try {
            out.write(data, 0, Math.max(0, Math.min(size, data.length)));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
