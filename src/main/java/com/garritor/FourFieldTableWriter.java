/*
 * Builds a four-int table with a BufferBuilder. writeTable4 opens a four-slot table, adds
 * rotation, width, height and code through the per-slot helpers, and returns the offset from
 * endTable.
 */
package com.garritor;

@SuppressWarnings("unused")
public final class FourFieldTableWriter extends FlatTable {

    /**
     * Slots are 0 code, 1 height, 2 width, 3 rotation, all defaulting to zero. They are added in
     * reverse slot order.
     */
    public static int writeTable4(BufferBuilder builder, int code, int height, int width, int rotation) {
        builder.startTable(4);
        addField3(builder, rotation);
        addField2(builder, width);
        addField1(builder, height);
        addField0(builder, code);
        return endTable(builder);
    }


    public static void addField3(BufferBuilder builder, int rotation) {
        // Arguments are the slot index, then the value, then the default of 0 given to addInt.
        builder.addInt(3, rotation, 0);
    }

    public static void addField0(BufferBuilder builder, int code) {
        builder.addInt(0, code, 0);
    }
    public static void addField1(BufferBuilder builder, int height) {
        builder.addInt(1, height, 0);
    }
    public static void addField2(BufferBuilder builder, int width) {
        builder.addInt(2, width, 0);
    }
    public static int endTable(BufferBuilder builder) {
        return builder.endTable();
    }

}
