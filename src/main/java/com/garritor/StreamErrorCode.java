/*
 * Lists streaming and connection error codes for the CodedError interface. Each constant carries
 * an integer code and a Chinese message, returned as-is by getCode and getMsg.
 */
package com.garritor;

public enum StreamErrorCode implements CodedError{
    PROTOCOL_METHOD_ERR(60500011, "协议解析方法不存在"),
    PROTOCOL_INVOCATION_TARGET_ERR(60500002, "调用协议解析方法异常"),
    PROTOCOL_ILLEGAL_ACCESS_ERR(60500003, "协议解析方法不可调用"),
    PROTOCOL_SDK_TYPE_ERR(60500004, "协议解析方式错误"),
    PROTOCOL_AUTH_ERR(60500005, "推流鉴权失败"),
    PROTOCOL_PLAY_ERR(60500006, "请求播放失败"),
    PROTOCOL_ANSWER_ERR(60500007, "ANSWER请求失败"),
    WS_NETWORK_STATE_ERR(60500008, "网络异常"),
    WS_NETWORK_STATE_RETRY_ERR(60504009, "推流服务连接已断开,重连一分钟后仍未连接成功"),
    WS_NETWORK_STATE_CHANGE_END(60504010, "推流服务地址已经切换完");

    private int code;
    private String msg;

    private StreamErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String getMsg() {
        return this.msg;
    }

    @Override
    public String getMsg(String... args) {
        // Treats msg as a String.format pattern. None of the listed messages contain format
        // specifiers, so any args are ignored and the text comes back unchanged.
        return String.format(this.msg, args);
    }

}
