/*
 * Writes one four-field table (a byte, a boolean, an int and a long) into a BufferBuilder and
 * returns its offset. The add helpers each write one field at a fixed slot, passing a per-field
 * default as the third argument.
 */
package com.garritor;

public final class ProtoWriter extends FlatTable {
  /**
   * Adds the four fields at slots 0 to 3 and returns the offset from endTable.
   */
  public static int createRecord(BufferBuilder builder, byte data, boolean play, int code, long timestamp) {
    // The 4 sets the slot count for slots 0 to 3; every add call must come after this and before
    // endRecord.
    builder.startTable(4);
    addLongField(builder, timestamp);
    addIntField(builder, code);
    addBoolField(builder, play);
    addByteField(builder, data);
    return endRecord(builder);
  }
  public static void addByteField(BufferBuilder builder, byte field) { builder.addByte(0, field, 0); }
  /**
   * Unlike the other fields, the boolean's default is true, not zero.
   */
  public static void addBoolField(BufferBuilder builder, boolean field) { builder.addBool(1, field, true); }
  public static void addIntField(BufferBuilder builder, int field) { builder.addInt(2, field, 0); }
  public static void addLongField(BufferBuilder builder, long field) { builder.addLong(3, field, 0L); }
  public static int endRecord(BufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
