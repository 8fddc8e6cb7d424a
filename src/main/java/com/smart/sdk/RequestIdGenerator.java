/*
 * Before encoding, the string has the shape <32 hex
 * digits>,2,2.2.6,<Build.MODEL>,<Build.VERSION.RELEASE>,<millis>; only the UUID part makes two
 * calls within one millisecond on one device differ.
 */
package com.smart.sdk;

import android.os.Build;

import com.garritor.ErrorCodes;

import java.util.UUID;

/**
 * 请求ID生成器。
 * 用于生成唯一的请求ID。
 */
public class RequestIdGenerator {
    /**
     * 生成请求ID。
     * 请求ID由随机UUID、固定字段、设备信息和当前时间戳拼接后编码得到。
     *
     * @param serviceType 服务类型，此参数未被使用。
     * @return 生成的请求ID字符串。
     */
    public static String generateId(int serviceType) {
        String uuid = UUID.randomUUID().toString();
        // Removing the four dashes leaves 32 hex digits.
        uuid = uuid.replace("-", "");
        StringBuilder sb = new StringBuilder();
        sb.append(uuid).append(",");
        sb.append(2)
                .append(",");
        sb.append("2.2.6")
                .append(",");
        sb.append(Build.MODEL).append(",");
        sb.append(Build.VERSION.RELEASE).append(",");
        sb.append(System.currentTimeMillis());
        uuid = sb.toString();
        return ErrorCodes.encode(uuid);
    }
}
