/*
 * Stand-in for the cloud phone SDK's (com.smart) group-control server: the remote WebSocket host
 * (ws://serverIp:serverPort/ws) that a group-control connect answer names for each phone, which
 * repeats the main phone's input on the phones kept in sync. That server is not rebuilt. This is a
 * local WebSocket server on 127.0.0.1 speaking the SDK's control frames (big-endian int32 tag,
 * big-endian int32 length, UTF-8 JSON): it answers the hello (1001) with the register response 1002
 * {connId}, and every other request with the tag after it (request + 1) and {connId}. Every frame
 * received is kept (tag and JSON text, messages()) so a test can see what the SDK sent. Tests start
 * it with start(0) and put its port into the system property cloudphone.sdk.ctrl.port, which the
 * backend stand-in's group-control answer reads.
 */
package standin.sdk;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GroupControlServer extends WebSocketServer {
    public static final String CONN_ID = "conn-1";

    private final List<String> messages = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private GroupControlServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public static GroupControlServer start(int port) {
        GroupControlServer server = new GroupControlServer(port);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("group-control server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public int port() {
        return getPort();
    }

    /** The frames received so far as "tag json", oldest first. */
    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
    }

    public void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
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
    public void onMessage(WebSocket conn, ByteBuffer frame) {
        frame.order(ByteOrder.BIG_ENDIAN);
        int tag = frame.getInt();
        byte[] payload = new byte[Math.min(frame.getInt(), frame.remaining())];
        frame.get(payload);
        synchronized (this) {
            messages.add(tag + " " + new String(payload, StandardCharsets.UTF_8));
        }
        String answer = "{\"connId\":\"" + CONN_ID + "\"}";
        conn.send(frame(tag + 1, answer.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    private static byte[] frame(int tag, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).order(ByteOrder.BIG_ENDIAN)
                .putInt(tag).putInt(payload.length).put(payload).array();
    }
}
