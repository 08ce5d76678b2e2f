// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The SMS the stand-in server "sends": instead of texting a phone it keeps the last code sent to each phone, where a
// test or a run reads it as a person reads the SMS. A code is for one purpose (code/verification type 1 register,
// 2 reset the password), is valid for five minutes of the server clock and is used up by the request it checks.
package com.quaremex.smartlock.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsCodes {
    public static final long VALID_MS = 5 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    private static class Sent {
        final String code;
        final int type;
        final long sentAt;

        Sent(String code, int type, long sentAt) {
            this.code = code;
            this.type = type;
            this.sentAt = sentAt;
        }
    }

    private final Map<String, Sent> sent = new HashMap<>();

    /** The code last sent to the phone, as its SMS reads; null when none was sent. */
    public synchronized String lastCode(String phone) {
        Sent s = sent.get(phone);
        return s == null ? null : s.code;
    }

    /** Sends a new six-digit code for the purpose to the phone; it replaces the one sent before. */
    synchronized String send(String phone, int type, long now) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sent.put(phone, new Sent(code, type, now));
        return code;
    }

    /**
     * Checks the code the phone's user typed for the purpose and uses it up when it is right.
     *
     * @throws BackendServer.Failure with the message the app shows when it is wrong or expired
     */
    synchronized void use(String phone, int type, String code, long now) throws BackendServer.Failure {
        Sent s = sent.get(phone);
        if (s == null || s.type != type || !s.code.equals(code)) {
            throw new BackendServer.Failure(BackendServer.REFUSED, "验证码错误");
        }
        if (now - s.sentAt > VALID_MS) {
            sent.remove(phone);
            throw new BackendServer.Failure(BackendServer.REFUSED, "验证码已过期,请重新获取");
        }
        sent.remove(phone);
    }
}
