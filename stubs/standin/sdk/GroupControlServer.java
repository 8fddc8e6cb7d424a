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
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class GroupControlServer extends LocalFrameServer {
    public static final String CONN_ID = "conn-1";

    private final List<String> messages = new ArrayList<>();

    private GroupControlServer(int port) {
        super(port);
    }

    public static GroupControlServer start(int port) {
        GroupControlServer server = new GroupControlServer(port);
        server.startAndAwait("group-control server");
        return server;
    }

    /** The frames received so far as "tag json", oldest first. */
    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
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
        try {
            conn.send(frame(tag + 1, answer.getBytes(StandardCharsets.UTF_8)));
        } catch (WebsocketNotConnectedException e) {
            // The client closed right after its request (a restart closes the old connection after
            // its last query); the answer is dropped. Thrown on, it would stop the whole server.
        }
    }
}
