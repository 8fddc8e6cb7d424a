package com.garritor;

import com.umeng.commonsdk.b_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PrefixedTable extends FlatTable {

    /**
     * Java evaluates the length first and bb.position() afterwards, so any position change made by
     * that call is included in the offset.
     */
    static public PrefixedTable initFrom(ByteBuffer bb, PrefixedTable table) {
        int length = b_2.e(bb, ByteOrder.LITTLE_ENDIAN);
        return table.wrap(length + bb.position(), bb);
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
