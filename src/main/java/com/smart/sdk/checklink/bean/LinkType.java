package com.smart.sdk.checklink.bean;

/** The transport a link check probes: the ISP's UDP endpoint or its WebSocket endpoint. */
public enum LinkType {
    UDP, WEBSOCKET
}
