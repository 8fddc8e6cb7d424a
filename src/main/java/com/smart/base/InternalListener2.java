package com.smart.base;

/**
 * Data source events the play manager itself reacts to: the first frame, a disconnect, a codec
 * change and error codes. The data sources report through the overloads in the second group,
 * which hand on to the first.
 */
public abstract class InternalListener2 {
    public abstract void onFirstFrame(String event, String info);

    public abstract void onDisconnect(String code, String info);

    public abstract void onCodecChanged(String mime);

    public abstract void onErrorCode(int code);

    /** A named stream event; the data sources report the first video frame this way. */
    public void onEvent(String event, String info) {
        onFirstFrame(event, info);
    }

    public void onEventWithReason(String event, String reason) {
    }

    public void onDisconnected(int code) {
        onDisconnect(String.valueOf(code), null);
    }

    public void onDisconnect(int code) {
        onDisconnect(String.valueOf(code), null);
    }

    public void onVideoCodec(String mime) {
        onCodecChanged(mime);
    }
}
