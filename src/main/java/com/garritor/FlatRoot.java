/*
 * Reads a server notice from a FlatBuffers buffer. parse sets little-endian order and follows the
 * root offset at the buffer position to the table. The getters look fields up through fieldOffset
 * and give 0 or null when a field is absent.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The stream server's server notice (2001). FlatBuffers table; fields: 0 code (int); 1 message (String). */
public final class FlatRoot extends FlatTable {
    public static FlatRoot parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        FlatRoot table = new FlatRoot();
        table.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getCode() {
        int o = fieldOffset(4);
        return o != 0 ? buffer.getInt(tableOffset + o) : 0;
    }

    public String getMessage() {
        int o = fieldOffset(6);
        return o != 0 ? readString(tableOffset + o) : null;
    }
}
