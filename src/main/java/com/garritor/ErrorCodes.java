package com.garritor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Error texts of the WebRTC play path, and the digest that turns a request id's plain form into the id sent. */
public class ErrorCodes {
    private static final String[] MESSAGES = {
            "ok", "unknown error", "invalid parameter", "not initialised", "network error",
            "timeout", "server error", "unsupported", "can't find so",
    };

    /** The message for an error number; "unknown error" for numbers it does not know. */
    public static String getMessage(int code) {
        return code >= 0 && code < MESSAGES.length ? MESSAGES[code] : MESSAGES[1];
    }

    /** MD5 of the text as 32 lower-case hex digits. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
