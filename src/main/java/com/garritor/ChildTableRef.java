package com.garritor;

/**
 * Events of a stream connection (WebSocketDriver) for its data source. The driver reports each
 * decoded server message through an onEvent overload; each hands on to the method the data
 * source implements.
 */
public interface ChildTableRef {
    /** The stream server switched the line (ISP). */
    void onIspChanged(String ispCode);

    /** Another client took the phone over. */
    void onPreemption(boolean preempted);

    /** The stream is authenticated (attempt count) and plays with this video codec. */
    void onConnection(int times, int codec);

    void onDisconnect(int errCode);

    /** A server message decoded into its table. */
    void onReply(int cmd, FlatTable message);

    /** A server message that carries only a text (e.g. the measured delay for 2009). */
    void onError(int cmd, String text);

    void onBinary(int cmd, byte[] message);

    default void onEvent(int cmd, FlatTable message) {
        onReply(cmd, message);
    }

    default void onEvent(int cmd, String text) {
        onError(cmd, text);
    }

    default void onEvent(int cmd, byte[] data) {
        onBinary(cmd, data);
    }

    default void onEvent(int times, int codec) {
        onConnection(times, codec);
    }

    default void onEvent(int errCode) {
        onDisconnect(errCode);
    }

    default void onEvent(String ispCode) {
        onIspChanged(ispCode);
    }

    default void onEvent(boolean preempted) {
        onPreemption(preempted);
    }
}
