/*
 * Writes one three-field table through a BufferBuilder and returns the offset produced by
 * endTable. netCode goes in slot 0, netIndex in slot 1 and the long timestamp in slot 2, each
 * passed a default of 0.
 */
package com.garritor;

public final class NetStateBuilder extends FlatTable {

    public static int createTable(BufferBuilder bufferBuilder, int netCode, int netIndex, long timestamp) {
        bufferBuilder.startTable(3);
        // The long is added before the two ints. startTable(3) reserves slots 0 to 2, which are
        // the slots these add calls use.
        addTimestamp(bufferBuilder, timestamp);
        addNetIndex(bufferBuilder, netIndex);
        addNetCode(bufferBuilder, netCode);
        return endTable(bufferBuilder);
    }

    public static void addNetIndex(BufferBuilder bufferBuilder, int netIndex) {
        bufferBuilder.addInt(1, netIndex, 0);
    }

    public static void addNetCode(BufferBuilder bufferBuilder, int netCode) {
        bufferBuilder.addInt(0, netCode, 0);
    }

    public static void addTimestamp(BufferBuilder bufferBuilder, long timestamp) {
        bufferBuilder.addLong(2, timestamp, 0L);
    }

    public static int endTable(BufferBuilder bufferBuilder) {
        return bufferBuilder.endTable();
    }
}
