/*
 * Writes and reads a four-field table. The static methods write id, type, name and timestamp
 * through a BufferBuilder, and getRootAsReader wraps a finished buffer so two string fields can be
 * read back through the vtable lookup in FlatTable.
 */
package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StringTableReader extends FlatTable {

  public static StringTableReader getRootAsReader(ByteBuffer buffer) {
    return getRootAs(buffer, new StringTableReader());
  }

  public StringTableReader initWith(int offset, ByteBuffer buffer) {
    initTable(offset, buffer);
    return this;
  }

  public void initTable(int offset, ByteBuffer buffer) {
    init(offset, buffer);
  }

  public static StringTableReader getRootAs(ByteBuffer buffer, StringTableReader obj) {
    // Switches the caller's buffer to little-endian as a side effect. The int at the current
    // position is the root table's offset relative to that position, so position 0 holding 12 puts
    // the table at 12.
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.initWith(buffer.getInt(buffer.position()) + buffer.position(), buffer));
  }

  public String readSecondString() {
    int offset = fieldOffset(6);
    // Reads vtable entry 6. A 0 there means the field was not written, and the method returns null
    // instead of reading a string.
    return offset != 0 ? readString(offset + tableOffset) : null;
  }

  public String readFirstString() {
    // Same lookup through vtable entry 4.
    int offset = fieldOffset(4);
    return offset != 0 ? readString(offset + tableOffset) : null;
  }

  public static void addTypeField(BufferBuilder builder, int type) {
    builder.addOffset(1, type, 0);
  }

  public static void addIdField(BufferBuilder builder, int id) {
    builder.addOffset(0, id, 0);
  }
  public static void addNameField(BufferBuilder builder,int name){
    builder.addOffset(2,name,0);
  }

  public static int createTable(BufferBuilder builder, int id,int type,int name,long timestamp) {
    // Fields are added from index 3 down to 0, starting with the long timestamp. The offset that
    // builder.endTable returns is passed back to the caller.
    builder.startTable(4);
    addTimestamp(builder, timestamp);
    addNameField(builder,name);
    addTypeField(builder, type);
    addIdField(builder,id);
    return endTable(builder);
  }

  public static void addTimestamp(BufferBuilder builder, long timestamp) {
    builder.addLong(3, timestamp, 0L);
  }

  public static int endTable(BufferBuilder builder) {
    return builder.endTable();
  }

};
