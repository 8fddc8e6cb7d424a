/*
 * Reads fields from a table stored in a ByteBuffer. init locates the table and its vtable,
 * fieldOffset looks up a field's offset through that vtable, and readString decodes a
 * length-prefixed string with the Utf8Codec.
 */
package com.garritor;

import java.nio.ByteBuffer;

public class FlatTable {
  protected int tableOffset;
  private int vtableOffset;
  private int vtableLength;
  protected ByteBuffer buffer;

  Utf8Codec decoder =  Utf8Codec.getInstance();

  public int fieldOffset(int vTableOffset) {
    // Slots past the vtable's length return 0, which readers treat as an absent field. After init
    // with a null buffer the length is 0, so every non-negative slot gives 0.
    return vTableOffset < this.vtableLength ? this.buffer.getShort(this.vtableOffset + vTableOffset) : 0;
  }

  public String readString(int position) {
    //获取字符串
    return readStringAt(position,buffer,decoder);
  }
  public static String readStringAt(int position,ByteBuffer buffer, Utf8Codec decoder) {
    // The int at position is an offset relative to position itself. The string there starts with a
    // 4-byte length: an int 20 stored at 100 puts the length at 120 and the bytes at 124.
    int offset = position + buffer.getInt(position);
    return decoder.decode(buffer, offset + 4, buffer.getInt(offset));
  }



  public void init(int tableOffset, ByteBuffer buffer) {
    this.buffer = buffer;
    if (buffer != null) {
      this.tableOffset = tableOffset;
      int offset = buffer.getInt(tableOffset);
      // The int at the table start is subtracted to find the vtable. The vtable's first short is
      // its length in bytes, which bounds fieldOffset.
      this.vtableOffset = tableOffset - offset;
      this.vtableLength = this.buffer.getShort(this.vtableOffset);
    } else {
      this.tableOffset = 0;
      this.vtableOffset = 0;
      this.vtableLength = 0;
    }
  }
}
