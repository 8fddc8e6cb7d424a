/*
 * Holds one leg's route change and connection outcome as NetworkQualityReporter writes them. These
 * are the from, to and route texts with the change time, and a result flag with the connect time.
 */
package com.garritor;

public class LegEvent {
    /**
     * 1 when connected, 0 otherwise, as recordConnected sets it.
     */
    private int result;
    private long connectedTime;
    private long routeTime;
    private String from;
    private String to;
    private String route;

    public void setResult(int value) {
        result = value;
    }

    public void setConnectedTime(long value) {
        connectedTime = value;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    public void setRouteTime(long value) {
        routeTime = value;
    }

    public void setFrom(String value) {
        from = value;
    }

    public void setTo(String value) {
        to = value;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String value) {
        route = value;
    }
}
