/*
 * Wraps the timing notice's FlatBuffers table in place; fromBuffer sets the buffer little-endian
 * and adds the root offset found at its position.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's timing notice (2005). FlatBuffers table; fields: 0 timestamp (long). */
public final class TimingRecord extends FlatTable {
    public static TimingRecord fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        TimingRecord table = new TimingRecord();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public long getTimestamp() {
        int o = fieldOffset(4);
        // Reads 8 bytes at the field; an absent field gives 0L.
        return o != 0 ? buffer.getLong(tableOffset + o) : 0L;
    }
}
