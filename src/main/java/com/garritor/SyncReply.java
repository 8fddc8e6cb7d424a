package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Exposes only parsing; no fields are read.
 */
public final class SyncReply extends FlatTable {
    public static SyncReply parse(ByteBuffer buffer) { 
        return parseInto(buffer, new SyncReply()); 
    }

    public SyncReply wrapAt(int offset, ByteBuffer buffer) {
        initAt(offset, buffer);
        return this;
    }

    public void initAt(int offset, ByteBuffer buffer) {
        init(offset, buffer);
    }

    public static SyncReply parseInto(ByteBuffer buffer, SyncReply reply) {
        int offset = com.umeng.commonsdk.b_2.e(buffer, ByteOrder.LITTLE_ENDIAN);
        // The returned offset is taken relative to the buffer's current position.
        return reply.wrapAt(offset + buffer.position(), buffer);
    }
}
