/*
 * Writes tables into a BufferBuilder. writeFrame declares a four-slot table, adds type (slot 0),
 * id (slot 1), offset (slot 2) and size (slot 3) through the slot helpers, then closes the table
 * with build. The table offset returned by endTable is passed back to the caller.
 */
package com.garritor;

public final class PacketWriter extends FlatTable{
    /**
     * Writes a four-field frame table and returns its offset.
     */
    public static int writeFrame(BufferBuilder builder,
                                 byte frameType,
                                 int id,
                                 int offset,
                                 long size) {

        builder.startTable(4);

        // Fields are added in descending slot order, from the long in slot 3 down to the byte in
        // slot 0. Each helper passes its slot number, the value and a default.
        writeLong(builder, size);
        writeSize(builder, offset);
        writeTag(builder, id);
        writeByte(builder, frameType);

        return build(builder);
    }

    public static void writeTag(BufferBuilder builder,
                                int id) {
        builder.addInt(1, id, 0);
    }
    public static void writeFixed32(BufferBuilder builder,
                                    int esn) {
        builder.addInt(8, esn, 4);
    }

    public static void writeByte(BufferBuilder builder, byte frameType) {
        builder.addByte(0, frameType, 0);
    }

    public static void writeSize(BufferBuilder builder, int offset) {
        builder.addInt(2, offset, 0);
    }

    public static void writeLong(BufferBuilder builder, long size) {
        builder.addLong(3, size, 0L);
    }

    /**
     * Must follow startTable and the field adds on the same builder. The returned int is the
     * table's offset.
     */
    public static int build(BufferBuilder builder) {
        return builder.endTable();
    }
}
