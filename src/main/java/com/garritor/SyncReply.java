/*
 * Binds a little-endian flat-table reply in a ByteBuffer and exposes no field getters. parse
 * creates a new instance and parseInto reuses a given one; both find the root table through
 * wrapAt.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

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
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root offset is taken relative to the buffer's current position.
        return reply.wrapAt(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }
}
