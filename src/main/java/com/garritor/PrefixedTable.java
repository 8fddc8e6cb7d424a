/*
 * Wraps a table over a ByteBuffer. fromSizePrefixed switches the buffer to little-endian, reads
 * the int at its current position, and initialises a new table at that value plus the position.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PrefixedTable extends FlatTable {

    static public PrefixedTable initFrom(ByteBuffer bb, PrefixedTable table) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return table.wrap(bb.getInt(bb.position()) + bb.position(), bb);
    }

    static public PrefixedTable fromSizePrefixed(ByteBuffer bb) {
        return initFrom(bb, new PrefixedTable());
    }

    public PrefixedTable wrap(int offset, ByteBuffer bb) {
        initAt(offset, bb);
        return this;
    }

    public void initAt(int offset, ByteBuffer bb) {
        super.init(offset, bb);
    }

}
