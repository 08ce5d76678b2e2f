// Not part of the app: the payloads ("ctext") that the backend stand-in makes for the simulated lock and that the
// lock reads. The app only carries them: it takes a ctext from a server reply and writes it to the lock as the
// payload of a command (hex), or hands what the lock answered to the server. A ctext here is plain bytes, in hex:
// numbers big-endian, ids 4 bytes, texts ASCII behind a 1-byte length. What each command carries:
//   0x00 verify user      lockUserId
//   0x02 bind             lockId lockUserId                  (the binding account becomes the super admin)
//   0x0A super password   text                               (six digits)
//   0x08 networking       gatewayId
//   0x31 sync users       n, lockUserId x n                  (users the lock holds and the server does not)
//   0x29 sync a user      op lockUserId group                (a change the lock missed: op 1 add, 2 delete,
//                                                             30 disable, 31 enable)
//   0x03 add user         lockUserId group                   0x04 delete user   lockUserId
//   0x07 may open         lockUserId enabled(0/1)            0x20 change group  (lockUserId group) x n
//   0x17 user info        lockUserId                         0x16 fingers       lockUserId
//   0x05 add finger       lockUserId fingerNo [type]         0x06 delete finger lockUserId fingerNo
//                         (type 1 unlock, 2 fortify, 3 stress; 1 when missing)
//   0x35 cancel finger    lockUserId
//   0x0B add password     lockUserId text                    0x0C delete password lockUserId passwordNo
//   0x0D add card         lockUserId                         0x0E delete card   lockUserId [cardNo]
//                                                                                (without: the user's cards)
//   0x22 use time         lockUserId, then the period as the server words it (kept as it came)
//   0x80 open             lockUserId
//   0x24/0x27 wifi        ssid length, password length, ssid, password, then an address tail (the app's frame)
//   0x39 fob bind         the fob's bind code (as the fob gave it)          0x43 delete fob  fob bind code
//   0x10 0x11 0x12 0x13 0x14 0x15 0x18 0x23 settings: one byte, the new value
//   0x49 install options  six bytes                          0x48 install query the super password, ASCII
//   0x28 sync settings    the eight settings, one byte each (the order of FakeLock.settings())
// The app's own requests to lock/encryptForLock start with a lock user's id as HexUtil.longToBytes writes it (8 bytes);
// the server gives that id in the form above and keeps the rest (0x17, 0x05, 0x06). Other payloads the app builds
// itself (wifi, install options) are handed back as they are: the stand-in's encryption leaves them plain.
// What the lock answers is described in FakeLock.
package com.quaremex.smartlock.devices;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class LockCtext {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public LockCtext id(long value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write((int) (value >> shift) & 0xFF);
        }
        return this;
    }

    public LockCtext u8(int value) {
        out.write(value & 0xFF);
        return this;
    }

    public LockCtext text(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public LockCtext bytes(byte[] value) {
        out.write(value, 0, value.length);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }

    /** The ctext as the app carries it. */
    public String hex() {
        return hex(toBytes());
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Bytes of a hex text; null when it is not hex. */
    public static byte[] unhex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            bytes[i] = (byte) (hi << 4 | lo);
        }
        return bytes;
    }

    /** Reads a ctext (or an answer of the lock) field by field; a field past the end throws IllegalArgumentException. */
    public static final class Reader {
        private final byte[] bytes;
        private int pos;

        public Reader(byte[] bytes) {
            this.bytes = bytes == null ? new byte[0] : bytes;
        }

        public Reader(String hex) {
            this(unhex(hex));
        }

        public long id() {
            need(4);
            long v = 0;
            for (int i = 0; i < 4; i++) {
                v = v << 8 | (bytes[pos++] & 0xFF);
            }
            return v;
        }

        public int u8() {
            need(1);
            return bytes[pos++] & 0xFF;
        }

        public String text() {
            int length = u8();
            need(length);
            String s = new String(bytes, pos, length, StandardCharsets.US_ASCII);
            pos += length;
            return s;
        }

        public byte[] bytes(int count) {
            need(count);
            byte[] b = new byte[count];
            System.arraycopy(bytes, pos, b, 0, count);
            pos += count;
            return b;
        }

        public byte[] rest() {
            return bytes(bytes.length - pos);
        }

        public int left() {
            return bytes.length - pos;
        }

        private void need(int count) {
            if (pos + count > bytes.length) {
                throw new IllegalArgumentException("ctext too short");
            }
        }
    }
}
