// Stands in for the UBIA IOTC SDK's FDK-AAC encoder (a native library). There is no AAC encoding here:
// encodeFrame copies the PCM bytes unchanged into the output buffer, as much as fits, and returns that count.
package com.ubia.IOTC;

public class FdkAACCodec {
    public static int encodeFrame(byte[] out, int outMaxLen, byte[] pcm, int pcmLen) {
        if (out == null || pcm == null) {
            return 0;
        }
        int n = Math.min(Math.min(outMaxLen, out.length), Math.min(pcmLen, pcm.length));
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(pcm, 0, out, 0, n);
        return n;
    }
}
