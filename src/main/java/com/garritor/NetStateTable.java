/*
 * Reads a table from a little-endian ByteBuffer. fromBuffer follows the root offset to the table
 * start and binds a reader there. The getters pass field positions 4 and 6 to fieldOffset and fall
 * back to 0 or null when the result is 0.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NetStateTable extends FlatTable {

    public static NetStateTable fromBuffer(ByteBuffer byteBuffer) {
        return fromBuffer(byteBuffer, new NetStateTable());
    }

    public NetStateTable assign(int tablePos, ByteBuffer buffer) {
        bind(tablePos, buffer);
        return this;
    }

    public void bind(int tablePos, ByteBuffer buffer) {
        init(tablePos, buffer);
    }

    // 读取根表偏移并定位到表起始位置
    public static NetStateTable fromBuffer(ByteBuffer buffer, NetStateTable table) {
        // Changes the caller's buffer to little-endian as a side effect. The root int is relative
        // to the current position: a buffer at position 0 that holds 12 there places the table at
        // byte 12.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return table.assign(buffer.position() + buffer.getInt(buffer.position()), buffer);
    }

    public String getLabel() {
        int fieldPos = fieldOffset(6);
        return (0 != fieldPos) ? readString(fieldPos + tableOffset) : null;

    }

    public int getStatus() {
        int fieldPos = fieldOffset(4);
        return (0 != fieldPos) ? this.buffer.getInt(fieldPos + tableOffset) : 0;
    }


}
