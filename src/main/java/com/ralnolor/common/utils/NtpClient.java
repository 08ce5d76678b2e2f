/*
 * Sends one SNTP request over UDP, checks the reply, and works out the network time from the four
 * timestamps and the elapsed monotonic time. The result stays in two fields that the getters
 * return.
 */
package com.ralnolor.common.utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP client (RFC 4330) over UDP. After a successful requestTime, getNtpTime() is the network
 * time in ms since 1970 at the moment the reply arrived, and getNtpTimeReference() is
 * System.nanoTime() / 1000 (microseconds) at that same moment.
 *
 * The Java system properties smartlock.ntp.host and smartlock.ntp.port, when set, replace the
 * host the caller names and port 123, so a run can point the client at a local server.
 */
public class NtpClient {
    private static final String TAG = "NtpClient";
    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_MODE_SERVER = 4;
    private static final int NTP_MODE_BROADCAST = 5;
    private static final int NTP_VERSION = 3;
    private static final int NTP_LEAP_NOSYNC = 3;
    private static final int NTP_STRATUM_DEATH = 0;
    private static final int NTP_STRATUM_MAX = 15;

    /**
     * Byte offsets in the 48-byte packet of the 8-byte originate, receive and transmit timestamps.
     */
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;

    // seconds from 1900-01-01 (NTP epoch) to 1970-01-01
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    /**
     * Written only on success: 0 before the first good reply, and left as they were by a failed
     * request.
     */
    private long mNtpTime;
    private long mNtpTimeReference;

    /**
     * 请求网络时间
     * @param host    NTP 服务器
     * @param timeout 超时 (毫秒)
     * @return true when a valid reply arrived
     */
    public boolean requestTime(String host, int timeout) {
        // The properties are read on each call, so setting them before a request is enough to
        // redirect it.
        String ntpHost = System.getProperty("smartlock.ntp.host", host);
        int port = Integer.getInteger("smartlock.ntp.port", NTP_PORT);
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(ntpHost);
            // The request and the reply share this buffer, so every field read after the receive
            // is the server's. Byte 0 is 3 | (3 << 3), which is 27.
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);

            // LI = 0, VN = 3, Mode = 3 (client)
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            // Wall-clock time goes into the packet; the monotonic ticks measure the round trip.
            long requestTime = System.currentTimeMillis();
            long requestTicks = System.nanoTime() / 1000;
            // The server echoes this value in the originate field of its reply.
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);

            socket.send(request);

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // Waits at most timeout ms; a SocketTimeoutException is caught below and gives false.
            socket.receive(response);
            long responseTicks = System.nanoTime() / 1000;
            // Elapsed microseconds / 1000 give ms, so a wall-clock change during the exchange does
            // not shift the arrival time: 5,000,000 to 5,080,000 µs adds 80 ms.
            long responseTime = requestTime + (responseTicks - requestTicks) / 1000;

            // The leap indicator is the top two bits and the mode the low three.
            byte leap = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            // Masked to 0 to 255.
            int stratum = buffer[1] & 0xff;
            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);

            // Rejects an unsynchronised server, a reply that is neither server nor broadcast mode,
            // stratum 0 or above 15, and an empty transmit field.
            if (leap == NTP_LEAP_NOSYNC
                    || (mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST)
                    || stratum == NTP_STRATUM_DEATH || stratum > NTP_STRATUM_MAX
                    || transmitTime == 0) {
                LogUtil.d(TAG, "ntp 无效应答: leap=" + leap + " mode=" + mode + " stratum=" + stratum);
                return false;
            }

            // 时钟偏差 = ((T2 - T1) + (T3 - T4)) / 2
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            // With T1=1000, T2=1500, T3=1510 and T4=1100, the offset is (500 + 410) / 2 = 455, so
            // the network time is 1555.
            mNtpTime = responseTime + clockOffset;
            // Paired with mNtpTime, so a caller can add the ticks elapsed since then.
            mNtpTimeReference = responseTicks;
        } catch (Exception e) {
            LogUtil.d(TAG, "ntp 请求失败: " + e);
            return false;
        } finally {
            // Closed on every path, including the failed ones.
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }

    /** 网络时间 (毫秒) at the moment the reply arrived */
    public long getNtpTime() {
        return mNtpTime;
    }

    /** System.nanoTime() / 1000 (微秒) at the moment the reply arrived */
    public long getNtpTimeReference() {
        return mNtpTimeReference;
    }

    // 32-bit unsigned, big-endian
    private long read32(byte[] buffer, int offset) {
        // & 0xff keeps a byte such as -1 from spreading its sign; it becomes 255.
        return ((long) (buffer[offset] & 0xff) << 24)
                | ((long) (buffer[offset + 1] & 0xff) << 16)
                | ((long) (buffer[offset + 2] & 0xff) << 8)
                | (long) (buffer[offset + 3] & 0xff);
    }

    // NTP timestamp (seconds since 1900 + 32-bit fraction) to ms since 1970; 0 stays 0
    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // Seconds move from the 1900 epoch to the 1970 one; the fraction is the share of 2^32, so
        // 0x80000000 gives 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) >>> 32);
    }

    // ms since 1970 to an NTP timestamp
    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        // 1500 ms gives 1 second plus the epoch offset and a remainder of 500 ms.
        seconds += OFFSET_1900_TO_1970;
        // The byte casts keep only the low 32 bits, big-endian.
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);
        // 500 ms gives (500 << 32) / 1000, which is 2^31.
        long fraction = (milliseconds << 32) / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset] = (byte) (fraction);
    }
}
