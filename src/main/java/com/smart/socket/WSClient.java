/*
 * Wraps a java_websocket client for one server URI and passes its events to a ConnectionCallback:
 * the handshake, text and binary messages, and closes not started by this object. The constructor
 * calls onStart and builds the client, but no connection is made until Connect is called. Close
 * and Release set manualStop, so the later onClose is only logged. Send writes only while the
 * isConnected flag is set; the flag is set on open and cleared on close, error or release.
 */
package com.smart.socket;

import android.util.Log;

import com.garritor.SocketErrorCodes;
import com.smart.log.PlayTiming;
import com.smart.log.SmartLog;

import java.net.SocketException;
import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * @file        : WSClient.java
 * @function    :   websocket核心代码，处理websocket 创建、连接、断开连接、收发数据（文本、二进制）
 * */
public class WSClient {
    private static final String TAG = "SocketClient";

    /**
     * isConnected and manualStop belong to each instance, so an older client's release or close
     * does not touch a newer one.
     */
    private Boolean isConnected = false;
    /**
     * Once true, onClose stops notifying the callback. Nothing in this class sets it back to false
     * after construction.
     */
    private Boolean manualStop = false;//是否是主动释放连接

    private final URI serverUri;

    /**
     * Per-instance lock held by Connect, Release and the manualStop write in Close.
     */
    private final byte[] lock = new byte[0];
    private ConnectionCallback callBack;

    private WebSocketClient webSocketClient;

    /**服务端所有消息回调*/
    public interface ConnectionCallback {
        /**
         * Called from onOpen after isConnected is set. The handshake carries the server's HTTP
         * status.
         */
        void onHandshake(final ServerHandshake connectEvent);

        /**
         * code and reason come from the SocketErrorCodes mapping of the raw close code, not the
         * raw values. remote is passed through unchanged.
         */
        void onClose(final int code, final String reason, final boolean remote);

        //文本消息，标准json
        void onMessage(String socketMsg);

        //二进制消息
        void onBinaryMessage(ByteBuffer buffer);

        //开始连接
        void onStart(boolean IsConnect);
    }

    /**
     * 初始化web socket client
     * @param uri 服务器地址
     * @param callback 回调
     */
    public WSClient(URI uri, ConnectionCallback callback) {
        manualStop = false;
        serverUri = uri;
        this.callBack = callback;
        if(callback != null){
            // onStart(true) is reported before the underlying client is built, so no socket is
            // open yet at this point.
            callback.onStart(true);
        }
        initializeWebSocket();
    }

    private void initializeWebSocket() {
        webSocketClient = new WebSocketClient(serverUri) {
            @Override
            public void onOpen(ServerHandshake connectEvent) {
                //ws开始连接时间
                PlayTiming.setOnWebsocketOpenTime(System.currentTimeMillis());
                short status = connectEvent.getHttpStatus();//httpstatuscode服务器响应状态代码
                String msg = connectEvent.getHttpStatusMessage();//httpstatusmessage服务响应状态消息
                isConnected = true;

                if (callBack != null) {
                    callBack.onHandshake(connectEvent);
                }
                //禁用Nagle算法
                try {
                    // Disables Nagle's algorithm so that small frames are not held back for
                    // batching. A failure here is only printed.
                    getSocket().setTcpNoDelay(true);
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendPing() {
                super.sendPing();
            }

            @Override
            public void onMessage(String s) {
                if (callBack != null) {
                    callBack.onMessage(s);
                }
            }

            @Override
            public void onMessage(ByteBuffer buffer) {
                if(callBack != null){
                    callBack.onBinaryMessage(buffer);
                }
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                //连接已断开
                //参数b为true远程代码; false本地代码
                long onClose = System.currentTimeMillis();
                SocketErrorCodes.SocketError socketErr = SocketErrorCodes.getSocketErr(i);
                isConnected = false;
                // A close started by Close or Release is not reported to the callback.
                if(!manualStop) {
                    Log.e(TAG, "ws client onClose code=" + socketErr.getSdkCode() + ",reason=" + socketErr.getErrMsg() + "\uff0cstop = " + true);
                    if (callBack != null) {
                        callBack.onClose(socketErr.getSdkCode(), socketErr.getErrMsg(), b);
                    }
                }else{
                    Log.e(TAG,"主动关闭连接");
                }
            }

            @Override
            public void onError(Exception e) {
                long onError = System.currentTimeMillis();
                // Errors only clear the flag; nothing here notifies the callback.
                isConnected =false;
                SmartLog.e(TAG, "ws connection throw exception " + e.getMessage());
                e.printStackTrace();
            }
        };
        // Zero turns off the library's lost-connection ping check, so a dead link shows up only
        // through close or error events.
        webSocketClient.setConnectionLostTimeout(0);
    }

    /**
     * 手动关闭websocket
     */
    public void Close(){
        SmartLog.e(TAG, "websocket close");
        synchronized (lock){
            // manualStop is set before Release so that the onClose caused by close() is only
            // logged.
            manualStop = true;
        }
        Release();
    }

    /**
     * 建立websocket连接
     */
    public void Connect() {
        synchronized (lock) {
            // Only a client that is not open is connected. Exceptions from connect() are logged,
            // not rethrown.
            if (webSocketClient != null && !webSocketClient.isOpen()) {
                try {
                    webSocketClient.connect();
                } catch (Exception e) {
                    Log.e(TAG, "Connect error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 判断连接状态
     * @return true：已连接
     */
    public boolean isConnected(){
        // This reads the client object, not the flag that Send checks, so the two answers
        // can differ.
        return webSocketClient != null && webSocketClient.isOpen();
    }

    /**
     * 释放websocket，并关闭连接
     */
    public void Release(){
        // The callback is cleared only when the socket was open. Releasing a client that never
        // opened keeps callBack but still sets manualStop.
        synchronized (lock) {
            isConnected = false;
            manualStop = true;
            try{
                if (webSocketClient != null && webSocketClient.isOpen()) {
                    SmartLog.e(TAG, "websocket release");
                    webSocketClient.close();
                    callBack = null;
                }
            }catch (Exception e){
                Log.e(TAG, "Close websocket error: " + e.getMessage());
            }
        }
    }

    /**
     * 发送数据
     * @param buffer 指令
     */
    public void Send(byte[] buffer){
        try {
            // Data is sent only while the isConnected flag is set. A null or empty buffer takes the
            // other call instead. Any exception is logged and swallowed.
            if(webSocketClient != null && isConnected) {
                if(buffer != null && buffer.length != 0) {
                    webSocketClient.send(buffer);
                }else{
                    webSocketClient.sendPing();
                }
            }
        }catch (Exception sendErr){
            Log.e(TAG, "指令发送失败，客户端异常,sendErr=", sendErr);
        }
    }
}
