package com.smart.base;

/** A stream endpoint of route switching, as the WebSocket driver takes it (line and URL). */
public class RouteInfo {
    public final String ispCode;
    public final String url;

    public RouteInfo(String ispCode, String url) {
        this.ispCode = ispCode;
        this.url = url;
    }

    /** The routes with their ws:// or wss:// URLs filled in. */
    public static RouteInfo[] build(boolean secure, RouteInfo[] routes) {
        if (routes == null) {
            return new RouteInfo[0];
        }
        RouteInfo[] out = new RouteInfo[routes.length];
        for (int i = 0; i < routes.length; i++) {
            String url = routes[i].url;
            if (url != null && !url.contains("://")) {
                url = (secure ? "wss://" : "ws://") + url;
            }
            out[i] = new RouteInfo(routes[i].ispCode, url);
        }
        return out;
    }
}
