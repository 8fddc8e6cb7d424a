/*
 * Reads a table from a little-endian ByteBuffer and gives access to its int field in slot 4.
 * fromBuffer locates the table, init2 passes the offset to the inherited init, and getValue
 * returns 0 when fieldOffset reports no offset for that slot.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class IntValueTable extends FlatTable {

    public static IntValueTable fromBuffer(ByteBuffer buffer) {
        return fromBuffer(buffer, new IntValueTable());
    }

    public IntValueTable init2(int tableOffset, ByteBuffer buffer) {
        this.reset(tableOffset, buffer);
        return this;
    }

    public void reset(int tableOffset, ByteBuffer buffer) {
        this.init(tableOffset, buffer);
    }

    public static IntValueTable fromBuffer(ByteBuffer buffer, IntValueTable reuse) {
        // Changes the byte order of the caller's buffer, so the caller's own later reads are
        // little-endian too.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the buffer's position is an offset relative to that position. For example,
        // position 0 holding 12 puts the table at 12.
        return reuse.init2(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    /**
     * 读取槽位 4 的整型字段
     * @return 整型字段值，缺省为 0
     */
    public int getValue() {
        int fieldOffset = this.fieldOffset(4);
        return fieldOffset != 0 ? this.buffer.getInt(fieldOffset + this.tableOffset) : 0;
    }
}
