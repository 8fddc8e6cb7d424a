/*
 * Stand-in for the Bgs SDK's (com.nortetec) preview stream server: the remote TCP host that a
 * cloud-phone-connect answer names (controlIp/controlPort), which streams a phone's low-rate
 * thumbnail. That server is not rebuilt. This is a local TCP server on 127.0.0.1 speaking the
 * SDK's packets (type byte, subtype byte, little-endian int32 body length, FlatBuffers body): it
 * answers the stream config (type 0, subtype 5) with the play answer (0, 6) {0: code 0, 1: width,
 * 2: height, 4: fps} followed by one H.264 key frame (4, 1: frame type byte, then SPS of that size,
 * PPS and an IDR slice after Annex B start codes; the slice holds no real picture), and echoes the
 * heartbeat (1, 2) {0: the time it was sent} as the delay answer. Every packet received is kept as "type/subtype" with its body
 * (packets(), bodies()) so a test can see what the SDK sent. Tests start it with start(0) and put
 * its port into the system property cloudphone.sdk.stream.port, which the backend stand-in's
 * connect answer reads.
 */
package standin.sdk;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class PreviewStreamServer {
    public static final int WIDTH = 360;
    public static final int HEIGHT = 640;
    public static final int FPS = 10;

    private final ServerSocket server;
    private final List<String> packets = new ArrayList<>();
    private final List<byte[]> bodies = new ArrayList<>();
    private final List<Socket> sockets = new ArrayList<>();

    private PreviewStreamServer(int port) throws IOException {
        server = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "preview-stream-server");
        accept.setDaemon(true);
        accept.start();
    }

    public static PreviewStreamServer start(int port) {
        try {
            return new PreviewStreamServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The packets received so far as "type/subtype", oldest first. */
    public synchronized List<String> packets() {
        return new ArrayList<>(packets);
    }

    /** The bodies of the packets received so far, in the order of packets(). */
    public synchronized List<byte[]> bodies() {
        return new ArrayList<>(bodies);
    }

    public void shutdown() {
        try {
            server.close();
            synchronized (this) {
                for (Socket s : sockets) s.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (this) {
                    sockets.add(s);
                }
                Thread t = new Thread(() -> serve(s), "preview-stream-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (DataInputStream in = new DataInputStream(s.getInputStream())) {
            OutputStream out = s.getOutputStream();
            byte[] header = new byte[6];
            while (true) {
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int type = h.get() & 0xff;
                int subtype = h.get() & 0xff;
                byte[] body = new byte[h.getInt()];
                in.readFully(body);
                synchronized (this) {
                    packets.add(type + "/" + subtype);
                    bodies.add(body);
                }
                if (type == 0 && subtype == 5) {
                    FlatBufferBuilder b = new FlatBufferBuilder(64);
                    b.startTable(5);
                    b.addInt(4, FPS, 0);
                    b.addInt(0, 0, 1);
                    b.addShort(1, (short) WIDTH, 0);
                    b.addShort(2, (short) HEIGHT, 0);
                    b.finish(b.endTable());
                    send(out, 0, 6, b.sizedByteArray());
                    send(out, 4, 1, keyFrame());
                } else if (type == 1 && subtype == 2) {
                    send(out, 1, 2, body);
                }
            }
        } catch (IOException ignored) {
            // the SDK closed the stream
        }
    }

    /** Frame type 1, then SPS (Baseline, WIDTH x HEIGHT, cropped from whole macroblocks), PPS and IDR slice. */
    static byte[] keyFrame() {
        int mbsWide = (WIDTH + 15) / 16;
        int mbsHigh = (HEIGHT + 15) / 16;
        StringBuilder bits = new StringBuilder();
        ue(bits, 0); // seq_parameter_set_id
        ue(bits, 0); // log2_max_frame_num_minus4
        ue(bits, 2); // pic_order_cnt_type
        ue(bits, 1); // max_num_ref_frames
        bits.append('0'); // gaps_in_frame_num_value_allowed_flag
        ue(bits, mbsWide - 1);
        ue(bits, mbsHigh - 1);
        bits.append("111"); // frame_mbs_only, direct_8x8_inference, frame_cropping
        ue(bits, 0);
        ue(bits, (mbsWide * 16 - WIDTH) / 2);
        ue(bits, 0);
        ue(bits, (mbsHigh * 16 - HEIGHT) / 2);
        bits.append("01"); // no VUI, stop bit
        while (bits.length() % 8 != 0) bits.append('0');
        ByteBuffer frame = ByteBuffer.allocate(64);
        frame.put((byte) 1).put(new byte[] {0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1e});
        for (int i = 0; i < bits.length(); i += 8) {
            frame.put((byte) Integer.parseInt(bits.substring(i, i + 8), 2));
        }
        frame.put(new byte[] {0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80});
        frame.put(new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x21, (byte) 0xa0});
        byte[] out = new byte[frame.position()];
        frame.flip();
        frame.get(out);
        return out;
    }

    /** Appends v as an unsigned Exp-Golomb code. */
    private static void ue(StringBuilder bits, int v) {
        String code = Integer.toBinaryString(v + 1);
        for (int i = 1; i < code.length(); i++) bits.append('0');
        bits.append(code);
    }

    private static synchronized void send(OutputStream out, int type, int subtype, byte[] body) throws IOException {
        out.write(ByteBuffer.allocate(6 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) type).put((byte) subtype).putInt(body.length).put(body).array());
        out.flush();
    }
}
