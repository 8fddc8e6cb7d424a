package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's audio capture request (4006). FlatBuffers table; fields: 0 type (int); 1 state (int); 2 sampleRate (int). */
public final class AudioFormatReply extends FlatTable {
    public static AudioFormatReply fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        AudioFormatReply table = new AudioFormatReply();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getType() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getState() {
        int o = fieldOffset(6);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public int getSampleRate() {
        int o = fieldOffset(8);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }
}
