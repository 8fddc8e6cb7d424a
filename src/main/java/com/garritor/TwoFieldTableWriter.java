/*
 * Builds a two-slot table holding an int code in slot 0 and a long timestamp in slot 1, adding the
 * long first, and returns endTable's offset.
 */
package com.garritor;

@SuppressWarnings("unused")
public final class TwoFieldTableWriter extends FlatTable {

    public static int writeTable(BufferBuilder builder,
                                 int code,// int字段
                                 long timestamp// long字段
    ) {
        builder.startTable(2);
        addLongField(builder, timestamp); // (long字段)
        addIntField(builder, code);     // (int字段)
        return endTable(builder);
    }

    public static void addIntField(BufferBuilder builder, int code) {
        builder.addInt(0, code, 0);
    }

    public static void addLongField(BufferBuilder builder, long timestamp) {
        // The timestamp goes in slot 1 with a default of 0L.
        builder.addLong(1, timestamp, 0L);
    }

    public static int endTable(BufferBuilder builder) {
        return builder.endTable();
    }
}
