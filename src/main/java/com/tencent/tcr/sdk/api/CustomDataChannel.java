package com.tencent.tcr.sdk.api;

import java.nio.ByteBuffer;

/** A data channel to a UDP port of the cloud app (TcrSession.createCustomDataChannel). */
public interface CustomDataChannel {
    interface Observer {
        void onConnected(int port);

        void onError(int port, int code, String message);

        void onMessage(int port, ByteBuffer data);
    }

    /** False when the channel is not open. */
    boolean send(ByteBuffer data);

    void close();
}
