/*
 * Produces HMAC request signatures and keeps the values used for them so callers can read them
 * back. signRequest stamps the current time and hashes the body with SHA-256. It joins the time
 * and that hex digest with '#' and HMAC-SHA256 signs the result with the secret key. appId,
 * timestamp and signature are then kept for the getters. accessToken and deviceId are only stored
 * through their setters, and the two static hex helpers do not touch instance state.
 */
package com.smart.sdk;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名助手类。
 * 提供生成请求签名的方法，以及SHA256和HmacSHA256哈希算法。
 */
public class SignatureHelper {
    private String appId = ""; // 应用ID
    /**
     * 0 until signRequest runs; afterwards it holds exactly the millisecond value that went into
     * the signed string.
     */
    private long timestamp = 0; // 请求时间戳 (毫秒)
    /**
     * Overwritten on every signRequest, and null if the HMAC step failed.
     */
    private String signature = ""; // 生成的签名
    private String accessToken = ""; // 访问令牌
    private String deviceId = null; // 设备ID (可选)

    /**
     * 设置设备ID。
     *
     * @param deviceId 设备ID。
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置访问令牌。
     *
     * @param token 访问令牌。
     */
    public void setAccessToken(String token) {
        this.accessToken = token;
    }

    /**
     * 获取生成的签名。
     *
     * @return 签名字符串。
     */
    public String getSignature() {
        return signature;
    }

    /**
     * 获取用于生成签名的时间戳。
     *
     * @return 时间戳 (毫秒)。
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 获取访问令牌。
     *
     * @return 访问令牌字符串。
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 对字符串进行SHA256哈希，并以十六进制字符串形式返回。
     *
     * @param data 要哈希的原始字符串。
     * @return 哈希后的十六进制字符串，如果发生错误则返回null。
     */
    public static String sha256Hex(String data) {
        MessageDigest messageDigest;
        StringBuilder builder;
        try {
            // Null data throws NullPointerException; null is returned only when SHA-256 is
            // unavailable.
            messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] rawBytes = messageDigest.digest(data.getBytes(StandardCharsets.UTF_8));
            builder = new StringBuilder();
            for (byte b : rawBytes) {
                // Masking with 0xFF gives the unsigned value, e.g. byte -1 becomes ff and byte 10
                // becomes a, padded to 0a. The result is always 64 lowercase hex characters.
                String temp = Integer.toHexString(b & 0x00FF);
                if (temp.length() == 1) {
                    builder.append('0');
                }
                builder.append(temp);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
}

    /**
     * 根据应用ID、密钥和请求体生成请求签名。
     *
     * @param appId 应用ID。
     * @param secretKey 用于签名的秘密密钥。
     * @param body 请求体字符串。
     * @return 生成的签名字符串。
     */
    public String signRequest(String appId, String secretKey, String body) {
        // secretKey is used only for the HMAC and is not kept.
        this.appId = appId;
        // Each call takes a fresh timestamp, so signing the same body twice gives different
        // signatures.
        this.timestamp = System.currentTimeMillis(); // 设置当前时间戳

        // 1. 对请求体进行SHA256哈希
        String signBody = sha256Hex(body);
        // 2. 构建待签名字符串： "timestamp#signBody"
        String sortStr = timestamp + "#" + signBody;

        // 3. 使用HmacSHA256对待签名字符串和密钥进行哈希，得到最终签名
        String sign = hmacSha256Hex(sortStr, secretKey);

        signature = sign; // 存储签名
        return signature;
    }

    /**
     * 获取设备ID。
     *
     * @return 设备ID字符串。
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取应用ID。
     *
     * @return 应用ID字符串。
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 使用HmacSHA256算法对输入数据和密钥进行哈希，并以十六进制字符串形式返回。
     *
     * @param data 要签名的原始数据。
     * @param secret 用于签名的秘密密钥。
     * @return 哈希后的十六进制字符串，如果发生错误则返回null。
     */
    public static String hmacSha256Hex(String data, String secret) {
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            // The key is the UTF-8 bytes of secret; failure to find the algorithm or to initialize
            // the key returns null instead of throwing.
            SecretKeySpec skeySpec = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            hmac.init(skeySpec);
            byte[] bytes = hmac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hash = new StringBuilder();
            for (byte b : bytes) {
                // Same masking and zero padding as sha256Hex, giving 64 hex characters for the
                // 32-byte MAC.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    hash.append('0');
                }
                hash.append(hex);
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
    }
}
