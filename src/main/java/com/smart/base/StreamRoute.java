package com.smart.base;

/** A stream endpoint on one ISP line: the ISP code and the WebSocket host and port. */
public class StreamRoute {
    public final String ispCode;
    public final String host;
    public final int port;

    public StreamRoute(String ispCode, String host, int port) {
        this.ispCode = ispCode;
        this.host = host;
        this.port = port;
    }
}
