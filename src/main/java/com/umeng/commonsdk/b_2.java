package com.umeng.commonsdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Small helpers the app's code shares (R8 merged them into this class): the root-table offset of
 * a FlatBuffers buffer, and text joins.
 */
public final class b_2 {
    private b_2() {
    }

    /** The buffer set to the byte order, and the int at its position: a FlatBuffers root offset. */
    public static int e(ByteBuffer buffer, ByteOrder order) {
        buffer.order(order);
        return buffer.getInt(buffer.position());
    }

    /** a + b. */
    public static String m(String a, String b) {
        return a + b;
    }

    /** a + b + c. */
    public static String n(String a, String b, String c) {
        return a + b + c;
    }

    /** A builder holding a, the number, then b. */
    public static StringBuilder q(String a, long value, String b) {
        return new StringBuilder(a).append(value).append(b);
    }
}
