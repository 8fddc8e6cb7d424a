/*
 * Stand-in for the cloud phone SDK's (com.smart) stream server: the remote WebSocket host that a
 * phone-connect answer names (webSocketDomain/webSocketPort), which streams a cloud phone's screen
 * and takes its input. That server is not rebuilt. This is a local WebSocket server on 127.0.0.1
 * speaking the SDK's frames (big-endian int32 type, big-endian int32 length, FlatBuffers table):
 * it accepts an auth (1000) with 1001 {0: sequence 0, 5: codec label "264"}, answers a start
 * (1002) with 1003 {0: error 0, 1: width, 2: height, 3: video codec 264, 4: audio codec 0} and
 * 4011 {0: width, 1: height, 2: codec 264}, and echoes a delay probe (2009). No picture is sent.
 * Every frame received is kept (types()) so a test can see what the SDK sent. Tests start it with
 * start(0) and put its port into the system property cloudphone.sdk.stream.port, which the
 * backend stand-in's phone-connect answer reads.
 */
package standin.sdk;

import com.google.flatbuffers.FlatBufferBuilder;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CloudPhoneStreamServer extends WebSocketServer {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;

    private final List<Integer> types = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private CloudPhoneStreamServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public static CloudPhoneStreamServer start(int port) {
        CloudPhoneStreamServer server = new CloudPhoneStreamServer(port);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("stream server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The port it listens on. */
    public int port() {
        return getPort();
    }

    /** The types of the frames received so far, oldest first. */
    public synchronized List<Integer> types() {
        return new ArrayList<>(types);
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
        int type = frame.getInt();
        int length = frame.getInt();
        synchronized (this) {
            types.add(type);
        }
        switch (type) {
            case 1000: {
                FlatBufferBuilder b = new FlatBufferBuilder(64);
                int label = b.createString("264");
                b.startTable(6);
                b.addInt(0, 0, 1);
                b.addOffset(5, label, 0);
                b.finish(b.endTable());
                conn.send(frame(1001, b.sizedByteArray()));
                break;
            }
            case 1002: {
                FlatBufferBuilder b = new FlatBufferBuilder(64);
                b.startTable(5);
                b.addInt(0, 0, 1);
                b.addInt(1, WIDTH, 0);
                b.addInt(2, HEIGHT, 0);
                b.addInt(3, 264, 0);
                b.addInt(4, 0, 1);
                b.finish(b.endTable());
                conn.send(frame(1003, b.sizedByteArray()));
                FlatBufferBuilder v = new FlatBufferBuilder(64);
                v.startTable(3);
                v.addInt(0, WIDTH, 0);
                v.addInt(1, HEIGHT, 0);
                v.addInt(2, 264, 0);
                v.finish(v.endTable());
                conn.send(frame(4011, v.sizedByteArray()));
                break;
            }
            case 2009: {
                byte[] payload = new byte[Math.min(length, frame.remaining())];
                frame.get(payload);
                conn.send(frame(2009, payload));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    private static byte[] frame(int type, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).order(ByteOrder.BIG_ENDIAN)
                .putInt(type).putInt(payload.length).put(payload).array();
    }
}
