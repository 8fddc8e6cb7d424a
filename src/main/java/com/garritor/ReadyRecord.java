/*
 * Wraps the ready notice's FlatBuffers table in place; fromBuffer sets the buffer little-endian
 * and finds the root table from the offset at its position.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's ready notice (1009). FlatBuffers table; fields: 0 code (int). */
public final class ReadyRecord extends FlatTable {
    public static ReadyRecord fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ReadyRecord table = new ReadyRecord();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getCode() {
        int o = fieldOffset(4);
        // An absent code reads as 0.
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }
}
