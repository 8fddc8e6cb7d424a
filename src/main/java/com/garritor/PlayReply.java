/*
 * Reads the play reply as a FlatBuffers table in place, without copying: fromBuffer locates the
 * root table, and each getter looks up its field's slot in the vtable, returning 0 when the slot
 * is empty.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's play reply (1003): the stream the server starts. FlatBuffers table; fields: 0 errorCode (int); 1 width (int); 2 height (int); 3 videoCodec (int); 4 audioCodec (int); 5 sampleRate (int); 6 channelCount (int). */
public final class PlayReply extends FlatTable {
    /**
     * Switches the caller's buffer to little-endian, and the buffer keeps that order afterwards.
     * It then adds the root offset stored at the buffer's position to that position to find the
     * table.
     */
    public static PlayReply fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        PlayReply table = new PlayReply();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getErrorCode() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getWidth() {
        int o = fieldOffset(6);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getHeight() {
        int o = fieldOffset(8);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getVideoCodec() {
        int o = fieldOffset(10);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getAudioCodec() {
        int o = fieldOffset(12);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getSampleRate() {
        int o = fieldOffset(14);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getChannelCount() {
        // Slot 16 is field 6, since slots run 4 + 2 × index; errorCode at slot 4 is field 0.
        int o = fieldOffset(16);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }
}
