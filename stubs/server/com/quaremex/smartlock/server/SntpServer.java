// Not part of the app: a stand-in for the time server the app asks (ntp1.aliyun.com, NtpClient in the temporary-password
// screen), used by the tests and the start only. A UDP server on 127.0.0.1 (a free port) that answers each SNTP client
// request (RFC 4330, mode 3) with this machine's time: mode 4, stratum 2, the request's transmit time as the originate
// time, receive and transmit times from the clock. The system properties smartlock.ntp.host / smartlock.ntp.port point
// NtpClient here. Unsynchronised (setSynchronized(false)) it answers as a server that lost its source does (leap
// indicator 3, stratum 0), which the client takes for no time at all, as it would a server that does not answer.
package com.quaremex.smartlock.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Answers SNTP client requests on the loopback address from one daemon thread, using the local
 * clock. It writes only the header byte, stratum, poll, precision and the three time stamps. The
 * reference identifier, reference time stamp, root delay and root dispersion stay zero, whereas a
 * public NTP server fills them in.
 */
public class SntpServer {
    private static final int PACKET_SIZE = 48;
    private static final int MODE_CLIENT = 3;
    private static final int MODE_SERVER = 4;
    private static final int VERSION = 3;
    private static final int LEAP_NOSYNC = 3;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    /** Seconds from 1900-01-01 (the NTP epoch) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private DatagramSocket socket;
    private volatile boolean synced = true;
    private volatile int answered;

    public SntpServer start() throws SocketException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread thread = new Thread(this::serve, "sntp-stand-in");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** false: the server has lost its time source and says so in each answer. */
    public void setSynchronized(boolean on) {
        synced = on;
    }

    /** How many requests it answered so far. */
    public int answered() {
        return answered;
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[PACKET_SIZE];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                long received = System.currentTimeMillis();
                if (packet.getLength() < PACKET_SIZE || (buffer[0] & 0x7) != MODE_CLIENT) {
                    continue;
                }
                byte[] reply = new byte[PACKET_SIZE];
                boolean ok = synced;
                reply[0] = (byte) ((ok ? 0 : LEAP_NOSYNC) << 6 | VERSION << 3 | MODE_SERVER);
                reply[1] = (byte) (ok ? 2 : 0);
                reply[2] = buffer[2];
                reply[3] = (byte) -20;
                System.arraycopy(buffer, TRANSMIT_TIME_OFFSET, reply, ORIGINATE_TIME_OFFSET, 8);
                writeTimeStamp(reply, RECEIVE_TIME_OFFSET, received);
                writeTimeStamp(reply, TRANSMIT_TIME_OFFSET, System.currentTimeMillis());
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                answered++;
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** ms since 1970 as an NTP time stamp (seconds since 1900, 32-bit fraction). */
    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        // The fraction holds only whole milliseconds (500 ms gives 2^31), so its times are coarser
        // than a public server's.
        long fraction = ((time % 1000L) << 32) / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
