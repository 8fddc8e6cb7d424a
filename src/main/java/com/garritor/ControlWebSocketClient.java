/*
 * Keeps one WebSocket session to a control server for a list of instances. Each outbound request
 * is framed by MessagePacker, and each binary reply is decoded to JSON and handled by its tag. The
 * server drives the sequence: onOpen sends the device hello, and the register reply (1002)
 * supplies connId, which starts a 15-second heartbeat and sends the instance stream config. Tag
 * 1006 then enables proxy messages until a 1014 reply or a close. Every send path goes through
 * sendBytes, which drops anything while the socket is not open, and onClose clears the flags,
 * stops the heartbeat and notifies the query listener.
 */
package com.garritor;

import com.smart.base.InstanceInfo;
import com.smart.log.SmartLog;
import com.smart.sdk.ControlConfig;
import com.smart.sdk.InstanceQueryListener;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlWebSocketClient {
    /**
     * Tags of binary frames from the server, matched in handleMessage; MSG_PROXY_MESSAGE is
     * instead the tag put on outgoing proxy packets.
     */
    private static final int MSG_REGISTER_RESPONSE = 1002;
    private static final int MSG_START_CONTROL = 1006;
    private static final int MSG_SYNC_CONTROL_RESPONSE = 1008;
    private static final int MSG_CANCEL_SYNC_CONTROL_RESPONSE = 1010;
    private static final int MSG_QUERY_INSTANCE_STATE_RESPONSE = 1012;
    private static final int MSG_STOP_CONTROL_RESPONSE = 1014;
    private static final int MSG_PROXY_MESSAGE = 1015;
    private static final int MSG_SWITCH_MAIN_INSTANCE_RESPONSE = 1017;
    private static final int MSG_ADD_INSTANCES_RESPONSE = 1019;
    private static final int MSG_REMOVE_INSTANCES_RESPONSE = 1021;
    private static final int MSG_ERROR = 2001;

    /**
     * Null until a register reply arrives; requests built before then pass null to MessagePacker.
     */
    private String connId;
    private String clientName;
    /**
     * True only between a 1006 reply and a 1014 reply or a close; sendProxyMessage sends nothing
     * while it is false.
     */
    private boolean controlStarted = false;
    private WebSocketClient webSocketClient;
    private ScheduledExecutorService heartbeatExecutor;
    /**
     * Set in onOpen and cleared in onClose; the heartbeat sends only while it is true.
     */
    private boolean connected = false;
    /**
     * Created on the first register reply and handed to buildTimestampedMessage on every
     * heartbeat.
     */
    private JSONObject registerData;
    /**
     * Reused for every proxy message: connId is set on each register reply, and opType and opData
     * are overwritten on each send.
     */
    private JSONObject proxyParams = new JSONObject();
    private URI serverUri;
    /**
     * The caller's list is kept by reference and changed in place by addInstances and
     * removeInstances, so the caller sees those changes.
     */
    private final List<InstanceInfo> instances;
    private boolean stopRequested = false;
    private final ControlConfig sdkConfig;
    private final InstanceQueryListener stateListener;

    public ControlWebSocketClient(String clientName, URI serverUri, ControlConfig sdkConfig, List<InstanceInfo> instances) {
        this.clientName = clientName;
        this.serverUri = serverUri;
        this.instances = instances;
        this.sdkConfig = sdkConfig;
        // Read once here, so a listener set on sdkConfig afterwards is not used.
        this.stateListener = sdkConfig.getInstanceQueryListener();
        stopRequested = false;
        // The socket is built once per object, and connect() opens that same socket.
        createClient(serverUri);
    }

    private void sendDeviceInfo() {
        sendBytes(MessagePacker.buildHelloMessage(sdkConfig.getDeviceInfo()));
    }

    private void sendInstances() {
        // With a null or empty list, only a log line is written and no stream config goes out for
        // this session.
        if (instances == null || instances.isEmpty()) {
            SmartLog.i("WebSocket", "startControl 实例列表为空");
        } else {
            sendBytes(MessagePacker.buildStreamConfigMessage(connId, instances, sdkConfig));
        }
    }

    private void startHeartbeat() {
        // Shutting down an earlier executor keeps a repeated register reply from running two
        // heartbeats at once.
        if (heartbeatExecutor != null) {
            heartbeatExecutor.shutdown();
        }
        heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first beat comes 15 s after the register reply, and each later one 15 s after the
        // previous one ends.
        heartbeatExecutor.scheduleWithFixedDelay(this::sendRegister, 15L, 15L, TimeUnit.SECONDS);
    }

    private void stopHeartbeat() {
        if (heartbeatExecutor != null) {
            // The executor stays in the field; the next register reply replaces it.
            heartbeatExecutor.shutdown();
        }
    }

    public void sendQueryState() {
        sendBytes(MessagePacker.buildConnectionMessage(connId));
    }

    public void sendStopControl() {
        // Never reset on this object. It is passed to the listener on close to say whether a stop
        // was sent first (close() sets it too).
        stopRequested = true;
        sendBytes(MessagePacker.buildConnectionMessage(connId));
    }

    private void sendRegister() {
        if (connected) {
            sendBytes(MessagePacker.buildTimestampedMessage(registerData));
        }
    }

    /**
     * Closes the socket. The close is reported to the listener as asked for, like one after
     * sendStopControl, so it schedules no reconnect.
     */
    public void close() {
        stopRequested = true;
        if (webSocketClient != null) {
            webSocketClient.close();
        }
    }

    public URI getServerUri() {
        return serverUri;
    }

    public boolean isOpen() {
        if (webSocketClient != null) {
            return webSocketClient.isOpen();
        }
        return false;
    }

    public void sendStartControl() {
        sendBytes(MessagePacker.buildReleaseMessage(connId));
    }

    public List<InstanceInfo> getInstances() {
        return instances;
    }

    private void createClient(URI serverUri) {
        // The anonymous subclass's callbacks write the connected and controlStarted flags that the
        // send methods read.
        webSocketClient = new WebSocketClient(serverUri) {
            @Override
            public void onOpen(ServerHandshake event) {
                connected = true;
                SmartLog.i("WebSocket", "连接已建立");
                // Nothing else is sent here; handleMessage waits for a 1002 reply to learn connId.
                sendDeviceInfo();
            }

            // Text frames are ignored; only binary frames are decoded.
            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onMessage(ByteBuffer buffer) {
                // Copies only the bytes between the buffer's position and limit, then decodes
                // them.
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);   //读数据进bytes字节数组
                handleMessage(bytes);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                SmartLog.i("WebSocket", "连接已关闭: " + "-----" + reason + "-----" + code + remote);
                connected = false;
                // Proxy messages stop with the socket and stay blocked until a new 1006 reply.
                controlStarted = false;
                if (stateListener != null) {
                    // The listener also gets clientName, so it can tell which session changed.
                    stateListener.onConnectionChanged(stopRequested, clientName);
                }
                stopHeartbeat();
            }

            @Override
            public void onError(Exception e) {
                SmartLog.e("WebSocket", "发生错误" + e);
            }
        };
        // Zero turns off the library's own ping-based lost-connection check, so a dead link shows
        // up only through a close or error callback.
        webSocketClient.setConnectionLostTimeout(0);
    }

    private void sendBytes(byte[] message) {
        // A frame is dropped without notice when it is null, empty or the socket is not open, and
        // send failures are only logged, so callers get no signal of loss.
        if (message != null && message.length != 0 && isOpen()) {
            try {
                webSocketClient.send(message);
            } catch (Exception sendErr) {
                SmartLog.e("WebSocket", "send方法异常,sendErr =" + sendErr);
            }
        }
    }

    public void connect() {
        // Skipped while already open; a repeated connect on the same library client throws, and
        // that is caught and logged here.
        if (webSocketClient != null && !webSocketClient.isOpen()) {
            try {
                webSocketClient.connect();
            } catch (Exception e) {
                SmartLog.e("WebSocket", "connect error: " + e.getMessage());
            }
        }
    }

    public void removeInstances(List<String> instanceNos) {
        if (instances != null) {
            // Walks backward so that remove(i) shifts only entries already checked; e.g. in [A, B,
            // C], removing B at index 1 still leaves A at index 0 to visit.
            for (int i = instances.size() - 1; i >= 0; i--) {
                if (instanceNos.contains(instances.get(i).getInstanceNo())) {
                    instances.remove(i);
                }
            }
        }
        // The request carries the full requested list, including numbers that were not in the
        // local list. The local list changes even if this send is dropped.
        sendBytes(MessagePacker.buildInstanceListQuery(connId, instanceNos));
    }

    public void addInstances(List<InstanceInfo> pojoList) {
        if (instances != null) {
            // Appended without a duplicate check, so adding an instance twice lists it twice.
            instances.addAll(pojoList);
        }
        sendBytes(MessagePacker.buildInstanceSessionsMessage(connId, pojoList));
    }

    public void sendCommand(String instanceNo) {
        // A null number sends nothing.
        if (instanceNo == null) {
            return;
        }
        sendBytes(MessagePacker.buildMainInstanceSwitchMessage(connId, instanceNo));
    }

    public void sendProxyMessage(int opType, JSONObject processedData) {
        // Outside the window from 1006 to 1014, the call is dropped without a log.
        if (controlStarted) {
            try {
                proxyParams.put("opType", opType);
                proxyParams.put("opData", processedData.toString());
                // Packed with tag 1015 as JSON text holding connId, opType and opData, where
                // opData is processedData as a string, not a nested object.
                sendBytes(MessagePacker.encodePacket(MSG_PROXY_MESSAGE, proxyParams.toString()));
                SmartLog.i("WebSocket", "proxyMsg=" + proxyParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendSyncControl(boolean syncControl, List<String> instanceNoList) {
        if (syncControl) {
            sendBytes(MessagePacker.buildRemoveInstancesMessage(connId, instanceNoList));
        } else {
            sendBytes(MessagePacker.buildAddInstancesMessage(connId, instanceNoList));
        }
    }

    private void handleMessage(byte[] bytes) {
        // Frame layout: a 4-byte tag, a 4-byte payload length (both big-endian), then that many
        // UTF-8 JSON bytes. E.g. 00 00 03 EA 00 00 00 0F followed by 15 bytes is tag 1002 with a
        // 15-byte payload.
        ByteBuffer wrapped = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
        if (wrapped.remaining() < 8) {
            SmartLog.e("WebSocket", "消息长度不足: " + bytes.length);
            return;
        }
        int tag = wrapped.getInt();

        int payloadLen = wrapped.getInt();
        // Rejects a negative length or one longer than the bytes left; any bytes after the payload
        // are ignored.
        if (payloadLen < 0 || payloadLen > wrapped.remaining()) {
            SmartLog.e("WebSocket", "消息长度无效: " + payloadLen);
            return;
        }
        byte[] payloadBytes = new byte[payloadLen];
        wrapped.get(payloadBytes);

        String jsonString = new String(payloadBytes, StandardCharsets.UTF_8);
        try {
            // For every tag, including ones that ignore it, the payload must parse as a JSON
            // object; otherwise the exception is printed and the frame dropped.
            JSONObject jsonObject = new JSONObject(jsonString);
            switch (tag) {
                case MSG_REGISTER_RESPONSE:                 // 注册响应
                    SmartLog.i("WebSocket", "处理注册响应: ");
                    // A reply without connId throws here, so no heartbeat or stream config
                    // follows.
                    connId = jsonObject.getString("connId");
                    if (registerData == null) {
                        registerData = new JSONObject();
                    }
                    registerData.put("connId", connId);
                    proxyParams.put("connId", connId);
                    // Heartbeat and instance config start only once connId is known, since both
                    // requests carry it.
                    startHeartbeat();
                    sendInstances();
                    break;
                case 1003:
                    // 无需处理
                    break;
                case MSG_START_CONTROL:
                    controlStarted = true;
                    SmartLog.i("WebSocket", "处理startControl响应: ");
                    break;
                case MSG_SYNC_CONTROL_RESPONSE:
                    SmartLog.i("WebSocket", "处理同步控制: ");
                    break;
                case MSG_CANCEL_SYNC_CONTROL_RESPONSE:
                    SmartLog.i("WebSocket", "处理取消同步控制: ");
                    break;
                case MSG_STOP_CONTROL_RESPONSE:
                    controlStarted = false;
                    SmartLog.i("WebSocket", "处理stopControlR: ");
                    break;
                case MSG_QUERY_INSTANCE_STATE_RESPONSE:
                    SmartLog.i("WebSocket", "处理查询实例状态消息响应: ");
                    // The listener gets the raw JSON text, not the parsed object.
                    if(stateListener != null) {
                        stateListener.onQueryResult(jsonString);
                    }
                    break;
                case MSG_ADD_INSTANCES_RESPONSE:
                    SmartLog.i("WebSocket", "处理动态添加群控: ");
                    break;
                case MSG_REMOVE_INSTANCES_RESPONSE:
                    SmartLog.i("WebSocket", "处理动态移除群控: ");
                    break;
                case MSG_SWITCH_MAIN_INSTANCE_RESPONSE:
                    SmartLog.i("WebSocket", "处理切换主控消息响应: ");
                    break;
                case MSG_ERROR:
                    SmartLog.i("WebSocket", "错误回调: ");
                    if (sdkConfig.getCtrlErrorListener() != null) {
                        // errType and errCode are required and throw if absent, while errDetail is
                        // optional; e.g. {"errType":2,"errCode":7} leads to onCtrlError(7,
                        // "{"errType":2}").
                        int errType = jsonObject.getInt("errType");
                        int errCode = jsonObject.getInt("errCode");
                        JSONObject errDetail;
                        if (jsonObject.has("errDetail")) {
                            // 获取error对象
                            errDetail = jsonObject.getJSONObject("errDetail");
                        } else {
                            errDetail = new JSONObject();
                        }
                        // errType is merged into the detail object, replacing any errType already
                        // in it.
                        errDetail.put("errType", errType);
                        sdkConfig.getCtrlErrorListener().onCtrlError(errCode, errDetail.toString());
                    }
                    break;
                default:
                    SmartLog.i("WebSocket", "未知 Tag: " + tag);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
