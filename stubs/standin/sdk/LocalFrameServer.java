/*
 * Part of the SDK host stand-ins (CloudPhoneStreamServer, GroupControlServer): a local WebSocket server on
 * 127.0.0.1 that takes the SDK's binary frames (big-endian int32 type, big-endian int32 length, payload).
 * It holds what both servers share: starting and waiting until it listens, its port, shutting down,
 * building a frame and sending one unasked (push: what the phone reports on its own, e.g. its
 * clipboard); each subclass answers the frames it receives.
 */
package standin.sdk;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

abstract class LocalFrameServer extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);

    LocalFrameServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts the server and returns once it listens; what names it in the error. */
    void startAndAwait(String what) {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException(what + " did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The port it listens on. */
    public int port() {
        return getPort();
    }

    public void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends a frame to every connected SDK unasked, as the host does when the phone reports something. */
    public void push(int type, byte[] payload) {
        broadcast(frame(type, payload));
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    static byte[] frame(int type, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).order(ByteOrder.BIG_ENDIAN)
                .putInt(type).putInt(payload.length).put(payload).array();
    }
}
