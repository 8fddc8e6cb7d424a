/*
 * Serialises one three-field record through a BufferBuilder. writeRecord opens a three-slot table,
 * adds timestamp, count and id into slots 2, 1 and 0, each with default 0, and returns the offset
 * that endTable gives.
 */
package com.garritor;

public final class TableWriter extends FlatTable {
  /**
   * The add helpers are only meaningful between startTable and endTable, so any caller using them
   * singly must open and close the table itself.
   */
  static public int writeRecord(BufferBuilder bufferBuilder, int id, int count, long timestamp) {
    bufferBuilder.startTable(3);
    TableWriter.addTimestamp(bufferBuilder, timestamp);
    TableWriter.addCount(bufferBuilder, count);
    TableWriter.addId(bufferBuilder, id);
    return TableWriter.endRecord(bufferBuilder);
  }

  static public void addCount(BufferBuilder bufferBuilder, int count) {
    bufferBuilder.addInt(1, count, 0);
  }

  static public void addId(BufferBuilder bufferBuilder, int id) {
    bufferBuilder.addInt(0, id, 0);
  }

  static public void addTimestamp(BufferBuilder bufferBuilder, long timestamp) {
    bufferBuilder.addLong(2, timestamp, 0L);
  }

  static public int endRecord(BufferBuilder bufferBuilder) {
    int end = bufferBuilder.endTable();
    return end;
  }
}
