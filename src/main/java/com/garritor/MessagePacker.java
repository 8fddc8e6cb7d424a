/*
 * Turns protocol requests into framed byte arrays. Each builder assembles a JSONObject, and
 * encodePacket prefixes its UTF-8 bytes with a big-endian int type code and a big-endian int byte
 * length. The builders are static and share no state. They return null when an argument they check
 * is null or empty or when org.json throws, so callers must test for null before sending. Lists
 * are copied into an instanceList array of objects in list order, with duplicates kept.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.smart.base.InstanceInfo;
import com.smart.sdk.ControlConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息封包工具类
 * 将各类协议消息封装为字节数组
 */
public class MessagePacker {

    /**
     * 协议消息封装
     * 格式：4字节类型码 + 4字节数据长度 + JSON字节数组
     *
     * @param type 消息类型码
     * @param json JSON格式的消息体
     * @return 封装后的字节数组
     */
    public static byte[] encodePacket(int type, String json) {
        // A null json throws NullPointerException here. The length written below counts UTF-8
        // bytes, not chars, so a non-ASCII character such as é adds 2.
        byte[] jsonBytes = json.getBytes(StandardCharsets.UTF_8);

        // 创建消息缓冲区：4字节类型 + 4字节长度 + JSON数据
        ByteBuffer buffer = ByteBuffer.allocate(4 + 4 + jsonBytes.length)
                .order(ByteOrder.BIG_ENDIAN);

        // 写入消息类型和JSON数据长度
        buffer.putInt(type);
        // Example: buildConnectionMessage with connId ab produces {"connId":"ab"}, which is 15
        // bytes. The packet is then 23 bytes long and begins 00 00 03 F5 (1013) followed by 00 00
        // 00 0F (15).
        buffer.putInt(jsonBytes.length);

        // 写入JSON数据
        buffer.put(jsonBytes);

        // allocate creates a heap buffer exactly the size of the packet, so array() returns the
        // whole packet with no spare trailing bytes.
        return buffer.array();
    }




    /**
     * 构建Hello消息
     *
     * @param sdkVersion SDK版本号
     * @return 封装后的Hello消息字节数组
     */
    public static byte[] buildHelloMessage(String sdkVersion) {
        // clientType is fixed at 2. Under Android's org.json, putting a null sdkVersion removes
        // that key, so the message would then carry only clientType.
        JSONObject helloJson = new JSONObject();
        try {
            helloJson.put("clientType", 2);
            helloJson.put("sdkVersion", sdkVersion);
            return encodePacket(1001, helloJson.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建Connection消息
     *
     * @param connId 连接ID
     * @return 封装后的Connection消息字节数组
     */
    public static byte[] buildConnectionMessage(String connId) {
        // Without this check, put with a null value would simply leave connId out, and a message
        // missing its connId would be sent.
        if (connId == null) {
            return null;
        }

        JSONObject connectionJson = new JSONObject();
        try {
            connectionJson.put("connId", connId);
            return encodePacket(1013, connectionJson.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建实例列表查询消息
     *
     * @param connId 连接ID
     * @param instances 实例列表
     * @return 封装后的消息字节数组
     */
    public static byte[] buildInstanceListQuery(String connId, List<String> instances) {
        // Only connId is checked. A null instances list throws NullPointerException at size(),
        // which the JSONException handler does not catch, while an empty list sends an empty
        // instanceList.
        if (connId == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("connId", connId);
            JSONArray instanceList = new JSONArray();
            for (int i = 0; i < instances.size(); i++) {
                String instanceNo = instances.get(i);
                JSONObject instanceObj = new JSONObject();
                instanceObj.put("instanceNo", instanceNo);
                instanceList.put(instanceObj);
            }
            json.put("instanceList", instanceList);
            return encodePacket(1020, json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建删卡消息（移除实例）
     *
     * @param connId 连接ID
     * @param instanceNos 要移除的实例编号列表
     * @return 封装后的删卡消息字节数组
     */
    public static byte[] buildRemoveInstancesMessage(String connId, List<String> instanceNos) {
        // Unlike the list query, a null or empty list is rejected here, so every remove request
        // carries at least one entry.
        if (connId == null || instanceNos == null || instanceNos.isEmpty()) {
            return null;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("connId", connId);
            
            JSONArray instanceList = new JSONArray();
            for (int i = 0; i < instanceNos.size(); i++) {
                JSONObject instanceObj = new JSONObject();
                instanceObj.put("instanceNo", instanceNos.get(i));
                instanceList.put(instanceObj);
            }
            json.put("instanceList", instanceList);
            
            return encodePacket(1007, json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建插卡消息（添加实例）
     *
     * @param connId 连接ID
     * @param instanceNos 要添加的实例编号列表
     * @return 封装后的插卡消息字节数组
     */
    public static byte[] buildAddInstancesMessage(String connId, List<String> instanceNos) {
        // Same checks and JSON layout as the remove message; only the type code differs, 1009
        // instead of 1007.
        if (connId == null || instanceNos == null || instanceNos.isEmpty()) {
            return null;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("connId", connId);
            
            JSONArray instanceList = new JSONArray();
            for (int i = 0; i < instanceNos.size(); i++) {
                JSONObject instanceObj = new JSONObject();
                instanceObj.put("instanceNo", instanceNos.get(i));
                instanceList.put(instanceObj);
            }
            json.put("instanceList", instanceList);
            
            return encodePacket(1009, json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建带时间戳的消息
     * 在原有JSON基础上添加时间戳字段
     *
     * @param json 原始JSON对象
     * @return 封装后的消息字节数组
     */
    public static byte[] buildTimestampedMessage(JSONObject json) {
        // Modifies the caller's object: ts is added, or overwritten, with the current wall-clock
        // milliseconds, and it stays on that JSONObject afterwards. A null json throws
        // NullPointerException instead of returning null.
        try {
            // 添加时间戳
            json.put("ts", System.currentTimeMillis());
            return encodePacket(1003, json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建流分辨率配置消息
     * 发送连接ID、主实例编号、实例列表和流分辨率配置
     *
     * @param connId      连接ID
     * @param instances   实例列表
     * @param controlConfig 控制配置
     * @return 封装后的流分辨率配置消息字节数组
     */
    public static byte[] buildStreamConfigMessage(String connId,
                                                   List<InstanceInfo> instances,
                                                   ControlConfig controlConfig) {
        // All three arguments are required. mainInstanceNo, width and height come from
        // controlConfig, and each instance contributes uid, sessionId and instanceNo; a null
        // element in the list throws at getUid.
        if (connId == null || instances == null || controlConfig == null) {
            return null;
        }

        JSONObject configJson = new JSONObject();
        try {
            configJson.put("connId", connId);
            configJson.put("mainInstanceNo", controlConfig.getMainInstanceNo());

            JSONArray instanceList = new JSONArray();
            for (int i = 0; i < instances.size(); i++) {
                InstanceInfo inst = instances.get(i);
                JSONObject instanceObj = new JSONObject();
                instanceObj.put("uid", inst.getUid());
                instanceObj.put("sessionId", inst.getSessionId());
                instanceObj.put("instanceNo", inst.getInstanceNo());
                instanceList.put(instanceObj);
            }
            configJson.put("instanceList", instanceList);

            // 构建 streamConf 对象
            JSONObject streamConf = new JSONObject();
            // width and height go inside a nested streamConf object, not at the top level of the
            // message.
            streamConf.put("width", controlConfig.getWidth());
            streamConf.put("height", controlConfig.getHeight());

            configJson.put("streamConf", streamConf);

            return encodePacket(1005, configJson.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建实例会话消息
     *
     * @param connId 连接ID
     * @param instances 实例列表（包含uid, sessionId, instanceNo）
     * @return 封装后的消息字节数组
     */
    public static byte[] buildInstanceSessionsMessage(String connId, List<InstanceInfo> instances) {
        // As in the list query, only connId is checked, so both the list and each of its elements
        // must be non-null.
        if (connId == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("connId", connId);
            JSONArray instanceList = new JSONArray();
            for (int i = 0; i < instances.size(); i++) {
                InstanceInfo inst = instances.get(i);
                JSONObject instanceObj = new JSONObject();
                instanceObj.put("uid", inst.getUid());
                instanceObj.put("sessionId", inst.getSessionId());
                instanceObj.put("instanceNo", inst.getInstanceNo());
                instanceList.put(instanceObj);
            }
            json.put("instanceList", instanceList);

            return encodePacket(1018, json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建主卡切换消息
     *
     * @param connId 连接ID
     * @param newMainInstanceNo 新的主实例编号
     * @return 封装后的消息字节数组
     */
    public static byte[] buildMainInstanceSwitchMessage(String connId, String newMainInstanceNo) {
        // Both values are required, because a null one would otherwise just be left out of the
        // message.
        if (connId == null || newMainInstanceNo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("connId", connId);
            json.put("newMainInstanceNo", newMainInstanceNo);
            return encodePacket(1016, json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建释放消息
     *
     * @param connId 连接ID
     * @return 封装后的释放消息字节数组
     */
    public static byte[] buildReleaseMessage(String connId) {
        // A release carries only connId.
        if (connId == null) {
            return null;
        }

        JSONObject releaseJson = new JSONObject();
        try {
            releaseJson.put("connId", connId);
            return encodePacket(1011, releaseJson.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
