/*
 * Stand-in for the cloud phone SDK's (com.smart) stream server: the remote WebSocket host that a
 * phone-connect answer names (webSocketDomain/webSocketPort), which streams a cloud phone's screen
 * and takes its input. That server is not rebuilt. This is a local WebSocket server on 127.0.0.1
 * speaking the SDK's frames (big-endian int32 type, big-endian int32 length, FlatBuffers table):
 * it accepts an auth (1000) with 1001 {0: sequence 0, 5: codec label "264"}, answers a start
 * (1002) with 1003 {0: error 0, 1: width, 2: height, 3: video codec 264, 4: audio codec 0} and
 * 4011 {0: width, 1: height, 2: codec 264}, and echoes a delay probe (2009). No picture is sent.
 * Every frame's type is kept (types()), and each type's last payload (lastPayload()), so a test
 * can see what the SDK sent. Tests start it with
 * start(0) and put its port into the system property cloudphone.sdk.stream.port, which the
 * backend stand-in's phone-connect answer reads.
 */
package standin.sdk;

import com.google.flatbuffers.FlatBufferBuilder;

import org.java_websocket.WebSocket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CloudPhoneStreamServer extends LocalFrameServer {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;

    private final List<Integer> types = new ArrayList<>();
    private final Map<Integer, byte[]> lastPayloads = new HashMap<>();

    private CloudPhoneStreamServer(int port) {
        super(port);
    }

    public static CloudPhoneStreamServer start(int port) {
        CloudPhoneStreamServer server = new CloudPhoneStreamServer(port);
        server.startAndAwait("stream server");
        return server;
    }

    /** The types of the frames received so far, oldest first. */
    public synchronized List<Integer> types() {
        return new ArrayList<>(types);
    }

    /** The FlatBuffers payload of the last frame of this type received, or null. */
    public synchronized ByteBuffer lastPayload(int type) {
        byte[] payload = lastPayloads.get(type);
        return payload == null ? null : ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer frame) {
        frame.order(ByteOrder.BIG_ENDIAN);
        int type = frame.getInt();
        int length = frame.getInt();
        byte[] body = new byte[Math.min(length, frame.remaining())];
        frame.duplicate().get(body);
        synchronized (this) {
            types.add(type);
            lastPayloads.put(type, body);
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
}
