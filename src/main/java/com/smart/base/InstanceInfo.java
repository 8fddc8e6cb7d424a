package com.smart.base;

import java.util.Objects;

/** One cloud phone of a group-control session: its ids and its own connect data. */
public class InstanceInfo {
    private final String instanceNo;
    private final String instanceId;
    private final String uid;
    private final String sessionId;
    private final String deviceInfo;

    public InstanceInfo(String instanceNo, String instanceId, String uid, String sessionId, String deviceInfo) {
        this.instanceNo = instanceNo;
        this.instanceId = instanceId;
        this.uid = uid;
        this.sessionId = sessionId;
        this.deviceInfo = deviceInfo;
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The phone's connect data (a phone-connect reply body), used when it becomes the main phone. */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    /** A group-control server: its address key, IP and port. */
    public static class ServerEndpoint {
        private final String serverIp;
        private final String port;

        public ServerEndpoint(String serverIp, String port) {
            this.serverIp = serverIp;
            this.port = port;
        }

        public String getServerAddr() {
            return serverIp + ":" + port;
        }

        public String getServerIp() {
            return serverIp;
        }

        public String getPort() {
            return port;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ServerEndpoint && ((ServerEndpoint) o).getServerAddr().equals(getServerAddr());
        }

        @Override
        public int hashCode() {
            return Objects.hash(serverIp, port);
        }
    }
}
