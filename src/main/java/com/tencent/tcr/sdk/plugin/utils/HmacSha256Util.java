/*
 * Computes an HMAC-SHA256 over at most the first 128 bytes of the data, keyed by a string, and
 * returns it as lowercase hex, or an empty string after logging a failure.
 */
package com.tencent.tcr.sdk.plugin.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.util.Logger;

public abstract class HmacSha256Util {
    /**
     * HmacSHA256 签名（数据最多取前 128 字节）
     *
     * @param data   明文数据
     * @param secret 密钥
     * @return 小写十六进制签名，失败时返回空字符串
     */
    public static String hmacSha256Hex(byte[] data, String secret) {
        // Input of 128 bytes or more is cut to its first 128, so 200- and 300-byte inputs sharing
        // a 128-byte prefix give the same signature.
        if(data.length >= 128) {
            byte[] temp = new byte[128];
            System.arraycopy(data, 0, temp, 0, temp.length);
            data = temp;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(Charsets2.CHARSET), "HmacSHA256");
            mac.init(secretKeySpec);
            byte[] doFinal = mac.doFinal(data);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; doFinal != null && i < doFinal.length; i++) {
                // Masking with 0xFF maps the signed byte to 0..255, and single digits get a
                // leading zero, e.g. 0x0A gives "0a", so the 32 digest bytes give 64 characters.
                String temp = Integer.toHexString(doFinal[i] & 0xFF);
                if (temp.length() == 1) {
                    sb.append('0');
                }
                sb.append(temp);
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            Logger.error("StringUtil", "generate sha256 failure:" + e);
        }
        return "";
    }
}
