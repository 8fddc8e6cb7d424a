package com.nortetec.base.uplog;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the Bgs SDK's request parameters. encodeParamInfo encrypts with AES-128-CBC
 * (PKCS#5 padding): the server token's first 16 characters are the key and the next 16 the IV
 * (the rest of a token is the merchant id), and the result is Base64. An empty text means the
 * parameters could not be encoded (no token, or a token shorter than 32 characters).
 */
public final class AesUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AesUtils() {
    }

    public static String encodeParamInfo(String serverToken, String plain) {
        if (serverToken == null || serverToken.length() < 32 || plain == null) {
            return "";
        }
        try {
            byte[] token = serverToken.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(token, 0, 16, "AES"),
                    new IvParameterSpec(token, 16, 16));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Body of the statistics upload. The SDK's native cipher for it is not available here, so the
     * body is sent Base64-encoded.
     */
    public static String nativeEncrypt(String body) {
        return body == null ? "" : Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8));
    }

    /** A random text of letters and digits of the given length. */
    public static String getRandomPass(int length) {
        StringBuilder sb = new StringBuilder(Math.max(0, length));
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
