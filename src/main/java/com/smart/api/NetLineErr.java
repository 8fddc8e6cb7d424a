/*
 * Each refusal pairs a numeric code, all sharing the 60506 prefix, with a fixed message text;
 * getCode and getMsg read them back.
 */
package com.smart.api;

/** Why a network line switch (changeNetwork) was refused. */
public enum NetLineErr {
    IS_STOP(60506001, "推流已停止"),
    CONF_NOT_CHANGE(60506002, "线路未改变"),
    NOT_EXIST_ERR(60506003, "线路不存在"),
    CONF_ERR(60506004, "线路配置错误");

    private final int code;
    private final String msg;

    NetLineErr(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
