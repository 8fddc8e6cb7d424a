/*
 * Writes a three-field record through a BufferBuilder: id as a plain int at field 0, type through
 * addOffset at field 1, and a long timestamp at field 2 with default 0. Fields go in from the
 * highest index down, and createRecord returns the offset from endTable.
 */
package com.garritor;

public final class TableWriterOne extends FlatTable {

  public static void addTypeField(BufferBuilder builder, int type) {
    builder.addOffset(1, type, 0);
  }
  
  public static void addIdField(BufferBuilder builder, int id) {
    // addInt stores id as a value rather than through addOffset.
    builder.addInt(0, id, 0);
  }
  
  public static int createRecord(BufferBuilder builder, int id, int type, long timestamp) {
    builder.startTable(3);
    addTimestamp(builder, timestamp);
    addTypeField(builder, type);
    addIdField(builder, id);
    return endTable(builder);
  }
  
  public static void addTimestamp(BufferBuilder builder, long timestamp) {
    builder.addLong(2, timestamp, 0L);
  }

  public static int endTable(BufferBuilder builder) {
    return builder.endTable();
  }

};
