/*
 * Reads one int code from a table in a little-endian buffer: getRootAsTable follows the root
 * offset, and getCode reads the field.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MessageTableReader extends FlatTable {

    public static MessageTableReader getRootAsTable(ByteBuffer bb) {
        return initFromBuffer(bb, new MessageTableReader());
    }

    public MessageTableReader initTable(int offset, ByteBuffer bb) {
        initTableAt(offset, bb);
        return this;
    }

    public void initTableAt(int offset, ByteBuffer bb) {
        init(offset, bb);
    }

    public static MessageTableReader initFromBuffer(ByteBuffer bb, MessageTableReader obj) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // Switches the caller's buffer to little-endian; the root is the position plus the int
        // stored there, e.g. position 0 holding 12 puts the table at 12.
        return obj.initTable(bb.position() + bb.getInt(bb.position()), bb);
    }

    public int getCode() {
        int o = fieldOffset(4);
        // A zero from fieldOffset means the field is absent, and 0 is returned.
        return o != 0 ? buffer.getInt(o + tableOffset) : 0;
    }
}
