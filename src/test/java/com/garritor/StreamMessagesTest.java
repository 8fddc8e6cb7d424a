/*
 * Checks the SDK's stream message types against FlatBuffers bytes built in the test. ConfigRecord
 * and PlayReply read tables made with FlatBufferBuilder. The auth frame from DefaultMessageEncoder
 * is split into its header and a FlatBuffers payload, which the Fields helper reads by slot index.
 * The slot numbers passed to addInt and addOffset are the ones each reader is expected to look in.
 */
package com.garritor;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** The cloud phone SDK's stream messages: FlatBuffers replies as the records read them, requests as the encoder frames them. */
public class StreamMessagesTest {

    @Test
    public void authReplyGivesErrorCodeAndVideoCodec() {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        // The string is created before startTable, because FlatBuffers forbids creating objects
        // while a table is being built.
        int label = b.createString("265");
        b.startTable(6);
        // addInt leaves a field out when its value equals the given default, so a value of 0 here
        // would not be written.
        b.addInt(0, 7, 0);
        b.addOffset(5, label, 0);
        b.finish(b.endTable());

        ConfigRecord record = ConfigRecord.fromBuffer(ByteBuffer.wrap(b.sizedByteArray()));

        assertEquals(7, record.getErrorCode());
        assertEquals("265", record.getVideoCodec());
    }

    @Test
    public void playReplyGivesTheStreamSettings() {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        b.startTable(7);
        b.addInt(1, 720, 0);
        b.addInt(2, 1280, 0);
        b.addInt(3, 265, 0);
        b.addInt(5, 48000, 0);
        b.addInt(6, 2, 0);
        b.finish(b.endTable());

        PlayReply reply = PlayReply.fromBuffer(ByteBuffer.wrap(b.sizedByteArray()));

        // Slot 0 was never written, so the reader falls back to the default 0.
        assertEquals(0, reply.getErrorCode());
        assertEquals(720, reply.getWidth());
        assertEquals(1280, reply.getHeight());
        assertEquals(265, reply.getVideoCodec());
        assertEquals(48000, reply.getSampleRate());
        assertEquals(2, reply.getChannelCount());
    }

    @Test
    public void authRequestIsFramedWithTypeLengthAndFields() {
        byte[] frame = new DefaultMessageEncoder().encodeAuth("s-1", "app", "dev", 1, 2, "tok", 2);

        ByteBuffer in = ByteBuffer.wrap(frame);
        // The frame starts with two big-endian ints, ByteBuffer's default order: the message type,
        // then the payload length, which leaves out these 8 header bytes.
        assertEquals(DefaultMessageEncoder.AUTH, in.getInt());
        assertEquals(frame.length - 8, in.getInt());
        // The bytes after the header are a FlatBuffers buffer, which is always little-endian.
        ByteBuffer payload = in.slice().order(ByteOrder.LITTLE_ENDIAN);
        Fields t = new Fields(payload);
        assertEquals("s-1", t.string(0));
        assertEquals("dev", t.string(2));
        assertEquals(2, t.integer(4));
        assertEquals("tok", t.string(5));
    }

    /** Reads fields of a FlatBuffers table by index. */
    private static final class Fields extends Table {
        Fields(ByteBuffer bb) {
            // The buffer starts with the root table's offset from its own position; adding the
            // position gives the table's absolute start.
            __reset(bb.getInt(bb.position()) + bb.position(), bb);
        }

        String string(int field) {
            // Vtable entries start 4 bytes in, 2 bytes per field, so field 5's entry is at 4 + 2·5
            // = 14. __offset returns 0 when the field is absent.
            int o = __offset(4 + 2 * field);
            return o == 0 ? null : __string(bb_pos + o);
        }

        int integer(int field) {
            int o = __offset(4 + 2 * field);
            // An absent field reads as 0, matching the default used when building.
            return o == 0 ? 0 : bb.getInt(bb_pos + o);
        }
    }
}
