/*
 * Reads a table from a little-endian ByteBuffer that has an int in slot 4 and strings in slots 6
 * and 8. fromBuffer adds the int at the buffer's position to that position to find the table, then
 * init3 passes the offset and buffer to the inherited init. Each getter asks fieldOffset for its
 * slot, reads relative to tableOffset, and falls back to 0 or null when the offset is 0.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StringValueTable extends FlatTable {

    public static StringValueTable fromBuffer(ByteBuffer buffer) {
        return fromBuffer(buffer, new StringValueTable());
    }

    public StringValueTable init3(int tableOffset, ByteBuffer buffer) {
        this.reset(tableOffset, buffer);
        return this;
    }

    public void reset(int tableOffset, ByteBuffer buffer) {
        this.init(tableOffset, buffer);
    }

    public static StringValueTable fromBuffer(ByteBuffer buffer, StringValueTable reuse) {
        // Changes the caller's buffer to little-endian for all of its later reads as well.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // For example, position 16 holding 24 puts the table at 40. The reuse instance is
        // re-pointed and returned.
        return reuse.init3(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    /**
     * 读取槽位 8 的字符串字段
     * @return 字符串，缺省为 null
     */
    public String getName() {
        int fieldOffset = this.fieldOffset(8);
        return fieldOffset != 0 ? this.readString(fieldOffset + this.tableOffset) : null;
    }

    /**
     * 读取槽位 6 的字符串字段
     * @return 字符串，缺省为 null
     */
    public String getLabel() {
        int fieldOffset = this.fieldOffset(6);
        return fieldOffset != 0 ? this.readString(fieldOffset + this.tableOffset) : null;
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
